/*
 * Shows the teachers who teach one chosen subject, filtered from the shared
 * AdminActivity.teacherListAll. onCreateView inflates the teacher list layout, hides its add
 * button, toolbar, search view and save button, and fills the subject spinner from
 * Common.matiereList. Each spinner selection then rebuilds teacherlist, the total label and a new
 * adapter for the RecyclerView, so nothing is shown until a subject is selected.
 */
package com.RalteTec.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.Common;
import com.RalteTec.DbHelper.DbHelper;
import com.RalteTec.R;
import com.RalteTec.adapter.TeacherListAdapter;
import com.RalteTec.model.Teacher;
import com.RalteTec.model.Worker;
import com.RalteTec.view.activity.AdminActivity;
import com.RalteTec.view.activity.InternetReceiver;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class TeacherAffectationFragment extends Fragment {

    private RecyclerView teacherListRv;
    private FloatingActionButton addTeacherFAB;
    private List<Worker> workerList = new ArrayList<>();
    private List<Teacher> teacherlist = new ArrayList<>();
    private List<String> matiereList2 =new ArrayList<>();
    /**
     * Public static, so it points at the spinner of the most recently created view.
     */
    public static Spinner teacherMatiereSP;
    private TeacherListAdapter teacherListAdapter;
    private String selectedMatiere ;
    private TextView  teacherTotall;
    private Toolbar teacherListToolbar;
    private Button saveClassAffectBtn;
    private SearchView teacherSearchView ;


    @SuppressLint("NotifyDataSetChanged")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.activity_teacher_list, container, false);




        //check if internet is connected
        if(InternetReceiver.status.equals("disconnected")){
            Toast.makeText(getContext(), "أنت الآن في وضع عدم الإتصال بالانترنت", Toast.LENGTH_SHORT).show();
        }

        // Replaces the shared Common.dbHelper with a new helper bound to this fragment's context.
        Common.dbHelper = new DbHelper(getContext());
        teacherListToolbar = view.findViewById(R.id.teacherListToolbar);


        addTeacherFAB =view.findViewById(R.id.addTeacherFAB);
        addTeacherFAB.setVisibility(View.GONE);

        teacherListToolbar.setVisibility(View.GONE);


        teacherSearchView =view.findViewById(R.id.teacherSearchView);
        teacherSearchView.setVisibility(View.GONE);

        teacherMatiereSP =view.findViewById(R.id.teacherMatiereSP);

        teacherTotall = view.findViewById(R.id.teacherTotall);
        teacherListRv =view.findViewById(R.id.teacherListRV);

        saveClassAffectBtn = view.findViewById(R.id.saveBtn);

        saveClassAffectBtn.setVisibility(View.GONE);

        // Copies every subject except that one fixed label, keeping order; an empty
        // Common.matiereList leaves the spinner empty, so no selection ever fires.
        for (int i = 0 ; i<Common.matiereList.size();i++){
            if (!Common.matiereList.get(i).equals("كل المواد")){
                matiereList2.add(Common.matiereList.get(i));
            }
        }
        Common.arrayAdapter(getContext(),matiereList2,teacherMatiereSP);

        //Select Matiere
        teacherMatiereSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Filtering is an exact string match on getMatiere: with five teachers of whom two
                // have this subject, teacherlist holds two and the label reads the prefix plus 2.
                selectedMatiere =parent.getItemAtPosition(position).toString();
                teacherlist.clear();
                for (int c=0; c<AdminActivity.teacherListAll.size();c++){
                    if (selectedMatiere.equals(AdminActivity.teacherListAll.get(c).getMatiere())){
                        teacherlist.add(AdminActivity.teacherListAll.get(c));
                    }
                }
                teacherTotall.setText("مج "+teacherlist.size());
                // A new adapter is built on each selection, passing flag 1 and the selected
                // subject.
                teacherListAdapter=new TeacherListAdapter(getContext(),workerList,Common.adminList,teacherlist,1,selectedMatiere);
                teacherListRv.setLayoutManager(new LinearLayoutManager(getContext()));
                teacherListAdapter.notifyDataSetChanged();
                // Attaching the adapter is what shows the filtered list.
                teacherListRv.setAdapter(teacherListAdapter);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Returns the view before any selection, with the list still empty.
        return  view;
    }
}
