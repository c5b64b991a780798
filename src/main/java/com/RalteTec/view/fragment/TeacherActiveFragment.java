/*
 * Shows a searchable list of accounts read once from Firebase Realtime Database, with two modes.
 * When ActiveCompteActivity.intentType is "1", the spinner lists the willaya array. Picking one
 * opens that database through SplashActivity.initAndSelectApp and reads its root. Mode p 0
 * collects each node's Admin entry, and other modes collect Worker entries filtered by grade.
 * Otherwise, if admin or worker data can be loaded from SaveUser, the spinner lists subjects and
 * the Teacher node is read and filtered by credentials and subject. Results stay in the list
 * fields, which each spinner pick refills and which the search box filters in memory before
 * passing them to the adapter.
 */
package com.RalteTec.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.adapter.TeacherListAdapter;
import com.RalteTec.model.Admin;
import com.RalteTec.model.Student;
import com.RalteTec.model.Teacher;
import com.RalteTec.model.Worker;
import com.RalteTec.storage.SaveUser;
import com.RalteTec.view.activity.ActiveCompteActivity;
import com.RalteTec.view.activity.SplashActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every list is built inside an asynchronous onDataChange callback, so the adapter field stays
 * null until the first read finishes.
 */
public class TeacherActiveFragment extends Fragment  implements SearchView.OnQueryTextListener {
    private SearchView teacherSearchView;
    private Spinner teacherMatiereSP;
    private RecyclerView teacherListRv;
    private FloatingActionButton addTeacherFAB;
    /**
     * Filled only in the subject mode; the search filter reads it as the full, unfiltered set.
     */
    private List<Teacher> teacherlist  = new ArrayList<>();
    /**
     * Filled only when p is 0 in the willaya mode; each entry's token holds its node key.
     */
    private List<Admin> adminlist = new ArrayList<>();

    private String SelectedMatiere ;
    private TeacherListAdapter teacherListAdapter;
    /**
     * Chooses what is listed, read from the arguments: 0 for admins, 1 and 2 for two groups of
     * workers filtered by grade.
     */
    private  int p ;
    private View view ;
    /**
     * Static, so it keeps the database chosen by the latest willaya pick after this fragment is
     * gone.
     */
    public static DatabaseReference ref;
    /**
     * Static and found in teacherFind; each subject read sets it to the count of matching
     * teachers.
     */
    public static TextView teacherTotall ;

    private List<Worker> workerList = new ArrayList<>();
    public static List<Student> studentList2 = new ArrayList<>();

    private String selectedAcadimy ;
    /**
     * The empty list is replaced in teacherFind by the fixed-size list from the willaya string
     * array.
     */
    private List<String> acadimyList = new ArrayList<>();


    @SuppressLint("NotifyDataSetChanged")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException when no arguments were set, so this needs
        // the int constructor or arguments restored by the framework.
        p = requireArguments().getInt("p");

        view = inflater.inflate(R.layout.fragment_teacher_data, container, false);
        // Must follow the inflate above, because teacherFind looks up every widget through view.
        teacherFind();

        // Willaya mode: the total label is hidden and the spinner picks a database rather than a
        // subject.
        if (ActiveCompteActivity.intentType.equals("1")){
            teacherTotall.setVisibility(View.GONE);

            // acadimyList was filled by teacherFind just above, so the spinner shows the willaya
            // array.
            Common.arrayAdapter(getContext(), acadimyList, teacherMatiereSP);
            teacherMatiereSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    selectedAcadimy = adapterView.getItemAtPosition(i).toString();

                    // The entry equal to the prompt string only shows a toast, so no database is
                    // opened for it.
                    if (selectedAcadimy.equals("اختر الولاية")){
                        Toast.makeText(getContext(), "اختر الولاية", Toast.LENGTH_SHORT).show();
                    }else{

                        // Cleared before each read so that switching willaya replaces the rows
                        // instead of appending to them.
                        workerList.clear();
                        adminlist.clear();
                        // A new reference is built on every pick, so any later read through ref
                        // hits the latest willaya.
                        ref= FirebaseDatabase.getInstance(SplashActivity.initAndSelectApp(getContext(),selectedAcadimy)).getReference();

                        // Dismissed at the end of either onDataChange below.
                        Common.dialog.show();

                        if (p==0){
                            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot snapshot) {
                                    if (snapshot.exists()){
                                        for (DataSnapshot data : snapshot.getChildren()){
                                            // Only top-level children that have an Admin child are
                                            // listed; others are skipped.
                                            if (data.hasChild("Admin")){
                                                Admin admin = data.child("Admin").getValue(Admin.class);
                                                // The node key is stored as the token, and the
                                                // search filter for p 0 matches against it.
                                                admin.setToken(data.getKey());
                                                adminlist.add(admin);
                                            }
                                        }
                                    }
                                    // Mode 11 and the willaya name go to the adapter; the other
                                    // two lists are passed along too.
                                    teacherListAdapter=new TeacherListAdapter(getContext(),workerList,adminlist,teacherlist,11,selectedAcadimy);
                                    teacherListRv.setLayoutManager(new LinearLayoutManager(getContext()));
                                    teacherListAdapter.notifyDataSetChanged();
                                    teacherListRv.setAdapter(teacherListAdapter);
                                    Common.dialog.dismiss();
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {

                                }
                            });
                        }else{
                            // Handles every p other than 0; only 1 and 2 add rows, so any other
                            // value gives an empty list.
                            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot snapshot) {
                                    if (snapshot.exists()){
                                        for (DataSnapshot ds : snapshot.getChildren()){
                                            if (ds.hasChild("Worker")){
                                                // Each child under a node's Worker key is one worker
                                                // record.
                                                for (DataSnapshot ds2 : ds.child("Worker").getChildren()){
                                                    Worker worker = ds2.getValue(Worker.class);
                                                    if (p == 1){
                                                        // For p 1 the grade must equal this exact string;
                                                        // email and password must exist as keys and be
                                                        // non-empty.
                                                        if (ds2.hasChild("email") && ds2.hasChild("password") && !worker.getEmail().equals("") && !worker.getPassword().equals("")&& worker.getGrade().equals("ناظر ثانوية")){
                                                            workerList.add(worker);
                                                        }
                                                    }else{
                                                        if (p == 2){
                                                            // For p 2 the grade only has to contain this
                                                            // substring, so longer grade titles that include it
                                                            // also match.
                                                            if (ds2.hasChild("email") && ds2.hasChild("password") && !worker.getEmail().equals("") && !worker.getPassword().equals("") && worker.getGrade().contains("مستشار")){
                                                                workerList.add(worker);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                        // Mode 12 with an empty willaya string; adminlist is
                                        // passed but holds nothing after the clear above.
                                        teacherListAdapter=new TeacherListAdapter(getContext(),workerList,adminlist,teacherlist,12,"");
                                        teacherListRv.setLayoutManager(new LinearLayoutManager(getContext()));
                                        teacherListAdapter.notifyDataSetChanged();
                                        teacherListRv.setAdapter(teacherListAdapter);
                                        Common.dialog.dismiss();
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {

                                }
                            });
                        }

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        }else{

            // Two instances so each load call runs on its own object; the subject mode needs
            // either one to succeed.
            SaveUser saveAdminData = new SaveUser();
            SaveUser saveWorkerData = new SaveUser();

            if (saveAdminData.adminLoadData(getContext()) || saveWorkerData.workerLoadData(getContext())) {
                // If neither load succeeds, the spinner gets no adapter or listener and the list
                // stays empty.
                Common.arrayAdapter(getContext(), Common.matiereList, teacherMatiereSP);
                teacherMatiereSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        SelectedMatiere = parent.getItemAtPosition(position).toString();


                        Common.dialog.show();
                        // Cleared before the read so that each subject pick replaces the earlier
                        // rows.
                        teacherlist.clear();


                        // Any entry other than this catch-all string filters by subject; the
                        // catch-all takes the unfiltered branch below.
                        if (!SelectedMatiere.equals("كل المواد")) {

                            Common.ref(getContext()).child("Teacher").addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot snapshot) {
                                    if (snapshot.exists()) {
                                        for (DataSnapshot ds : snapshot.getChildren()) {
                                            // Both keys are checked on the snapshot first; the
                                            // empty-string checks then run on the mapped Teacher.
                                            if (ds.hasChild("email") && ds.hasChild("password")) {
                                                Teacher teacher = ds.getValue(Teacher.class);
                                                if (!teacher.getEmail().equals("") && !teacher.getPassword().equals("")) {
                                                    // Exact, case-sensitive match against the spinner
                                                    // text, so a stored subject spelled differently is
                                                    // skipped.
                                                    if (teacher.getMatiere().equals(SelectedMatiere)) {
                                                        teacherlist.add(teacher);
                                                    }
                                                }
                                            }
                                        }
                                    }

                                        // The toast only reports an empty result; the empty
                                        // adapter is still set, which clears the old rows.
                                        if (teacherlist.size() == 0) {
                                            Toast.makeText(getContext(), "لم يتم تسجيل أي حساب", Toast.LENGTH_SHORT).show();
                                        }
                                        teacherListAdapter = new TeacherListAdapter(getContext(), workerList, adminlist, teacherlist, 10, "");
                                        // Shows the label prefix followed by the count, so three
                                        // matches put 3 after the prefix.
                                        teacherTotall.setText("مج " + teacherlist.size());
                                        teacherListRv.setLayoutManager(new LinearLayoutManager(getContext()));
                                        teacherListAdapter.notifyDataSetChanged();
                                        teacherListRv.setAdapter(teacherListAdapter);
                                        Common.dialog.dismiss();
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {

                                }
                            });
                        } else {

                            // Same read as above without the subject test, so every teacher with
                            // non-empty credentials is listed.
                            Common.ref(getContext()).child("Teacher").addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot snapshot) {
                                    if (snapshot.exists()) {
                                        for (DataSnapshot ds : snapshot.getChildren()) {
                                            if (ds.hasChild("email") && ds.hasChild("password")) {
                                                Teacher teacher = ds.getValue(Teacher.class);

                                                if (!teacher.getEmail().equals("") && !teacher.getPassword().equals("")) {
                                                    teacherlist.add(teacher);
                                                }
                                            }
                                        }
                                    }

                                        if (teacherlist.size() == 0) {
                                            Toast.makeText(getContext(), "لم يتم تسجيل أي حساب", Toast.LENGTH_SHORT).show();
                                        }
                                        teacherListAdapter = new TeacherListAdapter(getContext(), workerList, adminlist, teacherlist, 10, "");
                                        teacherTotall.setText("مج " + teacherlist.size());
                                        teacherListRv.setLayoutManager(new LinearLayoutManager(getContext()));
                                        teacherListAdapter.notifyDataSetChanged();
                                        teacherListRv.setAdapter(teacherListAdapter);
                                        Common.dialog.dismiss();
                                }


                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {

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

        // Registered here, but the adapter only exists once a read finishes, hence the null check
        // in onQueryTextChange.
        teacherSearchView.setOnQueryTextListener(this);
        return  view ;
    }
    /**
     * Collects the widgets and hides the five n views and the add button.
     */
    private void teacherFind(){
        // Called with Common.wait1 before either spinner listener calls Common.dialog.show.
        Common.Dialog(getContext(),Common.wait1);
        teacherSearchView =view.findViewById(R.id.teacherSearchView);
        teacherSearchView.clearFocus();
        teacherMatiereSP =view.findViewById(R.id.teacherMatiereSP);
        teacherTotall = view.findViewById(R.id.teacherTotall);

        view.findViewById(R.id.n1).setVisibility(View.GONE);
        view.findViewById(R.id.n2).setVisibility(View.GONE);
        view.findViewById(R.id.n3).setVisibility(View.GONE);
        view.findViewById(R.id.n4).setVisibility(View.GONE);
        view.findViewById(R.id.n5).setVisibility(View.GONE);


        teacherListRv =view.findViewById(R.id.teacherListRV);
        addTeacherFAB =view.findViewById(R.id.addTeacherFAB);
        addTeacherFAB.setVisibility(View.GONE);

        // Arrays.asList gives a fixed-size list backed by the array, so adding to or removing from
        // acadimyList would throw.
        acadimyList = Arrays.asList(getResources().getStringArray(R.array.willaya));
    }
    /**
     * Keeps p in the arguments Bundle so that it survives when the framework re-creates the
     * fragment.
     */
    public TeacherActiveFragment(int p) {
        Bundle args = new Bundle();
        args.putInt("p", p);
        setArguments(args);
    }

    // The framework re-creates the fragment (after a rotation, say) with this constructor
    // and the arguments it kept.
    public TeacherActiveFragment() {
    }
    /**
     * Returning false leaves submit to the SearchView; filtering already happens as each character
     * is typed.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
    @Override
    public boolean onQueryTextChange(String newText) {
        // A re-created search box reports its text before any list is read.
        if (teacherListAdapter == null)
            return false;
        // Lower-casing both sides makes the match case-insensitive: typing "ali" matches a nom of
        // "Ali".
        String text = newText.toLowerCase();

        SaveUser saveAdminData = new SaveUser();
        SaveUser saveWorkerData = new SaveUser();

        // Picks the list to filter from saved login data, using the same test as the subject mode.
        if (saveAdminData.adminLoadData(getContext()) || saveWorkerData.workerLoadData(getContext())) {

            List<Teacher> teacherlist2 = new ArrayList<>();
            // Always filters the full list rather than the last result, so deleting characters
            // brings rows back.
            for (Teacher teacher : teacherlist) {
                String nom = teacher.getNom().toLowerCase();
                String prenom = teacher.getPrenom().toLowerCase();
                if (nom.contains(text)||prenom.contains(text)) {
                    teacherlist2.add(teacher);
                }
            }
            // An empty query matches every name, because every string contains the empty string.
            teacherListAdapter.setFilter(teacherlist2);
        }else{
            // Admins are filtered by node key, and workers by nom or prenom.
            if (p == 0){
                List<Admin> adminlist2 =new ArrayList<>();
                for (Admin admin : adminlist){
                    // The row shows the school key, which the vendor screen keeps in token.
                    if (admin.getToken().toLowerCase().contains(text)) {
                        adminlist2.add(admin);
                    }
                }
                teacherListAdapter.setFilterAdmin(adminlist2);

            }else{
                List<Worker> workerList2 =new ArrayList<>();
                for (Worker worker : workerList){
                    String nom = worker.getNom().toLowerCase();
                    String prenom = worker.getPrenom().toLowerCase();
                    if (nom.contains(text)||prenom.contains(text)) {
                        workerList2.add(worker);
                    }
                }
                teacherListAdapter.setFilterWorker(workerList2);

            }
        }
        // Returning true marks the change as handled here.
        return true;
    }
}
