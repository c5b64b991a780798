package com.RalteTec.view.activity;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import com.RalteTec.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TeacherPlanningActivity extends AppCompatActivity {

    private Toolbar teacherPlanningToolbar;
    private LinearLayout planningTeacherNameLL, planningTeacherLL;

    private Spinner teacherPlanningNameSP, teacherPlanningMatiereSP;

    private TextView d1, d2, d3, d4, d5, d6, d7, d8;
    private TextView r1, r2, r3, r4, r5, r6, r7, r8;
    private TextView l1, l2, l3, l4, l5, l6, l7, l8;
    private TextView m1, m2, m3, m4, m5, m6, m7, m8;
    private TextView j1, j2, j3, j4, j5, j6, j7, j8;

    /**
     * Must run after the layout is set, or every findViewById here returns null. It binds the
     * toolbar, both spinners and a grid of five rows (d, l, m, r, j) by eight slots, each id
     * doubling its field's letter (d1 binds dd1).
     */
    private void teacherFind() {

        // linear layout
        planningTeacherNameLL = findViewById(R.id.planningTeacherNameLL);
        planningTeacherLL = findViewById(R.id.planningTeacherLL);
        // toolbar
        teacherPlanningToolbar = (Toolbar) findViewById(R.id.teacherPlanningToolbar);
        // This must come before the two calls below: getSupportActionBar() returns the toolbar
        // only once it is installed as the action bar.
        setSupportActionBar(teacherPlanningToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        teacherPlanningMatiereSP = findViewById(R.id.teacherPlanningMatiereSP);
        teacherPlanningNameSP = findViewById(R.id.teacherPlanningNameSP);

        // planning cells
        d1 = findViewById(R.id.dd1);
        d2 = findViewById(R.id.dd2);
        d3 = findViewById(R.id.dd3);
        d4 = findViewById(R.id.dd4);
        d5 = findViewById(R.id.dd5);
        d6 = findViewById(R.id.dd6);
        d7 = findViewById(R.id.dd7);
        d8 = findViewById(R.id.dd8);

        l1 = findViewById(R.id.ll1);
        l2 = findViewById(R.id.ll2);
        l3 = findViewById(R.id.ll3);
        l4 = findViewById(R.id.ll4);
        l5 = findViewById(R.id.ll5);
        l6 = findViewById(R.id.ll6);
        l7 = findViewById(R.id.ll7);
        l8 = findViewById(R.id.ll8);

        m1 = findViewById(R.id.mm1);
        m2 = findViewById(R.id.mm2);
        m3 = findViewById(R.id.mm3);
        m4 = findViewById(R.id.mm4);
        m5 = findViewById(R.id.mm5);
        m6 = findViewById(R.id.mm6);
        m7 = findViewById(R.id.mm7);
        m8 = findViewById(R.id.mm8);

        r1 = findViewById(R.id.rr1);
        r2 = findViewById(R.id.rr2);
        r3 = findViewById(R.id.rr3);
        r4 = findViewById(R.id.rr4);
        r5 = findViewById(R.id.rr5);
        r6 = findViewById(R.id.rr6);
        r7 = findViewById(R.id.rr7);
        r8 = findViewById(R.id.rr8);

        j1 = findViewById(R.id.jj1);
        j2 = findViewById(R.id.jj2);
        j3 = findViewById(R.id.jj3);
        j4 = findViewById(R.id.jj4);
        j5 = findViewById(R.id.jj5);
        j6 = findViewById(R.id.jj6);
        j7 = findViewById(R.id.jj7);
        j8 = findViewById(R.id.jj8);
    }

    // "a,b" is shown on two lines; the placeholder choice is shown empty
    private void setCellText(String string, TextView cellMatiere) {

        // string must be non-null. With a comma, only the first two parts are shown, so "a,b,c"
        // displays "a" and "b" on two lines.
        if (string.contains(",")){
            List<String> name = new ArrayList<String>();
            name = Arrays.asList(string.split(","));
            cellMatiere.setText(name.get(0)+"\n"+name.get(1));
        }
        else{
            // Only an exact match is blanked; the placeholder with extra spaces is shown as is.
            if (string.equals("اختر القسم"))
                string = "";
            cellMatiere.setText(string);
        }
    }

    /**
     * Keeps the text before the first comma: "a,b" gives "a", and a value with no comma comes back
     * unchanged. value must be non-null.
     */
    String test(String value){
        if(value.contains(",")){
            List<String> splitedValue = new ArrayList<String>();
            splitedValue = Arrays.asList(value.split(","));
            value = splitedValue.get(0);
        }
        return value;
    }
}
