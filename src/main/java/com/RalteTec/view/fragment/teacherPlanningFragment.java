/*
 * Lets the user pick a subject and then a teacher, and shows that teacher's weekly timetable as
 * forty slot spinners, eight periods for each of five day groups, offering the teacher's classes
 * as choices. The subject spinner fills the teacher spinner. Choosing a teacher rebuilds the
 * shared class list, gives every slot spinner an adapter over it, attaches the per-slot listeners,
 * then moves each spinner to its stored value. Each slot listener re-reads all teachers through
 * Common.dbHelper, finds the selected one by "nom prenom" and passes the whole row to
 * teacherUpdateData with only its own slot replaced. The fields t, classes, SelectedTeacher and
 * classList3 are shared by the selection handlers and the slot listeners, so a teacher must be
 * picked before any slot listener exists.
 */
package com.RalteTec.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.RalteTec.Common;
import com.RalteTec.DbHelper.DbHelper;
import com.RalteTec.R;
import com.RalteTec.model.Teacher;
import com.RalteTec.view.activity.InternetReceiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Shows the weekly planning of a teacher picked by subject and name.
public class teacherPlanningFragment extends Fragment {
    /**
     * Root view inflated in onCreateView; teacherFind looks up every widget inside it, so it must
     * be assigned before teacherFind runs.
     */
    private View view;
    /**
     * The subject picker decides what the teacher picker lists, and the teacher picker decides
     * what every slot spinner below shows.
     */
    private Spinner planningMatiereTeacherSP,planningTeacherNameSP;
    /**
     * Slot spinners, one per day and period. teacherFind binds each to the id made of its day's
     * doubled letter (dd, ll, mm, rr, jj) and the period digit; after a teacher is picked each
     * gets its own adapter over classList3 and its own save listener.
     */
    private Spinner dim1,dim2,dim3,dim4,dim5,dim6,dim7,dim8;
    private Spinner lun1,lun2,lun3,lun4,lun5,lun6,lun7,lun8;
    private Spinner mar1,mar2,mar3,mar4,mar5,mar6,mar7,mar8;
    private Spinner mer1,mer2,mer3,mer4,mer5,mer6,mer7,mer8;
    private Spinner jeu1,jeu2,jeu3,jeu4,jeu5,jeu6,jeu7,jeu8;
    /**
     * Last value chosen in each slot spinner, with the placeholder item turned into "". The
     * prefixes d, l, m, r and j pair with the dim, lun, mar, mer and jeu spinners and with the
     * getter letters D, L, M, R and J. Each is written only by its own listener, just before that
     * listener's save.
     */
    private String d1,d2,d3,d4,d5,d6,d7,d8;
    private String l1,l2,l3,l4,l5,l6,l7,l8;
    private String m1,m2,m3,m4,m5,m6,m7,m8;
    private String r1,r2,r3,r4,r5,r6,r7,r8;
    private String j1,j2,j3,j4,j5,j6,j7,j8;
    /**
     * Text of the current subject and teacher items. SelectedTeacher is compared with "nom prenom"
     * of each stored teacher, both to choose the row to show and to find the row each slot
     * listener saves.
     */
    private String SelectedMatiere,SelectedTeacher;
    /**
     * Handed, with the fresh teacher list, to Common.teacherListMatiere or Common.teacherListAll
     * each time the subject changes.
     */
    private List<String> teacherlist=new ArrayList<>();
    /**
     * Result of splitting the teacher's class_name on commas. Arrays.asList gives a fixed-size
     * list, so its entries are copied into classList3 before anything is appended.
     */
    private List<String> classList2=new ArrayList<>();
    /**
     * Mutable list behind all forty slot adapters: the teacher's split class names followed by any
     * comma-containing stored slot values not already present. It is cleared and rebuilt on each
     * teacher selection, and the adapters are rebuilt right after.
     */
    private List<String> classList3=new ArrayList<>();
    /**
     * Latest copy of all teachers read from the database. It is reloaded before every lookup, so
     * each lookup sees what getTeacherData returns at that moment rather than an older list.
     */
    private List<Teacher> teacherList2=new ArrayList<>();
    /**
     * Raw class_name of the selected teacher, set in the teacher handler. Every slot save passes
     * this field as the class argument, not the class list of the freshly read row.
     */
    private String classes;
    /**
     * Teacher currently shown. The teacher handler sets it and each slot listener refreshes it. If
     * a listener finds no matching name, t keeps its previous value and the save uses that row.
     */
    private Teacher t;
    /**
     * Bound in teacherFind and hidden there; saving on this screen happens slot by slot from the
     * spinner listeners instead.
     */
    private Button teacherPlannigSaveBtn;

    /**
     * Builds the screen in a fixed order: inflate, bind the widgets, create the database helper,
     * load the teachers, fill the subject spinner and register its listener. The slot spinners get
     * no items until a teacher is picked.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view=inflater.inflate(R.layout.fragment_teacher_planning,container,false);
        // InternetReceiver.status is compared with "disconnected"; only then is the short notice
        // shown. Loading goes on the same way in both cases.
        if(InternetReceiver.status.equals("disconnected")){
            Toast.makeText(getContext(),"أنت الآن في وضع عدم الإتصال بالانترنت",Toast.LENGTH_SHORT).show();
        }
        // Must follow the inflate above, because every lookup runs on view; the spinners it binds
        // are used by the adapter and listener calls below.
        teacherFind();
        /* Get data */
        Common.dbHelper =new DbHelper(getContext());
        // Initial teacher list, used here only to build the subject choices; each handler reloads
        // the list itself.
        teacherList2=Common.dbHelper.getTeacherData();
        /**  upload matiere names  */
        Common.arrayAdapter(getContext(), Common.matiereList(teacherList2),planningMatiereTeacherSP);
        // Runs on every subject pick, including the first item a Spinner reports once laid out, so
        // the teacher spinner is filled without any user action.
        planningMatiereTeacherSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The item text decides the branch below: the fixed entry it is compared with
                // lists every teacher through teacherListAll, and any other text filters the
                // teachers by that subject.
                SelectedMatiere=parent.getItemAtPosition(position).toString();
                /* Get new data */
                teacherList2=Common.dbHelper.getTeacherData();

                /** upload according to the selected matiere */
                if(!SelectedMatiere.equals("كل المواد"))
                    Common.arrayAdapter(getContext(),Common.teacherListMatiere(SelectedMatiere,teacherList2,teacherlist),planningTeacherNameSP);
                else
                    Common.arrayAdapter(getContext(),Common.teacherListAll(teacherList2,teacherlist),planningTeacherNameSP);

                // A fresh teacher listener is set on every subject pick and replaces the previous
                // one. It reads fragment fields, not the subject, so it behaves the same whichever
                // subject set it.
                planningTeacherNameSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Kept in a field because the slot listeners later use it to look the same
                        // teacher up again.
                        SelectedTeacher=parent.getItemAtPosition(position).toString();
                        /* Get new data */
                        teacherList2=Common.dbHelper.getTeacherData();
                        /**  get selected teacher info */
                        for(int i=0;i<teacherList2.size();i++){
                            // Scans the freshly read list so that class_name and the forty slot
                            // values match what is stored now.
                            Teacher teacher=teacherList2.get(i);
                            // Names are joined with a single space, e.g. nom "X" and prenom "Y"
                            // give "X Y". This has to match how the teacher spinner's items are
                            // built, or no teacher is found and nothing below runs.
                            if((teacher.getNom()+" "+teacher.getPrenom()).equals(SelectedTeacher)){
                                // t and classes are set here and read later by every slot listener
                                // when it saves.
                                t=teacher;
                                classes=teacher.getClass_name();
                                // String.split keeps empty pieces between commas but drops
                                // trailing ones: "1A,2B," gives ["1A","2B"], while "1A,,2B" gives
                                // ["1A","","2B"], whose empty string then becomes a choice.
                                classList2 =Arrays.asList(classes.split(","));
                                // classList3 is a field reused across teacher picks. Clearing it
                                // first keeps the previous teacher's classes out of the new lists.
                                classList3.clear();
                                // Copies item by item into the mutable list, because classList2 is
                                // fixed-size and addClassEntry appends to classList3.
                                for (int j = 0; j< classList2.size(); j++)
                                    classList3.add(classList2.get(j));
                                // Sunday slot values are offered as extra choices only when they
                                // contain a comma and are not listed yet. With classes "1A,2B", a
                                // stored D1 of "1A,2B" is appended as a third item, while a D1 of
                                // "1A" adds nothing.
                                addClassEntry(t.getD1());
                                addClassEntry(t.getD2());
                                addClassEntry(t.getD3());
                                addClassEntry(t.getD4());
                                addClassEntry(t.getD5());
                                addClassEntry(t.getD6());
                                addClassEntry(t.getD7());
                                addClassEntry(t.getD8());
                                // Monday slots in period order, same rule. The call order fixes
                                // the order in which combined entries appear after the split
                                // classes.
                                addClassEntry(t.getL1());
                                addClassEntry(t.getL2());
                                addClassEntry(t.getL3());
                                addClassEntry(t.getL4());
                                addClassEntry(t.getL5());
                                addClassEntry(t.getL6());
                                addClassEntry(t.getL7());
                                addClassEntry(t.getL8());
                                // Tuesday slots come from the M getters, the same getters
                                // restoreSelections pairs with the mar spinners.
                                addClassEntry(t.getM1());
                                addClassEntry(t.getM2());
                                addClassEntry(t.getM3());
                                addClassEntry(t.getM4());
                                addClassEntry(t.getM5());
                                addClassEntry(t.getM6());
                                addClassEntry(t.getM7());
                                addClassEntry(t.getM8());
                                // Wednesday slots come from the R getters, matching the mer
                                // spinners.
                                addClassEntry(t.getR1());
                                addClassEntry(t.getR2());
                                addClassEntry(t.getR3());
                                addClassEntry(t.getR4());
                                addClassEntry(t.getR5());
                                addClassEntry(t.getR6());
                                addClassEntry(t.getR7());
                                addClassEntry(t.getR8());
                                // Thursday slots come from the J getters. After this block
                                // classList3 holds everything any slot spinner may need to show.
                                addClassEntry(t.getJ1());
                                addClassEntry(t.getJ2());
                                addClassEntry(t.getJ3());
                                addClassEntry(t.getJ4());
                                addClassEntry(t.getJ5());
                                addClassEntry(t.getJ6());
                                addClassEntry(t.getJ7());
                                // Last of the forty calls. A value found in several slots was
                                // appended only once, because addClassEntry checks the list first.
                                addClassEntry(t.getJ8());
                                // Adapters must be in place before restoreSelections runs, otherwise getIndex
                                // finds no items and every slot falls back to position 0.
                                setClassAdapters();
                                // Listeners are attached after the adapters exist and before
                                // restoreSelections, so the selection changes made while restoring
                                // go through the save path below.
                                setupSpinnerListeners();
                                // Moves each slot spinner to its stored value. A value that is not
                                // in classList3, or a null one, leaves that spinner at position 0.
                                restoreSelections(t);
                                // Setting i to the list size ends the loop after the first
                                // matching teacher, so a duplicate full name later in the list is
                                // never shown.
                                i=teacherList2.size();
                            }
                        }

                    }

                    // Nothing is cleared here, so the slot spinners keep showing the last
                    // teacher's timetable.
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }

            // With no subject chosen, the teacher spinner and its listener stay as they were.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Returned with only the subject spinner wired; the slot spinners have no adapter and no
        // listener yet.
        return view;
    }

    /**
     * Binds every widget from the inflated view to its field. It must run before any adapter or
     * listener code touches these fields, which are null until then.
     */
    private void teacherFind() {
        // The explicit casts tie each field to a Spinner or Button id in the inflated layout.
        planningMatiereTeacherSP=(Spinner)view.findViewById(R.id.planningMatiereTeacherSP);
        planningTeacherNameSP=(Spinner)view.findViewById(R.id.planningTeacherNameSP);
        teacherPlannigSaveBtn=(Button)view.findViewById(R.id.teacherPlannigSaveBtn);
        // GONE also frees the button's layout space, unlike INVISIBLE.
        teacherPlannigSaveBtn.setVisibility(View.GONE);//the save button is hidden on this screen

        //sunday
        dim1=(Spinner)view.findViewById(R.id.dd1);
        dim2=(Spinner)view.findViewById(R.id.dd2);
        dim3=(Spinner)view.findViewById(R.id.dd3);
        dim4=(Spinner)view.findViewById(R.id.dd4);
        dim5=(Spinner)view.findViewById(R.id.dd5);
        dim6=(Spinner)view.findViewById(R.id.dd6);
        dim7=(Spinner)view.findViewById(R.id.dd7);
        dim8=(Spinner)view.findViewById(R.id.dd8);
        //monday
        lun1=(Spinner)view.findViewById(R.id.ll1);
        // Monday ids use the ll prefix; the matching stored values are the L getters.
        lun2=(Spinner)view.findViewById(R.id.ll2);
        lun3=(Spinner)view.findViewById(R.id.ll3);
        lun4=(Spinner)view.findViewById(R.id.ll4);
        lun5=(Spinner)view.findViewById(R.id.ll5);
        lun6=(Spinner)view.findViewById(R.id.ll6);
        lun7=(Spinner)view.findViewById(R.id.ll7);
        lun8=(Spinner)view.findViewById(R.id.ll8);
        //mardi
        mar1=(Spinner)view.findViewById(R.id.mm1);
        // Tuesday ids use the mm prefix; these spinners are restored from and saved into the M
        // slots.
        mar2=(Spinner)view.findViewById(R.id.mm2);
        mar3=(Spinner)view.findViewById(R.id.mm3);
        mar4=(Spinner)view.findViewById(R.id.mm4);
        mar5=(Spinner)view.findViewById(R.id.mm5);
        mar6=(Spinner)view.findViewById(R.id.mm6);
        mar7=(Spinner)view.findViewById(R.id.mm7);
        mar8=(Spinner)view.findViewById(R.id.mm8);
        //mercredi
        mer1=(Spinner)view.findViewById(R.id.rr1);
        // Wednesday spinners are named mer but bound to rr ids, restored from the R getters and
        // saved through r1 to r8.
        mer2=(Spinner)view.findViewById(R.id.rr2);
        mer3=(Spinner)view.findViewById(R.id.rr3);
        mer4=(Spinner)view.findViewById(R.id.rr4);
        mer5=(Spinner)view.findViewById(R.id.rr5);
        mer6=(Spinner)view.findViewById(R.id.rr6);
        mer7=(Spinner)view.findViewById(R.id.rr7);
        mer8=(Spinner)view.findViewById(R.id.rr8);
        //jeudi
        jeu1=(Spinner)view.findViewById(R.id.jj1);
        // Thursday ids use the jj prefix, paired with the J getters and the j1 to j8 fields.
        jeu2=(Spinner)view.findViewById(R.id.jj2);
        jeu3=(Spinner)view.findViewById(R.id.jj3);
        jeu4=(Spinner)view.findViewById(R.id.jj4);
        jeu5=(Spinner)view.findViewById(R.id.jj5);
        jeu6=(Spinner)view.findViewById(R.id.jj6);
        jeu7=(Spinner)view.findViewById(R.id.jj7);
        jeu8=(Spinner)view.findViewById(R.id.jj8);
    }

    /**
     * Gives all forty slot spinners an adapter over the current classList3. It runs after the list
     * is rebuilt, so every spinner shows the newly picked teacher's classes.
     */
    private void setClassAdapters() {
        // Set class spinners for the Sunday day
           setClassAdapter(dim1);
           // Call order only decides which spinner is set first; every spinner gets identical
           // contents.
           setClassAdapter(dim2);
           setClassAdapter(dim3);
           setClassAdapter(dim4);
           setClassAdapter(dim5);
           setClassAdapter(dim6);
           setClassAdapter(dim7);
           setClassAdapter(dim8);
          // Set class spinners for the Monday day
           setClassAdapter(lun1);
           setClassAdapter(lun2);
           setClassAdapter(lun3);
           setClassAdapter(lun4);
            setClassAdapter(lun5);
            setClassAdapter(lun6);
            setClassAdapter(lun7);
            setClassAdapter(lun8);
        // Set class spinners for the Tuesday day
            setClassAdapter(mar1);
            setClassAdapter(mar2);
            setClassAdapter(mar3);
            setClassAdapter(mar4);
           setClassAdapter(mar5);
           setClassAdapter(mar6);
           setClassAdapter(mar7);
           setClassAdapter(mar8);
        // Set class spinners for the Wednesday day
            setClassAdapter(mer1);
            setClassAdapter(mer2);
            setClassAdapter(mer3);
            setClassAdapter(mer4);
            setClassAdapter(mer5);
            setClassAdapter(mer6);
            setClassAdapter(mer7);
            setClassAdapter(mer8);
        // Set class spinners for the Thursday day
            setClassAdapter(jeu1);
            setClassAdapter(jeu2);
            setClassAdapter(jeu3);
            setClassAdapter(jeu4);
            setClassAdapter(jeu5);
            setClassAdapter(jeu6);
            setClassAdapter(jeu7);
            setClassAdapter(jeu8);
    }

    /**
     * Makes a new ArrayAdapter for one spinner. All of them wrap the same classList3 object, so
     * every spinner lists the same items in the same order, and the spinner's previous adapter and
     * selection are replaced.
     */
    private void setClassAdapter(Spinner spinner) {
        // my_selected_item is the row layout of the closed spinner, passed to the constructor.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.my_selected_item, classList3);
        // my_dropdown_item is the layout of each row in the open list.
        adapter.setDropDownViewResource(R.layout.my_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /**
     * Must run after setClassAdapters, so each spinner already holds the teacher's classes when its stored value
     * is looked up.
     */
    private void restoreSelections(Teacher t) {
        // Restore selections for the Sunday day
        selectSpinnerItem(dim1, t.getD1());
        // Each call searches only its own spinner. The pairs are dim with D, lun with L, mar with
        // M, mer with R and jeu with J, the same pairs the listeners save into.
        selectSpinnerItem(dim2, t.getD2());
        selectSpinnerItem(dim3, t.getD3());
        selectSpinnerItem(dim4, t.getD4());
        selectSpinnerItem(dim5, t.getD5());
        selectSpinnerItem(dim6, t.getD6());
        selectSpinnerItem(dim7, t.getD7());
        selectSpinnerItem(dim8, t.getD8());
        // Restore selections for the Monday day
        selectSpinnerItem(lun1, t.getL1());
        // Monday restore; a Monday value that addClassEntry skipped, because it lacks a comma and
        // is not a split class, selects position 0.
        selectSpinnerItem(lun2, t.getL2());
        selectSpinnerItem(lun3, t.getL3());
        selectSpinnerItem(lun4, t.getL4());
        selectSpinnerItem(lun5, t.getL5());
        selectSpinnerItem(lun6, t.getL6());
        selectSpinnerItem(lun7, t.getL7());
        selectSpinnerItem(lun8, t.getL8());
        // Restore selections for the Tuesday day
        selectSpinnerItem(mar1, t.getM1());
        // Tuesday restore, using the M getters.
        selectSpinnerItem(mar2, t.getM2());
        selectSpinnerItem(mar3, t.getM3());
        selectSpinnerItem(mar4, t.getM4());
        selectSpinnerItem(mar5, t.getM5());
        selectSpinnerItem(mar6, t.getM6());
        selectSpinnerItem(mar7, t.getM7());
        selectSpinnerItem(mar8, t.getM8());
        // Restore selections for the Wednesday day
        selectSpinnerItem(mer1, t.getR1());
        // Wednesday restore, using the R getters.
        selectSpinnerItem(mer2, t.getR2());
        selectSpinnerItem(mer3, t.getR3());
        selectSpinnerItem(mer4, t.getR4());
        selectSpinnerItem(mer5, t.getR5());
        selectSpinnerItem(mer6, t.getR6());
        selectSpinnerItem(mer7, t.getR7());
        selectSpinnerItem(mer8, t.getR8());
        // Restore selections for the Thursday day
        selectSpinnerItem(jeu1, t.getJ1());
        // Thursday restore, using the J getters.
        selectSpinnerItem(jeu2, t.getJ2());
        selectSpinnerItem(jeu3, t.getJ3());
        selectSpinnerItem(jeu4, t.getJ4());
        selectSpinnerItem(jeu5, t.getJ5());
        selectSpinnerItem(jeu6, t.getJ6());
        selectSpinnerItem(jeu7, t.getJ7());
        selectSpinnerItem(jeu8, t.getJ8());
    }
    /**
     * Joins the lookup and the selection. The index is always in range for a non-empty spinner,
     * because getIndex returns 0 when nothing matches.
     */
    private void selectSpinnerItem(Spinner spinner, String value) {
        // Searches the spinner's items, which come from the adapter set in setClassAdapters;
        // before that the spinner has no items.
        int index = getIndex(spinner, value);
        spinner.setSelection(index);
    }

    /**
     * Scans the items in order, comparing their text while ignoring case. For items ["1A","2B"],
     * "2b" gives 1, while "3C" or null gives 0, the same index as a real match on the first item.
     * An empty spinner also gives 0.
     */
    private int getIndex(Spinner spinner, String value) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // equalsIgnoreCase returns false for a null argument, so a null stored slot never
            // matches and ends at the fallback.
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(value)) {
                return i;
            }
        }
        // One fallback covers no match, a null value and an empty spinner; callers cannot tell it
        // from a true match at position 0.
        return 0;
    }

    // Each spinner saves its time slot for the selected teacher; the placeholder item clears the slot.
    private void setupSpinnerListeners() {

        // Sunday period 1. The chosen item becomes d1 and takes the 14th argument of
        // teacherUpdateData, the place of the stored D1; the other 64 arguments come from the
        // freshly read row or are fixed.
        dim1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Text of the chosen item; the adapter holds Strings, so toString returns it
                // unchanged.
                d1 = adapterView.getItemAtPosition(i).toString();
                // The placeholder is stored as an empty slot. Any other item, including a combined
                // entry such as "1A,2B", is stored exactly as shown.
                if (d1.equals("اختر القسم")) {
                    d1 = "";
                }

                // Reloaded rather than reusing t, because each save rewrites every slot. Reading
                // first means the other 39 slot arguments are the ones getTeacherData returns now,
                // not those from when the teacher was picked.
                teacherList2 = Common.dbHelper.getTeacherData();
                // Same full-name match as in the teacher handler; it runs on every save, so a
                // teacher whose name no longer matches leaves t unchanged.
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    // SelectedTeacher is only reassigned by the teacher spinner, so every slot
                    // listener keeps saving into the teacher picked last.
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        // Setting f to the size stops at the first match.
                        f = teacherList2.size();
                    }
                }
                // Argument order: id to token (13 values with classes in place of the stored class
                // list), then the forty slots period by period (D, L, M, R, J for period 1, then
                // period 2, and so on), then eight empty strings, date, chiefClass, chiefMatiere
                // and ccp. Only the D1 position gets d1.
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        d1, t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            // Nothing is saved when no item is selected; the slot keeps its stored value.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Sunday period 2. d2 goes in the 19th argument, the first slot of the period-2 group,
        // replacing t.getD2().
        dim2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The item text at the reported position; any class text the adapter holds, or the
                // placeholder, can arrive here.
                d2 = adapterView.getItemAtPosition(i).toString();
                if (d2.equals("اختر القسم")) {
                    d2 = "";
                }

                // Re-read before saving. If D1 was saved as "1A" a moment ago, the reload gives
                // t.getD1() == "1A", so choosing "2B" here keeps both.
                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                // Same 65 arguments as every slot save. Picking the placeholder passes "" in the
                // 19th position and leaves every other slot as last read.
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        d2, t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Sunday period 3. d3 fills the 24th argument, 14 + 2 × 5, replacing t.getD3().
        dim3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                d3 = adapterView.getItemAtPosition(i).toString();
                // The placeholder comparison is exact and case-sensitive; only the exact
                // placeholder string becomes "".
                if (d3.equals("اختر القسم")) {
                    d3 = "";
                }

                // Fresh row read so this save carries the slots written by the other listeners.
                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                // Only the first slot of the period-3 group differs from the stored row; classes
                // is again the raw class_name taken when the teacher was picked.
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        d3, t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Sunday period 4. d4 fills the 29th argument, 14 + 3 × 5, in place of t.getD4().
        dim4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                d4 = adapterView.getItemAtPosition(i).toString();
                if (d4.equals("اختر القسم")) {
                    d4 = "";
                }

                // Reloads before the name lookup so t reflects every earlier slot save.
                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                // Example: classes "1A,2B" and "1A" picked here save "1A" into D4, while the other
                // 39 slots are passed exactly as getTeacherData returned them.
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        d4, t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Sunday period 5. d5 fills the 34th argument, 14 + 4 × 5, in place of t.getD5().
        dim5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                d5 = adapterView.getItemAtPosition(i).toString();
                // Turns the placeholder into "" before the save, so an emptied slot is stored as
                // an empty string.
                if (d5.equals("اختر القسم")) {
                    d5 = "";
                }

                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                // The whole row is passed again; the eight empty strings after the J8 position are
                // the same constants in every slot save.
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        d5, t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Sunday period 6. d6 fills the 39th argument, 14 + 5 × 5, in place of t.getD6().
        dim6.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                d6 = adapterView.getItemAtPosition(i).toString();
                if (d6.equals("اختر القسم")) {
                    d6 = "";
                }

                // Each save reads all teachers again, so a change made by another slot spinner
                // shows up in this save.
                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                // The first argument of the period-6 group carries d6; every other value comes
                // from the fresh t or is a constant.
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        d6, t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Sunday period 7. d7 fills the 44th argument, 14 + 6 × 5, in place of t.getD7().
        dim7.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                d7 = adapterView.getItemAtPosition(i).toString();
                if (d7.equals("اختر القسم")) {
                    d7 = "";
                }

                // Fresh list, so date, chiefClass, chiefMatiere and ccp are passed as currently
                // stored.
                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                // Only D7 changes. A combined entry such as "1A,2B" chosen here is passed as the
                // whole string.
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        d7, t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Sunday period 8, last Sunday slot. d8 fills the 49th argument, 14 + 7 × 5, in place of
        // t.getD8().
        dim8.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                d8 = adapterView.getItemAtPosition(i).toString();
                if (d8.equals("اختر القسم")) {
                    d8 = "";
                }

                // Reloads so this save does not overwrite slots that other listeners saved after
                // the teacher was picked.
                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                // The period-8 row starts with d8; the row still ends with the eight empty strings
                // and the four trailing stored fields.
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        d8, t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Monday period 1. l1 fills the 15th argument, second in the period-1 group after D1, in
        // place of t.getL1().
        lun1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Field l1 is distinct from the listener parameter named l, which holds the row id
                // and is not used.
                l1 = adapterView.getItemAtPosition(i).toString();
                if (l1.equals("اختر القسم")) {
                    l1 = "";
                }

                // Fresh read so the save carries any Sunday slot just saved.
                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                // Monday values sit second in each period group; here l1 sits next to t.getD1()
                // and before t.getM1().
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), l1, t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Monday period 2. l2 fills the 20th argument, 15 + 5, in place of t.getL2().
        lun2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                l2 = adapterView.getItemAtPosition(i).toString();
                if (l2.equals("اختر القسم")) {
                    l2 = "";
                }

                // Fresh teacher list before the name lookup.
                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                // Second value of the period-2 group; all else is the fresh row, the classes field
                // or constants.
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), l2, t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Monday period 3. l3 fills the 25th argument, 15 + 2 × 5, in place of t.getL3().
        lun3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                l3 = adapterView.getItemAtPosition(i).toString();
                if (l3.equals("اختر القسم")) {
                    l3 = "";
                }

                // Re-read so that a slot saved by another spinner is kept in this save.
                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                // Only L3 differs from the stored row; a placeholder pick passes "" there.
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), l3, t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Monday period 4. l4 fills the 30th argument, 15 + 3 × 5, in place of t.getL4().
        lun4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                l4 = adapterView.getItemAtPosition(i).toString();
                if (l4.equals("اختر القسم")) {
                    l4 = "";
                }

                // Reload before lookup, as in every slot listener.
                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                // L4 is the second value of the period-4 group and the only one taken from the
                // spinner.
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), l4, t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Monday period 5. l5 fills the 35th argument, 15 + 4 × 5, in place of t.getL5().
        lun5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                l5 = adapterView.getItemAtPosition(i).toString();
                if (l5.equals("اختر القسم")) {
                    l5 = "";
                }

                // Each save starts from the list as getTeacherData returns it now.
                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                // The row is rebuilt from t with l5 second in the period-5 group.
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), l5, t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Monday period 6. l6 fills the 40th argument, 15 + 5 × 5, in place of t.getL6().
        lun6.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                l6 = adapterView.getItemAtPosition(i).toString();
                if (l6.equals("اختر القسم")) {
                    l6 = "";
                }

                // Fresh read so the save keeps the other 39 slots as currently stored.
                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                // Only L6 changes; classes again replaces the stored class list argument.
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), l6, t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Monday period 7. l7 fills the 45th argument, 15 + 6 × 5, in place of t.getL7().
        lun7.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                l7 = adapterView.getItemAtPosition(i).toString();
                if (l7.equals("اختر القسم")) {
                    l7 = "";
                }

                // Reloaded before matching the selected name.
                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                // Second value of the period-7 group comes from the spinner; the rest is
                // unchanged.
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), l7, t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Monday period 8, last Monday slot. l8 fills the 50th argument, 15 + 7 × 5, in place of
        // t.getL8().
        lun8.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                l8 = adapterView.getItemAtPosition(i).toString();
                if (l8.equals("اختر القسم")) {
                    l8 = "";
                }

                // Fresh list so the save carries every slot saved earlier.
                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                // L8 sits between t.getD8() and t.getM8(); the trailing constants and stored
                // fields follow.
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), l8, t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Tuesday period 1. m1 fills the 16th argument, third in the period-1 group, in place of
        // t.getM1().
        mar1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The m fields belong to the mar spinners and the M getters, not to the mer
                // spinners.
                m1 = adapterView.getItemAtPosition(i).toString();
                if (m1.equals("اختر القسم")) {
                    m1 = "";
                }

                // Fresh read before the lookup, so the save keeps Sunday and Monday slots saved
                // earlier.
                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                // Third value of the period-1 group; a placeholder pick passes "" there.
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), m1, t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Tuesday period 2. m2 fills the 21st argument, 16 + 5, in place of t.getM2().
        mar2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                m2 = adapterView.getItemAtPosition(i).toString();
                if (m2.equals("اختر القسم")) {
                    m2 = "";
                }

                // Each Tuesday save reloads the teachers too.
                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                // Only the third value of the period-2 group differs from the stored row.
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), m2, t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Tuesday period 3. m3 fills the 26th argument, 16 + 2 × 5, in place of t.getM3().
        mar3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                m3 = adapterView.getItemAtPosition(i).toString();
                if (m3.equals("اختر القسم")) {
                    m3 = "";
                }

                // Reload keeps the other slots as currently stored.
                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                // m3 sits between t.getL3() and t.getR3(); all else is unchanged.
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), m3, t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Tuesday period 4. m4 fills the 31st argument, 16 + 3 × 5, in place of t.getM4().
        mar4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                m4 = adapterView.getItemAtPosition(i).toString();
                if (m4.equals("اختر القسم")) {
                    m4 = "";
                }

                // Fresh teacher list for the name match.
                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                // Third value of the period-4 group comes from the spinner.
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), m4, t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Tuesday period 5. m5 fills the 36th argument, 16 + 4 × 5, in place of t.getM5().
        mar5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                m5 = adapterView.getItemAtPosition(i).toString();
                if (m5.equals("اختر القسم")) {
                    m5 = "";
                }

                // Reload before the name match, as in every slot listener.
                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                // Only M5 changes; the class argument is still the classes field.
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), m5, t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Tuesday period 6. m6 fills the 41st argument, 16 + 5 × 5, in place of t.getM6().
        mar6.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                m6 = adapterView.getItemAtPosition(i).toString();
                if (m6.equals("اختر القسم")) {
                    m6 = "";
                }

                // Fresh read so this save carries slots saved by other spinners.
                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                // Third value of the period-6 group comes from m6.
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), m6, t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Tuesday period 7. m7 fills the 46th argument, 16 + 6 × 5, in place of t.getM7().
        mar7.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                m7 = adapterView.getItemAtPosition(i).toString();
                if (m7.equals("اختر القسم")) {
                    m7 = "";
                }

                // Reloaded before the lookup.
                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                // Only M7 comes from the spinner; the eight empty strings and trailing fields stay
                // as in every save.
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), m7, t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Tuesday period 8, last Tuesday slot. m8 fills the 51st argument, 16 + 7 × 5, in place of
        // t.getM8().
        mar8.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                m8 = adapterView.getItemAtPosition(i).toString();
                if (m8.equals("اختر القسم")) {
                    m8 = "";
                }

                // Fresh list before the name match.
                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                // m8 sits between t.getL8() and t.getR8().
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), m8, t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Wednesday period 1. r1 fills the 17th argument, fourth in the period-1 group, in place
        // of t.getR1(); the mer spinners use the R letters.
        mer1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The r fields belong to the mer spinners, whose stored values come from the R
                // getters.
                r1 = adapterView.getItemAtPosition(i).toString();
                if (r1.equals("اختر القسم")) {
                    r1 = "";
                }

                // Reload before the lookup, so earlier slot saves are kept.
                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                // Fourth value of the period-1 group is r1; everything else comes from the fresh
                // row.
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), r1, t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Wednesday period 2. r2 fills the 22nd argument, 17 + 5, in place of t.getR2().
        mer2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                r2 = adapterView.getItemAtPosition(i).toString();
                if (r2.equals("اختر القسم")) {
                    r2 = "";
                }

                // Fresh teacher list for the match.
                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                // Only R2 changes in this save.
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), r2, t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Wednesday period 3. r3 fills the 27th argument, 17 + 2 × 5, in place of t.getR3().
        mer3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                r3 = adapterView.getItemAtPosition(i).toString();
                if (r3.equals("اختر القسم")) {
                    r3 = "";
                }

                // Reloaded so the save reflects other slots saved since the teacher was picked.
                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                // r3 sits between t.getM3() and t.getJ3().
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), r3, t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Wednesday period 4. r4 fills the 32nd argument, 17 + 3 × 5, in place of t.getR4().
        mer4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                r4 = adapterView.getItemAtPosition(i).toString();
                if (r4.equals("اختر القسم")) {
                    r4 = "";
                }

                // Fresh read before the name match.
                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                // Fourth value of the period-4 group is taken from the spinner.
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), r4, t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Wednesday period 5. r5 fills the 37th argument, 17 + 4 × 5, in place of t.getR5().
        mer5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                r5 = adapterView.getItemAtPosition(i).toString();
                if (r5.equals("اختر القسم")) {
                    r5 = "";
                }

                // Reload, as every slot listener does before saving.
                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                // Only R5 differs from the stored row.
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), r5, t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Wednesday period 6. r6 fills the 42nd argument, 17 + 5 × 5, in place of t.getR6().
        mer6.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                r6 = adapterView.getItemAtPosition(i).toString();
                if (r6.equals("اختر القسم")) {
                    r6 = "";
                }

                // Fresh list so other slot saves are kept.
                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                // Fourth value of the period-6 group is r6.
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), r6, t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Wednesday period 7. r7 fills the 47th argument, 17 + 6 × 5, in place of t.getR7().
        mer7.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                r7 = adapterView.getItemAtPosition(i).toString();
                if (r7.equals("اختر القسم")) {
                    r7 = "";
                }

                // Reloaded before matching the name.
                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                // Only R7 changes; all other values come from the fresh row or are constants.
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), r7, t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Wednesday period 8, last Wednesday slot. r8 fills the 52nd argument, 17 + 7 × 5, in
        // place of t.getR8().
        mer8.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                r8 = adapterView.getItemAtPosition(i).toString();
                if (r8.equals("اختر القسم")) {
                    r8 = "";
                }

                // Fresh read before the lookup.
                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                // r8 sits between t.getM8() and t.getJ8().
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), r8, t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Thursday period 1. j1 fills the 18th argument, last in the period-1 group, in place of
        // t.getJ1().
        jeu1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The j fields belong to the jeu spinners and the J getters.
                j1 = adapterView.getItemAtPosition(i).toString();
                if (j1.equals("اختر القسم")) {
                    j1 = "";
                }

                // Reload so this save carries every slot saved before it.
                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                // Last value of the period-1 group is j1; period 2 follows with t.getD2().
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), j1,
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Thursday period 2. j2 fills the 23rd argument, 18 + 5, in place of t.getJ2().
        jeu2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                j2 = adapterView.getItemAtPosition(i).toString();
                if (j2.equals("اختر القسم")) {
                    j2 = "";
                }

                // Fresh teacher list for the match.
                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                // The arguments are wrapped differently here but keep the same order as every
                // other save: j2 comes after t.getR2() and before t.getD3().
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(), t.getEmail(),
                        t.getPhone(), t.getPassword(), classes, t.getAcadimy(),
                        t.getEtab(), t.getToken(), t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(), t.getD2(),
                        t.getL2(), t.getM2(), t.getR2(), j2, t.getD3(),
                        t.getL3(), t.getM3(), t.getR3(), t.getJ3(), t.getD4(), t.getL4(), t.getM4(),
                        t.getR4(), t.getJ4(), t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(), t.getD6(),
                        t.getL6(), t.getM6(), t.getR6(), t.getJ6(), t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Thursday period 3. j3 fills the 28th argument, 18 + 2 × 5, in place of t.getJ3().
        jeu3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                j3 = adapterView.getItemAtPosition(i).toString();
                if (j3.equals("اختر القسم")) {
                    j3 = "";
                }

                // Reloaded before the lookup.
                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                // Last value of the period-3 group is j3.
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), j3,
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Thursday period 4. j4 fills the 33rd argument, 18 + 3 × 5, in place of t.getJ4().
        jeu4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                j4 = adapterView.getItemAtPosition(i).toString();
                if (j4.equals("اختر القسم")) {
                    j4 = "";
                }

                // Fresh read so other slot saves are kept.
                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                // Only J4 differs from the stored row.
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(),
                        t.getEmail(), t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), j4,
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Thursday period 5. j5 fills the 38th argument, 18 + 4 × 5, in place of t.getJ5().
        jeu5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                j5 = adapterView.getItemAtPosition(i).toString();
                if (j5.equals("اختر القسم")) {
                    j5 = "";
                }

                // Reload before the name match.
                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                // t.getEmail() is wrapped onto the first line, but the order is unchanged; j5 ends
                // the period-5 group.
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(), t.getEmail(),
                        t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), j5,
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Thursday period 6. j6 fills the 43rd argument, 18 + 5 × 5, in place of t.getJ6().
        jeu6.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                j6 = adapterView.getItemAtPosition(i).toString();
                if (j6.equals("اختر القسم")) {
                    j6 = "";
                }

                // Fresh list, as in every slot listener.
                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                // Last value of the period-6 group comes from the spinner; the wrapping differs,
                // the order does not.
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(), t.getEmail(),
                        t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), j6,
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Thursday period 7. j7 fills the 48th argument, 18 + 6 × 5, in place of t.getJ7().
        jeu7.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                j7 = adapterView.getItemAtPosition(i).toString();
                if (j7.equals("اختر القسم")) {
                    j7 = "";
                }

                // Reloaded before matching the selected name.
                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                // Only J7 changes in this save.
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(), t.getEmail(),
                        t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), j7,
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8(),
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Thursday period 8, the last of the forty slots. j8 fills the 53rd argument, 18 + 7 × 5,
        // just before the eight empty strings.
        jeu8.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                j8 = adapterView.getItemAtPosition(i).toString();
                if (j8.equals("اختر القسم")) {
                    j8 = "";
                }

                // Fresh read so this save keeps all other slots as stored.
                teacherList2 = Common.dbHelper.getTeacherData();
                for (int f = 0; f < teacherList2.size(); f++) {
                    Teacher t2 = teacherList2.get(f);
                    String name = t2.getNom() + " " + t2.getPrenom();
                    if (name.equals(SelectedTeacher)) {
                        t = t2;
                        f = teacherList2.size();
                    }
                }
                // j8 is the last slot value; after it come the eight empty strings, date,
                // chiefClass, chiefMatiere and ccp, as in every save.
                Common.dbHelper.teacherUpdateData(t.getId(), t.getNom(), t.getPrenom(), t.getGrade(), t.getMatiere(), t.getEchlon(), t.getEmail(),
                        t.getPhone(), t.getPassword(), classes, t.getAcadimy(), t.getEtab(), t.getToken(),
                        t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(),
                        t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                        t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(),
                        t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                        t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(),
                        t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                        t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(),
                        t.getD8(), t.getL8(), t.getM8(), t.getR8(), j8,
                        "", "", "", "", "",
                        "", "", "", t.getDate(), t.getChiefClass(), t.getChiefMatiere(), t.getCcp());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Adds a stored slot value to classList3 so restoreSelections can find it. A value used in
     * several slots is added once; e.g. D1 and L3 both "1A,2B" add a single item.
     */
    private void addClassEntry(String entry) {
        // Only values containing a comma are considered. contains compares with equals, so "1A,2B"
        // and "1A, 2B" count as different entries.
        if (entry.contains(",") && !classList3.contains(entry)) {
            // Appended after the split class names, in the order the slots are visited: Sunday
            // periods 1 to 8, then Monday, Tuesday, Wednesday and Thursday.
            classList3.add(entry);
        }
    }
}
