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
    private View view;
    private Spinner planningMatiereTeacherSP,planningTeacherNameSP;
    private Spinner dim1,dim2,dim3,dim4,dim5,dim6,dim7,dim8;
    private Spinner lun1,lun2,lun3,lun4,lun5,lun6,lun7,lun8;
    private Spinner mar1,mar2,mar3,mar4,mar5,mar6,mar7,mar8;
    private Spinner mer1,mer2,mer3,mer4,mer5,mer6,mer7,mer8;
    private Spinner jeu1,jeu2,jeu3,jeu4,jeu5,jeu6,jeu7,jeu8;
    private String d1,d2,d3,d4,d5,d6,d7,d8;
    private String l1,l2,l3,l4,l5,l6,l7,l8;
    private String m1,m2,m3,m4,m5,m6,m7,m8;
    private String r1,r2,r3,r4,r5,r6,r7,r8;
    private String j1,j2,j3,j4,j5,j6,j7,j8;
    private String SelectedMatiere,SelectedTeacher;
    private List<String> teacherlist=new ArrayList<>();
    private List<String> classList2=new ArrayList<>();
    private List<String> classList3=new ArrayList<>();
    private List<Teacher> teacherList2=new ArrayList<>();
    private String classes;
    private Teacher t;
    private Button teacherPlannigSaveBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view=inflater.inflate(R.layout.fragment_teacher_planning,container,false);
        // InternetReceiver.status must be set before this fragment is created, since a null status
        // throws here; the offline toast is only a notice and loading continues.
        if(InternetReceiver.status.equals("disconnected")){
            Toast.makeText(getContext(),"أنت الآن في وضع عدم الإتصال بالانترنت",Toast.LENGTH_SHORT).show();
        }
        // Views must be looked up first, because the adapters and listeners below use these
        // fields.
        teacherFind();
        /* Get data */
        Common.dbHelper =new DbHelper(getContext());
        teacherList2=Common.dbHelper.getTeacherData();
        /**  upload matiere names  */
        Common.arrayAdapter(getContext(), Common.matiereList(teacherList2),planningMatiereTeacherSP);
        // Each subject selection rebuilds the teacher spinner and registers its listener again,
        // replacing the previous one.
        planningMatiereTeacherSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SelectedMatiere=parent.getItemAtPosition(position).toString();
                /* Get new data */
                teacherList2=Common.dbHelper.getTeacherData();

                /** upload according to the selected matiere */
                if(!SelectedMatiere.equals("كل المواد"))
                    Common.arrayAdapter(getContext(),Common.teacherListMatiere(SelectedMatiere,teacherList2,teacherlist),planningTeacherNameSP);
                else
                    Common.arrayAdapter(getContext(),Common.teacherListAll(teacherList2,teacherlist),planningTeacherNameSP);

                planningTeacherNameSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        SelectedTeacher=parent.getItemAtPosition(position).toString();
                        /* Get new data */
                        teacherList2=Common.dbHelper.getTeacherData();
                        /**  get selected teacher info */
                        for(int i=0;i<teacherList2.size();i++){
                            Teacher teacher=teacherList2.get(i);
                            // A teacher matches only when the spinner label equals last name, a
                            // space and first name exactly.
                            if((teacher.getNom()+" "+teacher.getPrenom()).equals(SelectedTeacher)){
                                t=teacher;
                                classes=teacher.getClass_name();
                                // A null class name throws here. An empty one gives a single empty
                                // entry, and "A,B" gives ["A","B"] with spaces kept.
                                classList2 =Arrays.asList(classes.split(","));
                                // The list from Arrays.asList is fixed-size, so it is copied into
                                // classList3. classList3 is cleared rather than replaced, so the
                                // adapters built below read the current teacher's classes.
                                classList3.clear();
                                for (int j = 0; j< classList2.size(); j++)
                                    classList3.add(classList2.get(j));
                                a3(t.getD1());
                                a3(t.getD2());
                                a3(t.getD3());
                                a3(t.getD4());
                                a3(t.getD5());
                                a3(t.getD6());
                                a3(t.getD7());
                                a3(t.getD8());
                                a3(t.getL1());
                                a3(t.getL2());
                                a3(t.getL3());
                                a3(t.getL4());
                                a3(t.getL5());
                                a3(t.getL6());
                                a3(t.getL7());
                                a3(t.getL8());
                                a3(t.getM1());
                                a3(t.getM2());
                                a3(t.getM3());
                                a3(t.getM4());
                                a3(t.getM5());
                                a3(t.getM6());
                                a3(t.getM7());
                                a3(t.getM8());
                                a3(t.getR1());
                                a3(t.getR2());
                                a3(t.getR3());
                                a3(t.getR4());
                                a3(t.getR5());
                                a3(t.getR6());
                                a3(t.getR7());
                                a3(t.getR8());
                                a3(t.getJ1());
                                a3(t.getJ2());
                                a3(t.getJ3());
                                a3(t.getJ4());
                                a3(t.getJ5());
                                a3(t.getJ6());
                                a3(t.getJ7());
                                a3(t.getJ8());
                                // Adapters must be in place before b1 runs, otherwise getIndex
                                // finds no items and every slot falls back to position 0.
                                a1();
                                a2();
                                b1(t);
                                // Only the first teacher with a matching full name is used;
                                // setting i past the end stops the loop.
                                i=teacherList2.size();
                            }
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        return view;
    }

    private void teacherFind() {
        planningMatiereTeacherSP=(Spinner)view.findViewById(R.id.planningMatiereTeacherSP);
        planningTeacherNameSP=(Spinner)view.findViewById(R.id.planningTeacherNameSP);
        teacherPlannigSaveBtn=(Button)view.findViewById(R.id.teacherPlannigSaveBtn);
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
        lun2=(Spinner)view.findViewById(R.id.ll2);
        lun3=(Spinner)view.findViewById(R.id.ll3);
        lun4=(Spinner)view.findViewById(R.id.ll4);
        lun5=(Spinner)view.findViewById(R.id.ll5);
        lun6=(Spinner)view.findViewById(R.id.ll6);
        lun7=(Spinner)view.findViewById(R.id.ll7);
        lun8=(Spinner)view.findViewById(R.id.ll8);
        //mardi
        mar1=(Spinner)view.findViewById(R.id.mm1);
        mar2=(Spinner)view.findViewById(R.id.mm2);
        mar3=(Spinner)view.findViewById(R.id.mm3);
        mar4=(Spinner)view.findViewById(R.id.mm4);
        mar5=(Spinner)view.findViewById(R.id.mm5);
        mar6=(Spinner)view.findViewById(R.id.mm6);
        mar7=(Spinner)view.findViewById(R.id.mm7);
        mar8=(Spinner)view.findViewById(R.id.mm8);
        //mercredi
        mer1=(Spinner)view.findViewById(R.id.rr1);
        mer2=(Spinner)view.findViewById(R.id.rr2);
        mer3=(Spinner)view.findViewById(R.id.rr3);
        mer4=(Spinner)view.findViewById(R.id.rr4);
        mer5=(Spinner)view.findViewById(R.id.rr5);
        mer6=(Spinner)view.findViewById(R.id.rr6);
        mer7=(Spinner)view.findViewById(R.id.rr7);
        mer8=(Spinner)view.findViewById(R.id.rr8);
        //jeudi
        jeu1=(Spinner)view.findViewById(R.id.jj1);
        jeu2=(Spinner)view.findViewById(R.id.jj2);
        jeu3=(Spinner)view.findViewById(R.id.jj3);
        jeu4=(Spinner)view.findViewById(R.id.jj4);
        jeu5=(Spinner)view.findViewById(R.id.jj5);
        jeu6=(Spinner)view.findViewById(R.id.jj6);
        jeu7=(Spinner)view.findViewById(R.id.jj7);
        jeu8=(Spinner)view.findViewById(R.id.jj8);
    }

    /**
     * Gives all 40 slot spinners (5 days by 8 slots) an adapter over the selected teacher's class
     * list.
     */
    private void a1() {
        // Set class spinners for the Sunday day
           a(dim1);
           a(dim2);
           a(dim3);
           a(dim4);
           a(dim5);
           a(dim6);
           a(dim7);
           a(dim8);
          // Set class spinners for the Monday day
           a(lun1);
           a(lun2);
           a(lun3);
           a(lun4);
            a(lun5);
            a(lun6);
            a(lun7);
            a(lun8);
        // Set class spinners for the Tuesday day
            a(mar1);
            a(mar2);
            a(mar3);
            a(mar4);
           a(mar5);
           a(mar6);
           a(mar7);
           a(mar8);
        // Set class spinners for the Wednesday day
            a(mer1);
            a(mer2);
            a(mer3);
            a(mer4);
            a(mer5);
            a(mer6);
            a(mer7);
            a(mer8);
        // Set class spinners for the Thursday day
            a(jeu1);
            a(jeu2);
            a(jeu3);
            a(jeu4);
            a(jeu5);
            a(jeu6);
            a(jeu7);
            a(jeu8);
    }

    /**
     * Each spinner gets its own adapter, but all of them share classList3. Clearing or refilling
     * that list changes what every spinner shows.
     */
    private void a(Spinner spinner) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.my_selected_item, classList3);
        adapter.setDropDownViewResource(R.layout.my_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /**
     * Must run after a1, so each spinner already holds the teacher's classes when its stored value
     * is looked up.
     */
    private void b1(Teacher t) {
        // Restore selections for the Sunday day
        b(dim1, t.getD1());
        b(dim2, t.getD2());
        b(dim3, t.getD3());
        b(dim4, t.getD4());
        b(dim5, t.getD5());
        b(dim6, t.getD6());
        b(dim7, t.getD7());
        b(dim8, t.getD8());
        // Restore selections for the Monday day
        b(lun1, t.getL1());
        b(lun2, t.getL2());
        b(lun3, t.getL3());
        b(lun4, t.getL4());
        b(lun5, t.getL5());
        b(lun6, t.getL6());
        b(lun7, t.getL7());
        b(lun8, t.getL8());
        // Restore selections for the Tuesday day
        b(mar1, t.getM1());
        b(mar2, t.getM2());
        b(mar3, t.getM3());
        b(mar4, t.getM4());
        b(mar5, t.getM5());
        b(mar6, t.getM6());
        b(mar7, t.getM7());
        b(mar8, t.getM8());
        // Restore selections for the Wednesday day
        b(mer1, t.getR1());
        b(mer2, t.getR2());
        b(mer3, t.getR3());
        b(mer4, t.getR4());
        b(mer5, t.getR5());
        b(mer6, t.getR6());
        b(mer7, t.getR7());
        b(mer8, t.getR8());
        // Restore selections for the Thursday day
        b(jeu1, t.getJ1());
        b(jeu2, t.getJ2());
        b(jeu3, t.getJ3());
        b(jeu4, t.getJ4());
        b(jeu5, t.getJ5());
        b(jeu6, t.getJ6());
        b(jeu7, t.getJ7());
        b(jeu8, t.getJ8());
    }
    /**
     * Selects the stored value, or the first class when it is not in the list.
     */
    private void b(Spinner spinner, String value) {
        int index = getIndex(spinner, value);
        spinner.setSelection(index);
    }

    /**
     * The comparison ignores case. A null value, or a value not in the list, returns 0 rather than
     * -1, so the first item is selected. An empty spinner also returns 0.
     */
    private int getIndex(Spinner spinner, String value) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(value)) {
                return i;
            }
        }
        return 0;
    }
}
