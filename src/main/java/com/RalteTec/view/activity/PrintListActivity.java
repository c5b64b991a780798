/*
 * Shows a list of printable item labels, chosen by the "TYPE" intent extra, in a RecyclerView
 * backed by ListPrintAdapter. On creation it puts a new DbHelper into the shared Common.dbHelper,
 * binds the toolbar and list, and loads three student-note lists into public static fields. It
 * then requests a permission through AdminActivity if the check fails, builds the label list for
 * the requested type, and attaches the adapter. The toolbar home button and the back key both
 * close the screen.
 */
package com.RalteTec.view.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.Common;
import com.RalteTec.DbHelper.DbHelper;
import com.RalteTec.R;
import com.RalteTec.adapter.ListPrintAdapter;
import com.RalteTec.model.DaftarNossos;
import com.RalteTec.model.StudentNote;

import java.util.ArrayList;
import java.util.List;

public class PrintListActivity extends AppCompatActivity {
    /**
     * Public static font, loaded again from R.font.a each time onCreate runs.
     */
    public static Typeface typeface;
    /**
     * These three lists are replaced by DbHelper results on every onCreate, so the empty lists
     * created here only stand until the first load.
     */
    public static List<StudentNote> sn1=new ArrayList<StudentNote>();
    public static List<StudentNote> sn2=new ArrayList<StudentNote>();
    public static List<StudentNote> sn3=new ArrayList<StudentNote>();


    private Toolbar teacherListPrintToolbar;
    private RecyclerView teacherListPrintRV;
    /**
     * Labels shown in the list, filled once per onCreate: 10 entries for "teacher", 23 for
     * "student" and 15 for "teacherStudent".
     */
    private List<String> listPrint=new ArrayList<>();
    private DaftarNossos daftarNossos;
    private String intentTypePrint;
    private ListPrintAdapter teacherListAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_list_print);
        typeface = ResourcesCompat.getFont(this, R.font.a);

        // The new DbHelper replaces whatever Common.dbHelper held before, so the three queries
        // below run through this activity's context.
        Common.dbHelper=new DbHelper(this);
        // Must run before the branches below, because each of them uses teacherListPrintRV, which
        // this call looks up.
        teacherFind();

        sn1 = Common.dbHelper.getStudentNoteData();
        sn2 = Common.dbHelper.getStudentNoteData2();
        sn3 = Common.dbHelper.getStudentNoteData3();

        // The permission is only requested, not awaited, so the list below is built whatever the
        // user answers.
        if (!AdminActivity.checkPermission2(this)) {
            AdminActivity.requestPermission(this);
        }

        // A missing extra gives null here, and the equals call below then throws. A value that
        // matches none of the four branches leaves the RecyclerView with no adapter.
        intentTypePrint=getIntent().getStringExtra("TYPE");

        // Ten teacher entries. Their order sets their positions in the list, so inserting a label
        // moves every label after it down one position.
        if(intentTypePrint.equals("teacher")) {
            listPrint.add("قائمة الأساتذة");
            listPrint.add("قائمة حسب الهاتف والبريد الإلكتروني ");
            listPrint.add("الأساتذة المكونين");
            listPrint.add("الأساتذة الرئيسيين");
            listPrint.add("الأساتذة المتعاقدين");
            listPrint.add("منسقي المواد");
            listPrint.add("منسقي الأقسام");
            listPrint.add("ساعات الإستقبال");
            listPrint.add("الإسن\u0640\u0640\u0640اد");
            listPrint.add("كشف غياب شهري للأساتذة");

            teacherListAdapter = new ListPrintAdapter(this, daftarNossos, listPrint, 1, intentTypePrint);
            teacherListPrintRV.setLayoutManager(new LinearLayoutManager(this));
            teacherListAdapter.notifyDataSetChanged();
            teacherListPrintRV.setAdapter(teacherListAdapter);
        }
        else if(intentTypePrint.equals("student")) {
            listPrint.add("كشف الحضور الشهري");
            listPrint.add("قوائم التلاميذ ");
            listPrint.add("قوائم التلاميذ بالولي ورقم الهاتف ");
            listPrint.add("محضر تسليم كشوف النقاط");
            listPrint.add("قائمة التلاميذ الداخليين");
            listPrint.add("قائمة التلاميذ النصف داخلي");
            listPrint.add("قائمة التلاميذ الخارجيين");
            listPrint.add("قائمة التلاميذ المعوزين");
            listPrint.add("قائمة التلاميذ المرضى وذوي الاحتياجات الخاصة");
            listPrint.add("قائمة التلاميذ المعيدين");
            listPrint.add("تعداد التلاميذ");
            listPrint.add("قائمة التلاميذ المعفيين من التربية البدنية");
            listPrint.add("قائمة التلاميذ اليتامى");
            listPrint.add("قائمة حالات إنفصال الوالدين");
            listPrint.add("قائمة أبناء القطاع");
            listPrint.add("قوائم حقوق التمدرس");
            listPrint.add("قائمة الممنوحين");
            listPrint.add("قائمة غير الممنوحين");
            listPrint.add("قائمة مندوبي الأقسام");
            listPrint.add("نسبة غيابات التلاميذ الشهرية");
            listPrint.add("بطاقات التلاميذ");
            listPrint.add("بطاقات المكتبة");
            listPrint.add("بطاقات الإطعام");

            teacherListAdapter = new ListPrintAdapter(this, daftarNossos, listPrint, 1, intentTypePrint);
            teacherListPrintRV.setLayoutManager(new LinearLayoutManager(this));
            teacherListAdapter.notifyDataSetChanged();
            teacherListPrintRV.setAdapter(teacherListAdapter);
        }
        else if(intentTypePrint.equals("teacherStudent")) {
            listPrint.add("متابعة التلاميذ");
            listPrint.add("قوائم التنقيط");
            listPrint.add("قوائم التنقيط فارغة");
            listPrint.add("قوائم التلاميذ");
            listPrint.add("قائمة مندوبي الأقسام");
            listPrint.add("قوائم التلاميذ بالولي ورقم الهاتف");
            listPrint.add("قائمة التلاميذ الداخليين");
            listPrint.add("قائمة التلاميذ النصف داخلي");
            listPrint.add("قائمة التلاميذ الخارجيين");
            listPrint.add("قائمة التلاميذ المعوزين");
            listPrint.add("قائمة التلاميذ المرضى وذوي الاحتياجات الخاصة");
            listPrint.add("قائمة التلاميذ المعيدين");
            listPrint.add("قائمة التلاميذ اليتامى");
            listPrint.add("قائمة حالات إنفصال الوالدين");
            listPrint.add("قائمة أبناء القطاع");
            teacherListAdapter = new ListPrintAdapter(this, daftarNossos, listPrint, 1, intentTypePrint);
            teacherListPrintRV.setLayoutManager(new LinearLayoutManager(this));
            teacherListAdapter.notifyDataSetChanged();
            teacherListPrintRV.setAdapter(teacherListAdapter);
        }
        else if(intentTypePrint.equals("notification")) {
            // Uses AdminActivity's static teacherListNot instead of listPrint, so the screen shows
            // whatever that list holds when it opens.
            teacherListAdapter = new ListPrintAdapter(this, daftarNossos, AdminActivity.teacherListNot, 1, intentTypePrint);
            teacherListPrintRV.setLayoutManager(new LinearLayoutManager(this));
            teacherListAdapter.notifyDataSetChanged();
            teacherListPrintRV.setAdapter(teacherListAdapter);
        }


    }

    /**
     * Installs the toolbar as the action bar and turns on the up arrow that onOptionsItemSelected
     * handles. getSupportActionBar returns non-null only after setSupportActionBar has been
     * called.
     */
    private void teacherFind() {
        teacherListPrintToolbar=findViewById(R.id.teacherListPrintToolbar);
        setSupportActionBar(teacherListPrintToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        teacherListPrintRV=findViewById(R.id.teacherListPrintRV);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
       finish();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // Finishes on home but still passes the item to super, whose return value is returned.
        if(id == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
