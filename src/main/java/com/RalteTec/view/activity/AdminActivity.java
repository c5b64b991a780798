/*
 * Acts as the home screen after login. It loads students, teachers, workers and parents from the
 * local database in Common.dbHelper into public static lists, derives the class list and a student
 * count, and opens a start fragment chosen by the saved account type. A drawer menu drives the
 * other work: restarting the screen, logging out, sharing or opening the store page, and pulling
 * the whole remote Firebase tree to merge it into the local tables before reloading the static
 * lists. The account-deletion item removes remote data or blanks the user's remote email, deletes
 * the Firebase Auth user, then deletes the local rows. Static fields carry this state to any other
 * code that reads them, so onCreate or the refresh must run before they hold data.
 */
package com.RalteTec.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.RalteTec.Common;
import com.RalteTec.DbHelper.DbHelper;
import com.RalteTec.R;
import com.RalteTec.model.Parent;
import com.RalteTec.model.School;
import com.RalteTec.model.Student;
import com.RalteTec.model.Teacher;
import com.RalteTec.model.Worker;
import com.RalteTec.storage.SaveUser;
import com.RalteTec.view.fragment.AdminHomeFragment;
import com.RalteTec.view.fragment.MostacharFragment;
import com.RalteTec.view.fragment.NaderFragment;
import com.RalteTec.view.fragment.StudentFragment;
import com.RalteTec.view.fragment.TeacherFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The shared state here is static, so it outlives any single instance and keeps its values when
 * the activity is recreated or restarted through the home item. Each onCreate reassigns the four
 * entity lists, clears classList and zeroes sumContine. The permission flags are reset in only one
 * account branch.
 */
public class AdminActivity extends AppCompatActivity {
    public static List<String> teacherListNot=new ArrayList<>();
    /**
     * Starts with "الكل" at index 0, followed by each distinct Common.transfer value of the loaded
     * students in first-seen order. After a successful refresh it is replaced by the list read
     * back from SaveUser.getClass.
     */
    public static List<String> classList = new ArrayList<>();
    /**
     * Each of these four lists is reassigned, not cleared, when data is reloaded, so a reference
     * taken earlier by other code keeps pointing at the old list. deleteData walks all four to
     * know which local rows to remove.
     */
    public static List<Student> studentListAll = new ArrayList<>();
    public static List<Teacher> teacherListAll = new ArrayList<>();
    public static List<Worker> workerListAll = new ArrayList<>();
    public static List<Parent> parentListAll = new ArrayList<>();
    /**
     * Counts the loaded students whose getSystem value is not "خارجي". Only onCreate computes it,
     * so a refresh from the menu leaves the startup count in place. Example: systems "خارجي", "X",
     * "Y" give 2.
     */
    public static int sumContine = 0;

    /**
     * Twelve permission flags, each 0 or 1. They are reset together and set from the saved
     * worker's comma-separated getH1 entries, but only in the "مشرف التربية" branch of onCreate.
     * For every other account type they keep whatever value the process last gave them.
     */
    public static int delS=0;
    public static int jusS=0;
    public static int conv=0;
    public static int rapp=0;
    public static int noti=0;
    public static int okou=0;
    public static int t3ah=0;
    public static int absT=0;
    public static int delT=0;
    public static int ad=0;
    public static int addAbsContine=0;

    public static int delAbsContine=0;
    /**
     * Bound in onCreate after setContentView. The toolbar becomes the support action bar, and the
     * drawer and navigation view back the menu handled by the listener below.
     */
    private Toolbar admin_toolbar;

    private DrawerLayout admin_nav_drawer;

    private NavigationView admin_nav_view;
    /**
     * Replaced by a new InternetReceiver on every onCreate and registered through InternetStatus.
     * Because the field is static, it always points at the most recently created receiver.
     */
    public static BroadcastReceiver broadcastReceiver = null;
    /**
     * Asks for both storage permissions only when the device runs below API 30; on API 30 and
     * above it returns without prompting. The context is cast to Activity, so passing an
     * application or service context throws ClassCastException. The answer arrives in
     * onRequestPermissionsResult tagged with Common.STORAGE_PERMISSION_CODE.
     */
    public static void requestPermission(Context context){
        if(Build.VERSION.SDK_INT < 30){
            ActivityCompat.requestPermissions(((Activity)context), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, Common.STORAGE_PERMISSION_CODE);
        }
    }

    /**
     * Handles only the storage request; other request codes go to the superclass and are otherwise
     * ignored. The length check covers an interrupted request, which Android reports with empty
     * arrays.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == Common.STORAGE_PERMISSION_CODE && grantResults.length > 0){
            // The indexes follow the order used in requestPermission: write first, read second.
            boolean write =  grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean read = grantResults[1] == PackageManager.PERMISSION_GRANTED;

            // The granted log needs both permissions. Otherwise a short toast tells the user, and
            // nothing asks again until the next onCreate.
            if(write && read){
                Log.d(Common.TAG, "onRequestPermissionsResult: External Storage permissions granted");
            }else{
                Log.d(Common.TAG, "onRequestPermissionsResult: External Storage permission denied");
                Toast.makeText(this, "External Storage permission denied", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Returns true only when the write and read storage permissions are both granted; onCreate
     * calls it to decide whether to prompt.
     */
    public static boolean checkPermission2(Context context){

        int write = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int read = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        return write == PackageManager.PERMISSION_GRANTED && read == PackageManager.PERMISSION_GRANTED;


    }
    /**
     * Setup runs in a fixed order: permissions, connectivity receiver, local database, static
     * lists and class list, toolbar and drawer, start fragment, then the drawer listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin);
        // requestPermission itself skips the prompt on API 30 and above, so on those versions a
        // false result here leads to no prompt.
        if(!checkPermission2(AdminActivity.this)){
            requestPermission(AdminActivity.this);

        }
        // The receiver must exist before InternetStatus runs, because InternetStatus registers
        // whatever the static field holds.
        broadcastReceiver = new InternetReceiver();
        InternetStatus();
        // Common.dbHelper has to be set before any get*Data call below. The refresh and delete
        // paths also use it.
        Common.dbHelper=new DbHelper(this);
        // The same call is repeated just before each Common.dialog.show() in the refresh and
        // delete paths below.
        Common.Dialog(this,Common.wait1);
        // These lists come straight from the local tables; onCreate reads nothing from the remote
        // database.
        studentListAll= Common.dbHelper.getStudentData();
        teacherListAll= Common.dbHelper.getTeacherData();
        // Sorts teachers by getMatiere in descending string order, because o2 is compared to o1.
        // For subjects "A", "C", "B" the result is "C", "B", "A". String.compareTo is
        // case-sensitive, and a null subject would throw. The refresh path reloads teacherListAll
        // without sorting it again.
        Collections.sort(teacherListAll, new Comparator<Teacher>() {
            @Override
            public int compare(Teacher o1, Teacher o2) {
                return o2.getMatiere().compareTo(o1.getMatiere());
            }});
        workerListAll= Common.dbHelper.getWorkerData();
        parentListAll= Common.dbHelper.getParentData();
        // Derived from the teacher list after the sort; the refresh rebuilds it from the unsorted
        // reload.
        Common.matiereList=Common.matiereList(teacherListAll);
        // The static list survives from earlier instances, so it is cleared before rebuilding, and
        // "الكل" always sits first.
        classList.clear();
        classList.add("الكل");
        sumContine = 0;
        // One pass does two jobs: it counts non-"خارجي" students into sumContine and collects
        // class names. Example: transfer values P, Q, P give ["الكل", P, Q]. contains is a linear
        // scan, so the cost grows with the number of students times the number of distinct
        // classes.
        for (int i=0;i<studentListAll.size();i++){
            if(!studentListAll.get(i).getSystem().equals("خارجي")){
                sumContine++;
            }
            // Common.transfer is called twice per student, once to test and once to add. Both
            // calls must return equal strings for the deduplication to hold.
            if(!classList.contains(Common.transfer(studentListAll.get(i)))){
                classList.add(Common.transfer(studentListAll.get(i)));
            }
        }
        // Persists the freshly built list so it can be read back later through SaveUser.getClass.
        Common.saveUser.saveClass(AdminActivity.this, classList);
        admin_toolbar = findViewById(R.id.admin_toolbar_id);
        admin_nav_drawer = findViewById(R.id.admin_nav_drawer_id);
        admin_nav_view = findViewById(R.id.nav_view_id);
        setSupportActionBar(admin_toolbar);

        // The toggle links the hamburger icon on the toolbar to the drawer. syncState runs after
        // the listener is added so the icon matches the drawer's current open or closed state.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, admin_nav_drawer, admin_toolbar,
                R.string.nav_drawer_open, R.string.nav_drawer_close);
        admin_nav_drawer.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();

        // The saved account type picks the start fragment. Each branch adds a fragment only when
        // savedInstanceState is null, because on recreation the FragmentManager restores the
        // fragment already in the container; replacing it again would discard that restored state.
        // An account type that matches no branch leaves the container empty.
        if(new SaveUser().getAccountType(getApplicationContext()).equals("مدير")){
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.admin_fragment_container,
                    new AdminHomeFragment()).commit();
        }
        }
        else if(new SaveUser().getAccountType(getApplicationContext()).equals("أستاذ")){
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().replace(R.id.admin_fragment_container,
                        new TeacherFragment()).commit();
            }

        }else if(new SaveUser().getAccountType(getApplicationContext()).equals("تلميذ")||new SaveUser().getAccountType(getApplicationContext()).equals("ولي تلميذ")){
            // Both "تلميذ" and "ولي تلميذ" open StudentFragment.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().replace(R.id.admin_fragment_container,
                        new StudentFragment()).commit();
            }
        }
        else if(new SaveUser().getAccountType(getApplicationContext()).equals("مستشار التربية")){
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().replace(R.id.admin_fragment_container,
                        new MostacharFragment()).commit();
            }
        }
        else if(new SaveUser().getAccountType(getApplicationContext()).equals("مشرف التربية")){
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().replace(R.id.admin_fragment_container,
                        new TeacherFragment()).commit();
            }
            // All twelve flags drop to 0 first. Otherwise an entry missing from this worker's list
            // could inherit a 1 left in the static field by an earlier session.
            delS=jusS=conv=rapp=noti=okou=t3ah=absT=delT=ad=addAbsContine=delAbsContine=0;
            // Splits the saved worker's getH1 value on commas with no trimming, so "a, b" yields
            // "a" and " b", and " b" does not match. An empty value yields one empty entry that
            // matches nothing, and a null worker or getH1 throws NullPointerException.
            // Arrays.asList gives a fixed-size view, so nothing can be added to listAllow
            // afterwards.
            listAllow= Arrays.asList((Common.saveUser.getWorker(AdminActivity.this).getH1().split(",")));
            // Each entry is compared with all twelve exact strings. Unknown entries are ignored,
            // and a repeated entry just sets its flag to 1 again.
            for(int i1=0;i1<listAllow.size();i1++){
                if(listAllow.get(i1).equals("حذف غيابات التلاميذ")){
                    delS=1;
                }
                if(listAllow.get(i1).equals("تبرير غيابات التلاميذ")){
                    jusS=1;
                }
                if(listAllow.get(i1).equals("تسجيل استدعاءات للتلاميذ")){
                    conv=1;
                }
                if(listAllow.get(i1).equals("تسجيل تقارير للتلاميذ")){
                    rapp=1;
                }
                if(listAllow.get(i1).equals("تسجيل اشعارات للتلاميذ")){
                    noti=1;
                }
                if(listAllow.get(i1).equals("تسجيل عقوبات للتلاميذ")){
                    okou=1;
                }
                if(listAllow.get(i1).equals("تسجيل تعهدات للتلاميذ")){
                    t3ah=1;
                }
                if(listAllow.get(i1).equals("تسجيل غيابات الأساتذة")){
                    absT=1;
                }
                if(listAllow.get(i1).equals("حذف غيابات الأساتذة")){
                    delT=1;
                }
                if(listAllow.get(i1).equals("إضافة إعلانات")){
                    ad=1;
                }
                if(listAllow.get(i1).equals("تسجيل غيابات التلاميذ في المطعم")){
                    addAbsContine=1;
                }
                if(listAllow.get(i1).equals("حذف غيابات التلاميذ في المطعم")){
                    delAbsContine=1;
                }
            }

        }
        else if(new SaveUser().getAccountType(getApplicationContext()).equals("ناظر")){
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction().replace(R.id.admin_fragment_container,
                        new NaderFragment()).commit();
            }

        }
        // One listener serves the whole drawer. It always returns true, which marks the tapped
        // item as selected even for ids with no case. Nothing here closes the drawer.
        admin_nav_view.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
               int adminMenuItem= item.getItemId();

               switch (adminMenuItem){
                   case R.id.menu_item_home:
                       // Starts a fresh AdminActivity and finishes this one, so onCreate rebuilds
                       // the lists and the class list from the local database just as on launch.
                       Intent adHome = new Intent(AdminActivity.this, AdminActivity.class);
                       startActivity(adHome);
                       finish();
                       break;

                   case R.id.menu_item_logout:
                       // setCancelable(false) stops the back key or an outside tap from closing
                       // the prompt; only the two buttons close it.
                       AlertDialog.Builder builder=new AlertDialog.Builder(AdminActivity.this);
                       builder.setMessage("هل أنت متأكد أنك تريد تسجيل الخروج").setCancelable(false)
                               .setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                                   public void onClick(DialogInterface dialog, int id) {
                                       // Clears the saved login flag for the current account type
                                       // by passing false to that type's SaveUser method. The
                                       // three worker-style types share workerSaveData, and both
                                       // student-style types share saveData. A type outside these
                                       // seven leaves every flag untouched.
                                       Intent adSignOut = new Intent(AdminActivity.this, LoginActivity.class);
                                       if(new SaveUser().getAccountType(getApplicationContext()).equals("مدير")){
                                           new SaveUser().adminSaveData(AdminActivity.this,false);
                                       }
                                       else if(new SaveUser().getAccountType(getApplicationContext()).equals("أستاذ")){
                                           new SaveUser().teacherSaveData(AdminActivity.this,false);
                                       }
                                       else if(new SaveUser().getAccountType(getApplicationContext()).equals("تلميذ")){
                                           new SaveUser().saveData(AdminActivity.this,false);
                                       }
                                       else if(new SaveUser().getAccountType(getApplicationContext()).equals("مستشار التربية")){
                                           new SaveUser().workerSaveData(AdminActivity.this,false);
                                       }
                                       else if(new SaveUser().getAccountType(getApplicationContext()).equals("ناظر")){
                                           new SaveUser().workerSaveData(AdminActivity.this,false);
                                       }
                                       else if(new SaveUser().getAccountType(getApplicationContext()).equals("مشرف التربية")){
                                           new SaveUser().workerSaveData(AdminActivity.this,false);
                                       }
                                       else if(new SaveUser().getAccountType(getApplicationContext()).equals("ولي تلميذ")){
                                           new SaveUser().saveData(AdminActivity.this,false);
                                       }
                                       // finish runs after LoginActivity starts, removing this
                                       // screen from the back stack so back from login does not
                                       // return here.
                                       startActivity(adSignOut);
                                       finish();
                                   }
                               })
                               .setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                                   public void onClick(DialogInterface dialog, int id) {
                                       dialog.cancel();
                                   }
                               });
                       AlertDialog alertDialog=builder.create();
                       alertDialog.show();
                       break;

                   case R.id.action_share:
                       // Shares plain text through the system chooser, with a fixed subject and a
                       // store-listing address built from this app's package name.
                       Intent shareApp = new Intent(Intent.ACTION_SEND);
                       shareApp.setType("text/plain");
                       shareApp.putExtra(Intent.EXTRA_SUBJECT, "ClassBook");
                       String ShareBody ="https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName();
                       shareApp.putExtra(Intent.EXTRA_TEXT, ShareBody);
                       startActivity(Intent.createChooser(shareApp, "share"));
                       break;


                   case R.id.action_rate:
                       // Opens the store listing with ACTION_VIEW. finish runs only when
                       // startActivity returns normally. If no app can handle the address, the
                       // exception is swallowed and this screen stays open.
                       Uri adUri = Uri.parse("https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName());
                       Intent adGoToMarket = new Intent(Intent.ACTION_VIEW, adUri);

                       try
                       {
                           startActivity(adGoToMarket);
                           finish();
                       }
                       catch (Exception e)
                       {

                       }
                       break;
                   case R.id.action_update:
                       // Behaves like the rate item: it opens the store listing for this package
                       // and finishes only if the launch succeeded.
                       Uri update = Uri.parse("https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName());
                       Intent updateGoToMarket = new Intent(Intent.ACTION_VIEW, update);

                       try
                       {
                           startActivity(updateGoToMarket);
                           finish();
                       }
                       catch (Exception e)
                       {

                       }
                       break;

                   case R.id.menu_item_change_password:
                       // Opens ChangePasswordActivity without finishing, so back returns here.
                       Intent adChangePassword = new Intent(AdminActivity.this, ChangePasswordActivity.class);
                       startActivity(adChangePassword);
                       break;

                   case R.id.send:
                       // Opens the message activity and keeps this one on the back stack.
                       Intent ms=new Intent(AdminActivity.this,message.class);
                       startActivity(ms);
                       break;
                   case R.id.menu_item_update_data:
                       // The refresh reads the whole tree under Common.ref once, merges it into
                       // the local tables, then reloads the static lists. It rebuilds classList3
                       // rather than classList, so the visible class list changes only after a
                       // successful merge.
                       Common.Dialog(AdminActivity.this,Common.wait1);
                       classList3.clear();
                       classList3.add("الكل");
                       Common.dialog.show();
                       // A single-value listener fires once and detaches, so later remote changes
                       // do not trigger another merge.
                       Common.ref(AdminActivity.this).addListenerForSingleValueEvent(new ValueEventListener() {
                           @Override
                           public void onDataChange(@NonNull DataSnapshot snapshot) {
                               if(snapshot.exists()){
                                   // Teachers sit directly under "Teacher", and nodes without
                                   // children are skipped. Each teacher is matched against
                                   // teacherListAll by id: the local row is updated if found and
                                   // inserted otherwise. Matching uses the lists loaded before
                                   // this refresh; they are reloaded only after all four groups
                                   // are written.
                                   for (DataSnapshot teacherDataS:snapshot.child("Teacher").getChildren()) {
                                       if(teacherDataS.hasChildren()){
                                           Teacher teacher=teacherDataS.getValue(Teacher.class);
                                           boolean existTeacher=false;
                                           for (int i=0;i<teacherListAll.size();i++){
                                               if(teacher.getId()==teacherListAll.get(i).getId()){
                                                   // Eight empty strings sit between the J8 field and
                                                   // the date. On every refresh those eight columns are
                                                   // therefore written as empty, for both the update
                                                   // and the insert.
                                                   Common.dbHelper.teacherUpdateData(teacher.getId()
                                                           ,teacher.getNom(),teacher.getPrenom(),
                                                   teacher.getGrade(),teacher.getMatiere(),teacher.getEchlon()
                                                           ,teacher.getEmail(),teacher.getPhone(),teacher.getPassword()
                                                           ,teacher.getClass_name(),teacher.getAcadimy(),
                                                   teacher.getEtab(),teacher.getToken(),
                                                   teacher.getD1(),teacher.getL1(),teacher.getM1(),teacher.getR1(),teacher.getJ1(),
                                                   teacher.getD2(),teacher.getL2(),teacher.getM2(),teacher.getR2(),teacher.getJ2(),
                                                   teacher.getD3(),teacher.getL3(),teacher.getM3(),teacher.getR3(),teacher.getJ3(),
                                                   teacher.getD4(),teacher.getL4(),teacher.getM4(),teacher.getR4(),teacher.getJ4(),
                                                   teacher.getD5(),teacher.getL5(),teacher.getM5(),teacher.getR5(),teacher.getJ5(),
                                                   teacher.getD6(),teacher.getL6(),teacher.getM6(),teacher.getR6(),teacher.getJ6(),
                                                   teacher.getD7(),teacher.getL7(),teacher.getM7(),teacher.getR7(),teacher.getJ7(),
                                                   teacher.getD8(),teacher.getL8(),teacher.getM8(),teacher.getR8(),teacher.getJ8(),
                                                           "","","","","","","",""
                                                           ,teacher.getDate(),teacher.getChiefClass(),teacher.getChiefMatiere(),
                                                           teacher.getCcp()
                                                   );
                                                   // The exam table gets the id, names and subject but
                                                   // only the D1 to J4 fields, which are the first four
                                                   // of the eight groups written to the teacher table.
                                                   Common.dbHelper.examTeacherUpdateData(teacher.getId()
                                                           ,teacher.getNom(),teacher.getPrenom(),
                                                           teacher.getMatiere(),
                                                           teacher.getD1(),teacher.getL1(),teacher.getM1(),teacher.getR1(),teacher.getJ1(),
                                                           teacher.getD2(),teacher.getL2(),teacher.getM2(),teacher.getR2(),teacher.getJ2(),
                                                           teacher.getD3(),teacher.getL3(),teacher.getM3(),teacher.getR3(),teacher.getJ3(),
                                                           teacher.getD4(),teacher.getL4(),teacher.getM4(),teacher.getR4(),teacher.getJ4());
                                                   // break stops at the first id match, so one local
                                                   // row per remote teacher is updated.
                                                   existTeacher = true;
                                                   break;
                                               }
                                               else{
                                                   existTeacher = false;
                                               }
                                           }
                                           // Reached only when no local teacher shared the id. The
                                           // new teacher goes into both the teacher table and the
                                           // exam table.
                                           if(!existTeacher){
                                               Common.dbHelper.teacherInsertData(teacher.getId()
                                                       ,teacher.getNom(),teacher.getPrenom(),
                                                       teacher.getGrade(),teacher.getMatiere(),teacher.getEchlon()
                                                       ,teacher.getEmail(),teacher.getPhone(),teacher.getPassword()
                                                       ,teacher.getClass_name(),teacher.getAcadimy(),
                                                       teacher.getEtab(),teacher.getToken(),
                                                       teacher.getD1(),teacher.getL1(),teacher.getM1(),teacher.getR1(),teacher.getJ1(),
                                                       teacher.getD2(),teacher.getL2(),teacher.getM2(),teacher.getR2(),teacher.getJ2(),
                                                       teacher.getD3(),teacher.getL3(),teacher.getM3(),teacher.getR3(),teacher.getJ3(),
                                                       teacher.getD4(),teacher.getL4(),teacher.getM4(),teacher.getR4(),teacher.getJ4(),
                                                       teacher.getD5(),teacher.getL5(),teacher.getM5(),teacher.getR5(),teacher.getJ5(),
                                                       teacher.getD6(),teacher.getL6(),teacher.getM6(),teacher.getR6(),teacher.getJ6(),
                                                       teacher.getD7(),teacher.getL7(),teacher.getM7(),teacher.getR7(),teacher.getJ7(),
                                                       teacher.getD8(),teacher.getL8(),teacher.getM8(),teacher.getR8(),teacher.getJ8(),
                                                       "","","","","","","","",
                                                       teacher.getDate(),teacher.getChiefClass(),teacher.getChiefMatiere()
                                                       ,teacher.getCcp()
                                               );
                                               Common.dbHelper.examTeacherInsertData(teacher.getId()
                                                       ,teacher.getNom(),teacher.getPrenom(),teacher.getMatiere() ,
                                                       teacher.getD1(),teacher.getL1(),teacher.getM1(),teacher.getR1(),teacher.getJ1(),
                                                       teacher.getD2(),teacher.getL2(),teacher.getM2(),teacher.getR2(),teacher.getJ2(),
                                                       teacher.getD3(),teacher.getL3(),teacher.getM3(),teacher.getR3(),teacher.getJ3(),
                                                       teacher.getD4(),teacher.getL4(),teacher.getM4(),teacher.getR4(),teacher.getJ4());
                                           }
                                       }
                                   }
                                   // Students are stored two levels deep, grouped under keys that
                                   // are appended to classList3 as class names. Example: keys K1
                                   // and K2 give ["الكل", K1, K2]. A key is added even when none
                                   // of its children holds a student.
                                   for (DataSnapshot studentsData:snapshot.child("Student").getChildren()) {
                                       if(!classList3.contains(studentsData.getKey())){
                                           classList3.add(studentsData.getKey());
                                       }
                                       for (DataSnapshot students: studentsData.getChildren()) {
                                           if(students.hasChildren()){
                                               Student student=students.getValue(Student.class);
                                               // Uses the same id match as teachers: update when
                                               // found, insert otherwise. Both calls pass eight
                                               // empty strings after the token, so those columns
                                               // are cleared on every refresh.
                                               boolean existStudent=false;
                                               for (int i=0;i<studentListAll.size();i++){
                                                   if(student.getId()==studentListAll.get(i).getId()){
                                                       Common.dbHelper.studentUpdateData(student.getId()
                                                               ,student.getNom(),student.getPrenom(),student.getSex(),
                                                       student.getYear(),student.getBranch(),student.getClass_nbr()
                                                               ,student.getSystem(),student.getEmail(),student.getPhone(),student.getPassword()
                                                               ,student.getAcadimy(),
                                                       student.getEtab(),student.getToken(),
                                                       "","","","","","","","",student.getDate(),
                                                       student.getLieu(),student.getParentName(),student.getAddress(),
                                                               student.getRedouble(),student.getSport(),student.getChief1(),student.getChief2(),student.getMalade(),
                                                               student.getYatim(),student.getMoawaz(),student.getMamnouh(),student.getKhales(),student.getKita3(),student.getFissal(),
                                                               student.getWali2(),student.getMaman(),student.getDam(),student.getMihna());
                                                       existStudent = true;
                                                       break;
                                                   }
                                                   else{
                                                       existStudent = false;
                                                   }
                                               }
                                               if(!existStudent){
                                                   Common.dbHelper.studentInsertData(student.getId()
                                                           ,student.getNom(),student.getPrenom(),student.getSex(),
                                                           student.getYear(),student.getBranch(),student.getClass_nbr()
                                                           ,student.getSystem(),student.getEmail(),student.getPhone(),student.getPassword()
                                                           ,student.getAcadimy(),
                                                           student.getEtab(),student.getToken(),"","","","","","","","",
                                                           student.getDate(),
                                                           student.getLieu(),student.getParentName(),student.getAddress(),
                                                           student.getRedouble(),student.getSport(),student.getChief1(),student.getChief2(),student.getMalade(),
                                                           student.getYatim(),student.getMoawaz(),student.getMamnouh(),student.getKhales(),student.getKita3(),student.getFissal(),
                                                           student.getWali2(),student.getMaman(),student.getDam(),student.getMihna() );
                                               }
                                           }
                                       }
                                   }
                                   // Parents are also two levels deep, but their group keys are
                                   // not recorded anywhere; only the parents inside each group are
                                   // merged by id.
                                   for (DataSnapshot parentsData:snapshot.child("Parent").getChildren()) {
                                       for (DataSnapshot parents: parentsData.getChildren()) {
                                           if(parents.hasChildren()){
                                               Parent parent=parents.getValue(Parent.class);
                                               boolean existParent=false;
                                               for (int i=0;i<parentListAll.size();i++){
                                                   if(parent.getId()==parentListAll.get(i).getId()){
                                                       Common.dbHelper.parentUpdateData(parent.getId()
                                                               ,parent.getNom(),parent.getPrenom(),
                                                               parent.getAddress(),parent.getEmail(),
                                                               parent.getPhone(),
                                                               parent.getPassword()
                                                               ,parent.getAcadimy(),
                                                               parent.getEtab(),parent.getToken());
                                                       existParent = true;
                                                       break;
                                                   }
                                                   else{
                                                       existParent = false;
                                                   }
                                               }
                                               if(!existParent){
                                                   Common.dbHelper.parentInsertData(parent.getId()
                                                           ,parent.getNom(),parent.getPrenom(),
                                                           parent.getAddress(),parent.getEmail(),
                                                           parent.getPhone(),
                                                           parent.getPassword()
                                                           ,parent.getAcadimy(),
                                                           parent.getEtab(),parent.getToken());
                                               }
                                           }
                                       }
                                   }

                                   // Workers sit one level deep, like teachers. getH1 is copied
                                   // and followed by seven empty strings, so those seven columns
                                   // are cleared on each refresh while the permission list in
                                   // getH1 stays current.
                                   for (DataSnapshot workerDataS:snapshot.child("Worker").getChildren()) {
                                       if(workerDataS.hasChildren()){
                                           Worker worker=workerDataS.getValue(Worker.class);
                                           boolean existWorker=false;
                                           for (int i=0;i<workerListAll.size();i++){
                                               if(worker.getId()==workerListAll.get(i).getId()){
                                                   Common.dbHelper.workerUpdateData(worker.getId()
                                                           ,worker.getNom(),worker.getPrenom(),
                                                           worker.getGrade(),worker.getEchlon(),
                                                           worker.getEmail(),worker.getPhone()
                                                           ,worker.getPassword()
                                                           ,worker.getClass_name(),worker.getAcadimy(),
                                                           worker.getEtab(),worker.getToken(),
                                                   worker.getH1(),"","","","","","","",
                                                           worker.getDate(),worker.getCcp());

                                                   existWorker = true;
                                                   break;
                                               }
                                               else{
                                                   existWorker = false;
                                               }
                                           }
                                           if(!existWorker){
                                               Common.dbHelper.workerInsertData(worker.getId()
                                                       ,worker.getNom(),worker.getPrenom(),
                                                       worker.getGrade(),worker.getEchlon(),
                                                       worker.getEmail(),worker.getPhone()
                                                       ,worker.getPassword()
                                                       ,worker.getClass_name(),worker.getAcadimy(),
                                                       worker.getEtab(),worker.getToken(),
                                               worker.getH1(),"","","","","","","",worker.getDate(),
                                                       worker.getCcp());
                                           }
                                       }
                                   }

                                   // School data is saved whenever it is present, independently of
                                   // the four entity groups.
                                   if(snapshot.child("SchoolData").exists()){
                                       School s=snapshot.child("SchoolData").getValue(School.class);
                                       Common.saveUser.saveSchool(AdminActivity.this,s);
                                   }
                                   // The reload runs when at least one entity group exists. A tree
                                   // holding only SchoolData saves the school but still ends with
                                   // the "لا توجد بيانات" toast.
                                   if(snapshot.child("Teacher").exists()||snapshot.child("Student").exists()||snapshot.child("Parent").exists()||snapshot.child("Worker").exists()){
                                       // classList3 is saved before being read back into
                                       // classList, so the refreshed class list comes from the
                                       // remote keys, not from Common.transfer as in onCreate.
                                       Common.saveUser.saveClass(AdminActivity.this, classList3);
                                       // The four lists are reassigned from the local tables,
                                       // which now include the rows inserted above.
                                       studentListAll = Common.dbHelper.getStudentData();
                                       teacherListAll = Common.dbHelper.getTeacherData();
                                       workerListAll = Common.dbHelper.getWorkerData();
                                       parentListAll = Common.dbHelper.getParentData();
                                       // If a teacher is logged in, the saved teacher profile is
                                       // replaced by the freshly reloaded row with the same id.
                                       // Setting i to the size ends the loop after the first
                                       // match, like break. If no row matches, the saved profile
                                       // stays as it was.
                                       if(Common.saveUser.teacherLoadData(AdminActivity.this)){
                                           for (int i=0;i<teacherListAll.size();i++){
                                               if(teacherListAll.get(i).getId()== Common.saveUser.getTeacher(AdminActivity.this).getId()){
                                                   Common.saveUser.saveTeacher(AdminActivity.this,teacherListAll.get(i));
                                                   i=teacherListAll.size();
                                               }
                                           }

                                       }
                                       // Student and parent accounts are picked by the saved
                                       // account-type string rather than a login flag. Each
                                       // replaces its saved profile with the matching reloaded
                                       // row.
                                       if(Common.saveUser.getAccountType(AdminActivity.this).equals("تلميذ")){
                                           for (int i=0;i<studentListAll.size();i++){
                                               if(studentListAll.get(i).getId()== Common.saveUser.getStudent(AdminActivity.this).getId()){
                                                   Common.saveUser.saveStudent(AdminActivity.this,studentListAll.get(i));
                                                   i=studentListAll.size();
                                               }
                                           }

                                       }if(Common.saveUser.getAccountType(AdminActivity.this).equals("ولي تلميذ")){
                                           for (int i=0;i<parentListAll.size();i++){
                                               if(parentListAll.get(i).getId()== Common.saveUser.getParent(AdminActivity.this).getId()){
                                                   Common.saveUser.saveParent(AdminActivity.this,parentListAll.get(i));
                                                   i=parentListAll.size();
                                               }
                                           }

                                       }
                                       // Worker accounts refresh their saved profile the same way,
                                       // which carries the updated getH1 list. The flags
                                       // themselves are recomputed only in onCreate.
                                       if(Common.saveUser.workerLoadData(AdminActivity.this)){
                                           for (int i=0;i<workerListAll.size();i++){
                                               if(workerListAll.get(i).getId()== Common.saveUser.getWorker(AdminActivity.this).getId()){
                                                   Common.saveUser.saveWorker(AdminActivity.this,workerListAll.get(i));
                                                   i=workerListAll.size();
                                               }
                                           }

                                       }
                                       // Reads back what saveClass stored just above. Apart from
                                       // onCreate, this is the only place classList is updated.
                                       classList=Common.saveUser.getClass(AdminActivity.this);
                                       // Rebuilt from the reloaded teacher list, which is not
                                       // sorted by subject as in onCreate.
                                       Common.matiereList=Common.matiereList(teacherListAll);
                                       // Shows the success toast, then dismisses the shared wait
                                       // dialog.
                                       Toast.makeText(AdminActivity.this, "تمت عملية تحديث البيانات بنجاح" , Toast.LENGTH_SHORT).show();
                                       Common.dialog.dismiss();
                                   }
                                   else{
                                       Toast.makeText(AdminActivity.this, "لا توجد بيانات", Toast.LENGTH_SHORT).show();
                                       Common.dialog.dismiss();
                                   }
                               }
                               else{
                                   // Reached when nothing exists under Common.ref at all.
                                   Toast.makeText(AdminActivity.this, "لا توجد بيانات", Toast.LENGTH_SHORT).show();
                                   Common.dialog.dismiss();
                               }
                           }

                           @Override
                           public void onCancelled(@NonNull DatabaseError error) {

                           }
                       });
                       break;
                   // Deleting the account requires typing "حذف" into the dialog field. An outside
                   // tap or the cancel button closes the dialog.
                   case R.id.menu_item_delete:
                       AlertDialog dialog = new AlertDialog.Builder(AdminActivity.this).create();
                       View dialogView = LayoutInflater.from(AdminActivity.this).inflate(R.layout.delete_counte, null);
                       EditText deleteET = dialogView.findViewById(R.id.deleteET);
                       Button cancleDeleteBtn = dialogView.findViewById(R.id.cancleDeleteBtn);
                       Button confirmDeleteBtn = dialogView.findViewById(R.id.confirmDeleteBtn);
                       dialog.setCancelable(true);
                       dialog.setView(dialogView);
                       dialog.show();
                       //if the cancleDelete button is clicked/tapped
                       cancleDeleteBtn.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               //dismiss dialog
                               dialog.dismiss();
                           }
                       });
                       //if the confirmDelete button is clicked/tapped
                       confirmDeleteBtn.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               // The comparison is exact with no trimming, so a trailing space
                               // fails. The field shows an error and the dialog stays open for
                               // another try.
                               if(!deleteET.getText().toString().equals("حذف")){
                                   deleteET.setError("أدخل الكلمة المذكورة في الأعلى");

                               }else{
                                   Common.Dialog(AdminActivity.this,Common.wait1);
                                   Common.dialog.show();
                                   // Every delete path shares this one failure handler. It
                                   // dismisses the wait dialog and shows a failure toast, leaving
                                   // the user logged in.
                                   OnFailureListener deleteFailed = new OnFailureListener() {
                                       @Override
                                       public void onFailure(@NonNull Exception e) {
                                           Common.dialog.dismiss();
                                           Toast.makeText(AdminActivity.this, "فشل حذف البيانات", Toast.LENGTH_SHORT).show();
                                       }
                                   };
                               // The branches are tried in a fixed order: admin login flag,
                               // teacher flag, worker flag, then the parent and student
                               // account-type strings. The first one that holds decides the path.
                               if(new SaveUser().adminLoadData(AdminActivity.this)){
                                   // The admin path first removes the whole tree under Common.ref,
                                   // and a failed removal goes to deleteFailed with the task's
                                   // exception. Only after the removal succeeds is the signed-in
                                   // Firebase Auth user deleted. The local rows and the admin flag
                                   // are cleared only when that deletion also succeeds.
                                   Common.ref(AdminActivity.this).removeValue().addOnCompleteListener(new OnCompleteListener<Void>() {
                                       @Override
                                       public void onComplete(@NonNull Task<Void> task) {
                                           if(!task.isSuccessful()){
                                               deleteFailed.onFailure(task.getException());
                                               return;
                                           }
                                           // The FirebaseAuth instance comes from the app that
                                           // SplashActivity.initAndSelectApp returns for
                                           // Common.acadimy, so the deleted user is the one signed
                                           // in to that app.
                                           FirebaseAuth.getInstance(SplashActivity.initAndSelectApp(AdminActivity.this, Common.acadimy(AdminActivity.this))).getCurrentUser().delete()
                                                   .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                       @Override
                                                       public void onSuccess(Void unused) {
                                                           // Local rows are deleted before navigating away,
                                                           // using the ids still held in the static lists.
                                                           deleteData();
                                                           Toast.makeText(AdminActivity.this, "تم حذف البيانات", Toast.LENGTH_SHORT).show();
                                                           Intent adSignOut = new Intent(AdminActivity.this, LoginActivity.class);
                                                           new SaveUser().adminSaveData(AdminActivity.this,false);
                                                           startActivity(adSignOut);
                                                           finish();
                                                           Common.dialog.dismiss();
                                                       }
                                                   }).addOnFailureListener(deleteFailed);
                                       }
                                   });
                               }
                               else if(new SaveUser().teacherLoadData(AdminActivity.this)){
                                   // A teacher's remote record must match on id, nom and prenom
                                   // together before the Auth user is deleted. On success the
                                   // local rows are removed and the teacher flag is cleared. Only
                                   // the email field of the matched node is set to empty; the rest
                                   // of the record stays in place.
                                   Teacher t=new SaveUser().getTeacher(AdminActivity.this);
                                   Common.ref(AdminActivity.this).child("Teacher").addListenerForSingleValueEvent(new ValueEventListener() {
                                       @Override
                                       public void onDataChange(@NonNull DataSnapshot snapshot) {
                                           boolean found=false;
                                           for (DataSnapshot teacherDataS:snapshot.getChildren()) {
                                               Teacher teacher=teacherDataS.getValue(Teacher.class);
                                               if(teacher.getId()==t.getId()&&teacher.getNom().equals(t.getNom())&&teacher.getPrenom().equals(t.getPrenom())){
                                                   found=true;
                                                   FirebaseAuth.getInstance(SplashActivity.initAndSelectApp(AdminActivity.this, Common.acadimy(AdminActivity.this))).getCurrentUser().delete()
                                                           .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                               @Override
                                                               public void onSuccess(Void unused) {
                                                                   deleteData();
                                                                   Intent adSignOut = new Intent(AdminActivity.this, LoginActivity.class);
                                                                   new SaveUser().teacherSaveData(AdminActivity.this,false);
                                                                   Common.ref(AdminActivity.this).child("Teacher").child(teacherDataS.getKey()).child("email").setValue("");
                                                                   startActivity(adSignOut);
                                                                   finish();
                                                                   Common.dialog.dismiss();
                                                               }
                                                           }).addOnFailureListener(deleteFailed);
                                                   // break stops after the first match, so this loop
                                                   // starts at most one Auth deletion.
                                                   break;
                                               }

                                           }
                                           // With no match, the dialog is dismissed, the "لا توجد
                                           // بيانات" toast is shown, and nothing is deleted.
                                           if(!found){
                                               Common.dialog.dismiss();
                                               Toast.makeText(AdminActivity.this, "لا توجد بيانات", Toast.LENGTH_SHORT).show();
                                           }

                                       }

                                       @Override
                                       public void onCancelled(@NonNull DatabaseError error) {

                                       }
                                   });
                               }
                               else if(new SaveUser().workerLoadData(AdminActivity.this)){
                                   // Follows the teacher path for workers, who sit one level deep
                                   // under "Worker". The matched node's email is blanked after the
                                   // local rows are removed.
                                   Worker w=new SaveUser().getWorker(AdminActivity.this);
                                   Common.ref(AdminActivity.this).child("Worker").addListenerForSingleValueEvent(new ValueEventListener() {
                                       @Override
                                       public void onDataChange(@NonNull DataSnapshot snapshot) {
                                           boolean found=false;
                                           for (DataSnapshot workerDataS:snapshot.getChildren()) {
                                               Worker worker=workerDataS.getValue(Worker.class);
                                               if(worker.getId()==w.getId()&&worker.getNom().equals(w.getNom())&&worker.getPrenom().equals(w.getPrenom())){
                                                   found=true;
                                                   FirebaseAuth.getInstance(SplashActivity.initAndSelectApp(AdminActivity.this, Common.acadimy(AdminActivity.this))).getCurrentUser().delete()
                                                           .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                               @Override
                                                               public void onSuccess(Void unused) {
                                                                   deleteData();
                                                                   Common.ref(AdminActivity.this).child("Worker").child(workerDataS.getKey()).child("email").setValue("");
                                                                   Intent adSignOut = new Intent(AdminActivity.this, LoginActivity.class);
                                                                   new SaveUser().workerSaveData(AdminActivity.this,false);
                                                                   startActivity(adSignOut);
                                                                   finish();
                                                                   Common.dialog.dismiss();
                                                               }
                                                               }).addOnFailureListener(deleteFailed);
                                                       break;
                                               }

                                           }
                                           if(!found){
                                               Common.dialog.dismiss();
                                               Toast.makeText(AdminActivity.this, "لا توجد بيانات", Toast.LENGTH_SHORT).show();
                                           }

                                       }

                                       @Override
                                       public void onCancelled(@NonNull DatabaseError error) {

                                       }
                                   });
                               }
                               else if(new SaveUser().getAccountType(getApplicationContext()).equals("ولي تلميذ")){
                                   // Parents are two levels deep, so the email path uses both the
                                   // group key and the parent key. The break exits only the inner
                                   // loop over one group's children.
                                   Parent p=new SaveUser().getParent(AdminActivity.this);
                                   Common.ref(AdminActivity.this).child("Parent").addListenerForSingleValueEvent(new ValueEventListener() {
                                       @Override
                                       public void onDataChange(@NonNull DataSnapshot snapshot) {
                                           boolean found=false;
                                           for (DataSnapshot parentsDataS:snapshot.getChildren()) {
                                               for (DataSnapshot parentS:parentsDataS.getChildren()) {
                                                   Parent parent=parentS.getValue(Parent.class);
                                                   if(parent.getId()==p.getId()&&parent.getNom().equals(p.getNom())&&parent.getPrenom().equals(p.getPrenom())){
                                                       found=true;
                                                       FirebaseAuth.getInstance(SplashActivity.initAndSelectApp(AdminActivity.this, Common.acadimy(AdminActivity.this))).getCurrentUser().delete()
                                                               .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                   @Override
                                                                   public void onSuccess(Void unused) {
                                                                       deleteData();
                                                                       Common.ref(AdminActivity.this).child("Parent").child(parentsDataS.getKey()).child(parentS.getKey()).child("email").setValue("");
                                                                       Intent adSignOut = new Intent(AdminActivity.this, LoginActivity.class);
                                                                       new SaveUser().saveData(AdminActivity.this,false);
                                                                       startActivity(adSignOut);
                                                                       finish();
                                                                       Common.dialog.dismiss();
                                                                   }
                                                               }).addOnFailureListener(deleteFailed);
                                                       break;
                                                   }
                                                   }
                                           }
                                           if(!found){
                                               Common.dialog.dismiss();
                                               Toast.makeText(AdminActivity.this, "لا توجد بيانات", Toast.LENGTH_SHORT).show();
                                           }

                                       }

                                       @Override
                                       public void onCancelled(@NonNull DatabaseError error) {

                                       }
                                   });
                               }
                               else if(new SaveUser().getAccountType(getApplicationContext()).equals("تلميذ")){
                                   // Students use the same two-level layout as parents, and the
                                   // blanked email sits at Student, then class key, then student
                                   // key, then email. The saved login is cleared with saveData,
                                   // the same method used for parents.
                                   Student s=new SaveUser().getStudent(AdminActivity.this);
                                   Common.ref(AdminActivity.this).child("Student").addListenerForSingleValueEvent(new ValueEventListener() {
                                       @Override
                                       public void onDataChange(@NonNull DataSnapshot shapshot) {
                                           boolean found=false;
                                           for (DataSnapshot studentDataS:shapshot.getChildren()) {
                                               for (DataSnapshot studentsS:studentDataS.getChildren()) {
                                                   Student student=studentsS.getValue(Student.class);
                                                   if(student.getId()==s.getId()&&student.getNom().equals(s.getNom())&&student.getPrenom().equals(s.getPrenom())){
                                                       found=true;
                                                       FirebaseAuth.getInstance(SplashActivity.initAndSelectApp(AdminActivity.this, Common.acadimy(AdminActivity.this))).getCurrentUser().delete()
                                                               .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                   @Override
                                                                   public void onSuccess(Void unused) {
                                                                       deleteData();
                                                                       Common.ref(AdminActivity.this).child("Student").child(studentDataS.getKey()).child(studentsS.getKey()).child("email").setValue("");
                                                                       Intent adSignOut = new Intent(AdminActivity.this, LoginActivity.class);
                                                                       new SaveUser().saveData(AdminActivity.this,false);
                                                                       startActivity(adSignOut);
                                                                       finish();
                                                                       Common.dialog.dismiss();
                                                                   }
                                                               }).addOnFailureListener(deleteFailed);
                                                       break;
                                                   }
                                                   }

                                           }
                                           if(!found){
                                               Common.dialog.dismiss();
                                               Toast.makeText(AdminActivity.this, "لا توجد بيانات", Toast.LENGTH_SHORT).show();
                                           }

                                       }

                                       @Override
                                       public void onCancelled(@NonNull DatabaseError error) {

                                       }
                                   });
                               }
                               }
                           }
                       });
                       break;

               }

                return true;
            }
        });
     }
    /**
     * These fields are declared after onCreate but are still set up before it runs, because Java
     * runs field initialisers during construction. classList3 gathers class keys during a refresh,
     * and listAllow holds the split permission entries.
     */
    private List<String> classList3=new ArrayList<>();
    private List<String> listAllow=new ArrayList<>();
 /**
  * Registers the static receiver for the connectivity-change broadcast against this activity's
  * context. The receiver must already be set when this is called.
  */
 public void InternetStatus(){
     registerReceiver(broadcastReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }
    /**
     * Returns the string "connected" or "disconnected" rather than a boolean, so callers compare
     * text. Having no active network, as in airplane mode, gives "disconnected", and so does a
     * network that exists but is still connecting.
     */
    public static String testInternet(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
        if(activeNetwork!=null && activeNetwork.getState() == NetworkInfo.State.CONNECTED ){
            return "connected";
        }
        return "disconnected";
    }
    /**
     * Deletes local rows by id for every entry in the four static lists, workers first and parents
     * last. Rows added to the tables after the lists were last loaded are not covered. The lists
     * themselves keep their entries after the rows are gone.
     */
    private void deleteData(){
     for (int i=0;i<workerListAll.size();i++){
         Common.dbHelper.deleteWorker(workerListAll.get(i).getId());
     }
        for (int i=0;i<teacherListAll.size();i++){
            Common.dbHelper.deleteTeacher(teacherListAll.get(i).getId());
        }

        for (int i=0;i<studentListAll.size();i++){
            Common.dbHelper.deleteStudent(studentListAll.get(i).getId());
        }
        for (int i=0;i<parentListAll.size();i++){
            Common.dbHelper.deleteParent(parentListAll.get(i).getId());
        }
    }

}
