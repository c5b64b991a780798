package com.RalteTec.view.activity;

import android.app.DatePickerDialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.model.Contine;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Report screen that fills its fields from the shared date in Common and recounts teachers and
 * restaurant records whenever a new date is picked.
 */
public class MostacharReportActivity extends AppCompatActivity {

    private ImageButton rapportBtnDate;
    private Button rapportCancelBtn, rapportSubmitBtn;
    private EditText rapportDate, rapportNbr, rapportTeacher, rapportStudent, rapportMostachar, rapportModir,
            rapportNader, rapportRepat1, rapportRepat2, rapportContine, rapportNbrG, rapportNbrF;
    private RadioButton mostacharReportRB, naderReportRB;

    /**
     * Only the first pair decides whether the restaurant fields are shown. The second pair holds
     * the counts displayed for the chosen date.
     */
    private int mataamAbsG = 0, mataamAbsF = 0;
    private int mataamAbsG2 = 0, mataamAbsF2 = 0;
    private String date, day;
    private int sumTeacherOfDay; // عدد الأساتذة الذين يقومون بالتدريس في هذا اليوم
    /**
     * This starts empty, and nothing on this screen adds to it. The per-date count over it gives
     * zero until it is filled.
     */
    private List<Contine> contineList=new ArrayList<>();

    /**
     * Binds the views, hides the restaurant fields when both first counters are zero, and counts
     * the teachers for the starting date. It also installs the date picker that redoes the counts.
     */
    private void findView() {
        Toolbar toolbar = findViewById(R.id.mostacharReportToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        rapportCancelBtn = findViewById(R.id.rapportCancelBtn);
        mostacharReportRB = findViewById(R.id.mostacharReportRB);
        mostacharReportRB.setChecked(true);
        naderReportRB = findViewById(R.id.naderReportRB);
        rapportDate = findViewById(R.id.rapportDate);
        rapportNbr = findViewById(R.id.rapportNbr);
        rapportTeacher = findViewById(R.id.rapportTeacher);
        rapportStudent = findViewById(R.id.rapportStudent);
        rapportMostachar = findViewById(R.id.rapportMostachar);
        rapportModir = findViewById(R.id.rapportModir);
        rapportNader = findViewById(R.id.rapportNader);
        rapportRepat1 = findViewById(R.id.rapportRepat1);
        rapportRepat2 = findViewById(R.id.rapportRepat2);
        rapportContine = findViewById(R.id.rapportContine);
        rapportNbrG = findViewById(R.id.rapportnbrG);
        rapportNbrF = findViewById(R.id.rapportnbrF);

        // Visibility is decided only here, once. A later date change never un-hides these fields,
        // so the check at the date callback repeats this same condition.
        if (mataamAbsG == 0 && mataamAbsF == 0) {
            rapportRepat1.setVisibility(View.GONE);
            rapportRepat2.setVisibility(View.GONE);
            rapportContine.setVisibility(View.GONE);
            rapportNbrG.setVisibility(View.GONE);
            rapportNbrF.setVisibility(View.GONE);
        } else {
            // Concatenating with an empty string turns each int count into the text the field
            // needs.
            rapportNbrG.setText("" + mataamAbsG2);
            rapportNbrF.setText("" + mataamAbsF2);
        }

        // The starting date comes from Common.dateCurrent. It must follow the "dd-M-yyyy" layout,
        // or the parse below fails.
        rapportDate.setText(Common.dateCurrent);
        // The same string is later compared with each record's date, so both must be written in
        // the same layout.
        date = rapportDate.getText().toString();
        rapportBtnDate = findViewById(R.id.rapportBtnDate);
        rapportSubmitBtn = findViewById(R.id.rapportSubmitBtn);

        // تحويل التاريخ النصي إلى تاريخ لمعرفة اليوم
        try {
            // The parser accepts one-digit days and months, so "7-3-2024" parses here. If the
            // parse fails, the exception is only printed and Common.d keeps whatever it held
            // before.
            Common.d = new SimpleDateFormat("dd-M-yyyy").parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // This runs even after a failed parse, so the weekday then comes from the earlier Common.d
        // value.
        Common.calendar.setTime(Common.d);
        // Calendar.DAY_OF_WEEK runs 1 for Sunday to 7 for Saturday. Subtracting 1 gives an index
        // from 0 to 6 into Common.days, with Sunday at 0.
        day = Common.days[Common.calendar.get(Calendar.DAY_OF_WEEK) - 1];
        // Reset before counting, because the same field is recounted after every date change.
        sumTeacherOfDay = 0;
        // حساب جميع الأساترة اللذين يقومون بالتدريس في هذا اليوم
        for (int i = 0; i < AdminActivity.teacherListAll.size(); i++) {
            if (day.equals("الأحد")) {
                if ((AdminActivity.teacherListAll.get(i).getD1().equals("اختر القسم") ||
                        AdminActivity.teacherListAll.get(i).getD2().equals("اختر القسم") ||
                        AdminActivity.teacherListAll.get(i).getD3().equals("اختر القسم") ||
                        AdminActivity.teacherListAll.get(i).getD4().equals("اختر القسم") ||
                        AdminActivity.teacherListAll.get(i).getD5().equals("اختر القسم") ||
                        AdminActivity.teacherListAll.get(i).getD6().equals("اختر القسم") ||
                        AdminActivity.teacherListAll.get(i).getD7().equals("اختر القسم") ||
                        AdminActivity.teacherListAll.get(i).getD8().equals("اختر القسم"))
                        &&
                        (AdminActivity.teacherListAll.get(i).getD1().equals("") ||
                                AdminActivity.teacherListAll.get(i).getD2().equals("") ||
                                AdminActivity.teacherListAll.get(i).getD3().equals("") ||
                                AdminActivity.teacherListAll.get(i).getD4().equals("") ||
                                AdminActivity.teacherListAll.get(i).getD5().equals("") ||
                                AdminActivity.teacherListAll.get(i).getD6().equals("") ||
                                AdminActivity.teacherListAll.get(i).getD7().equals("") ||
                                AdminActivity.teacherListAll.get(i).getD8().equals(""))) ;
                else {
                    sumTeacherOfDay++;
                }
            } else if (day.equals("الإثنين")) {
                if (AdminActivity.teacherListAll.get(i).getL1().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getL2().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getL3().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getL4().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getL5().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getL6().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getL7().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getL8().equals("اختر القسم")
                        &&
                        (AdminActivity.teacherListAll.get(i).getL1().equals("") &&
                                AdminActivity.teacherListAll.get(i).getL2().equals("") &&
                                AdminActivity.teacherListAll.get(i).getL3().equals("") &&
                                AdminActivity.teacherListAll.get(i).getL4().equals("") &&
                                AdminActivity.teacherListAll.get(i).getL5().equals("") &&
                                AdminActivity.teacherListAll.get(i).getL6().equals("") &&
                                AdminActivity.teacherListAll.get(i).getL7().equals("") &&
                                AdminActivity.teacherListAll.get(i).getL8().equals(""))) ;
                else {
                    sumTeacherOfDay++;
                }
            } else if (day.equals("الثلاثاء")) {
                if (AdminActivity.teacherListAll.get(i).getM1().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getM2().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getM3().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getM4().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getM5().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getM6().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getM7().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getM8().equals("اختر القسم")
                        &&
                        (AdminActivity.teacherListAll.get(i).getM1().equals("") &&
                                AdminActivity.teacherListAll.get(i).getM2().equals("") &&
                                AdminActivity.teacherListAll.get(i).getM3().equals("") &&
                                AdminActivity.teacherListAll.get(i).getM4().equals("") &&
                                AdminActivity.teacherListAll.get(i).getM5().equals("") &&
                                AdminActivity.teacherListAll.get(i).getM6().equals("") &&
                                AdminActivity.teacherListAll.get(i).getM7().equals("") &&
                                AdminActivity.teacherListAll.get(i).getM8().equals(""))) ;
                else {
                    sumTeacherOfDay++;
                }
            } else if (day.equals("الأربعاء")) {
                if (AdminActivity.teacherListAll.get(i).getR1().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getR2().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getR3().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getR4().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getR5().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getR6().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getR7().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getR8().equals("اختر القسم")
                        &&
                        (AdminActivity.teacherListAll.get(i).getR1().equals("") &&
                                AdminActivity.teacherListAll.get(i).getR2().equals("") &&
                                AdminActivity.teacherListAll.get(i).getR3().equals("") &&
                                AdminActivity.teacherListAll.get(i).getR4().equals("") &&
                                AdminActivity.teacherListAll.get(i).getR5().equals("") &&
                                AdminActivity.teacherListAll.get(i).getR6().equals("") &&
                                AdminActivity.teacherListAll.get(i).getR7().equals("") &&
                                AdminActivity.teacherListAll.get(i).getR8().equals(""))) ;
                else {
                    sumTeacherOfDay++;
                }
            } else if (day.equals("الخميس")) {
                if (AdminActivity.teacherListAll.get(i).getJ1().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getJ2().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getJ3().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getJ4().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getJ5().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getJ6().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getJ7().equals("اختر القسم") &&
                        AdminActivity.teacherListAll.get(i).getJ8().equals("اختر القسم")
                        &&
                        (AdminActivity.teacherListAll.get(i).getJ1().equals("") &&
                                AdminActivity.teacherListAll.get(i).getJ2().equals("") &&
                                AdminActivity.teacherListAll.get(i).getJ3().equals("") &&
                                AdminActivity.teacherListAll.get(i).getJ4().equals("") &&
                                AdminActivity.teacherListAll.get(i).getJ5().equals("") &&
                                AdminActivity.teacherListAll.get(i).getJ6().equals("") &&
                                AdminActivity.teacherListAll.get(i).getJ7().equals("") &&
                                AdminActivity.teacherListAll.get(i).getJ8().equals(""))) ;
                else {
                    sumTeacherOfDay++;
                }
            }
        }

        // تحديث عدد الأكلات بعد تغيير التاريخ
        rapportBtnDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A freshly built DatePicker holds today's date. It is used only to read the day,
                // month and year that seed the dialog.
                DatePicker datePicker = new DatePicker(MostacharReportActivity.this);
                int currentDay = datePicker.getDayOfMonth();
                // DatePicker months are zero-based, so January is 0. The dialog takes them in that
                // same form.
                int currentMonth = datePicker.getMonth();
                int currentYear = datePicker.getYear();

                Common.datePickerDialog = new DatePickerDialog(MostacharReportActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // The text is built as day-month-year with no zero padding. For example,
                        // the 5th of month index 2 in 2024 gives "5-3-2024", which fits the
                        // "dd-M-yyyy" pattern.
                        StringBuilder time = new StringBuilder();
                        time.append(dayOfMonth + "-");
                        // The +1 turns the zero-based month into the calendar month before it goes
                        // into the text.
                        time.append(month + 1 + "-");
                        time.append(year);

                        rapportDate.setText(time.toString());
                        // The field keeps this string because it is both parsed for the weekday
                        // and compared word for word with record dates.
                        date = time.toString();

                        // تحويل التاريخ النصي إلى تاريخ لمعرفة اليوم
                        try {
                            // As in the starting parse, a failure only prints the exception and
                            // leaves Common.d at its earlier value.
                            Common.d = new SimpleDateFormat("dd-M-yyyy").parse(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // Reset both counts so that records from an earlier pick are not added in
                        // again.
                        mataamAbsG2 = 0;
                        mataamAbsF2 = 0;
                        // عد سجلات المطعم الخاصة بهذا التاريخ
                        for (int i = 0; i < contineList.size(); i++) {
                            // A record counts only when its test value is "0" and its date text is
                            // exactly equal to the picked date. So "05-3-2024" would not match
                            // "5-3-2024".
                            if (contineList.get(i).getTest().equals("0") && contineList.get(i).getDate().equals(date)) {
                                // The third character of id2's decimal text sorts the record. '0'
                                // goes to the G count and anything else to the F count. For
                                // example, id2 1203 gives '0', so it counts as G. An id2 with
                                // fewer than three digits makes charAt throw.
                                if (String.valueOf(contineList.get(i).getId2()).charAt(2) == '0') {
                                    mataamAbsG2++;
                                } else {
                                    mataamAbsF2++;
                                }
                            }
                        }
                        // This repeats the visibility test from findView, so the hidden fields are
                        // never written to.
                        if (mataamAbsG == 0 && mataamAbsF == 0) {
                            // لاش تظهر لانها مخفية
                        } else {
                            rapportNbrG.setText(mataamAbsG2 + "");
                            rapportNbrF.setText(mataamAbsF2 + "");
                        }

                        // The weekday is taken from Common.d after the parse above, so it follows
                        // the newly picked date only when that parse succeeded.
                        Common.calendar.setTime(Common.d);
                        day = Common.days[Common.calendar.get(Calendar.DAY_OF_WEEK) - 1];
                        // Reset before the recount so the total reflects only the newly picked
                        // day.
                        sumTeacherOfDay = 0;
                        // حساب جميع الأساترة اللذين يقومون بالتدريس في هذا اليوم
                        for (int i = 0; i < AdminActivity.teacherListAll.size(); i++) {
                            if (day.equals("الأحد")) {
                                if ((AdminActivity.teacherListAll.get(i).getD1().equals("اختر القسم") ||
                                        AdminActivity.teacherListAll.get(i).getD2().equals("اختر القسم") ||
                                        AdminActivity.teacherListAll.get(i).getD3().equals("اختر القسم") ||
                                        AdminActivity.teacherListAll.get(i).getD4().equals("اختر القسم") ||
                                        AdminActivity.teacherListAll.get(i).getD5().equals("اختر القسم") ||
                                        AdminActivity.teacherListAll.get(i).getD6().equals("اختر القسم") ||
                                        AdminActivity.teacherListAll.get(i).getD7().equals("اختر القسم") ||
                                        AdminActivity.teacherListAll.get(i).getD8().equals("اختر القسم"))
                                        &&
                                        (AdminActivity.teacherListAll.get(i).getD1().equals("") ||
                                                AdminActivity.teacherListAll.get(i).getD2().equals("") ||
                                                AdminActivity.teacherListAll.get(i).getD3().equals("") ||
                                                AdminActivity.teacherListAll.get(i).getD4().equals("") ||
                                                AdminActivity.teacherListAll.get(i).getD5().equals("") ||
                                                AdminActivity.teacherListAll.get(i).getD6().equals("") ||
                                                AdminActivity.teacherListAll.get(i).getD7().equals("") ||
                                                AdminActivity.teacherListAll.get(i).getD8().equals(""))) ;
                                else {
                                    sumTeacherOfDay++;
                                }
                            } else if (day.equals("الإثنين")) {
                                if (AdminActivity.teacherListAll.get(i).getL1().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getL2().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getL3().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getL4().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getL5().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getL6().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getL7().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getL8().equals("اختر القسم")
                                        &&
                                        (AdminActivity.teacherListAll.get(i).getL1().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getL2().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getL3().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getL4().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getL5().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getL6().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getL7().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getL8().equals(""))) ;
                                else {
                                    sumTeacherOfDay++;
                                }
                            } else if (day.equals("الثلاثاء")) {
                                if (AdminActivity.teacherListAll.get(i).getM1().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getM2().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getM3().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getM4().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getM5().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getM6().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getM7().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getM8().equals("اختر القسم")
                                        &&
                                        (AdminActivity.teacherListAll.get(i).getM1().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getM2().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getM3().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getM4().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getM5().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getM6().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getM7().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getM8().equals(""))) ;
                                else {
                                    sumTeacherOfDay++;
                                }
                            } else if (day.equals("الأربعاء")) {
                                if (AdminActivity.teacherListAll.get(i).getR1().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getR2().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getR3().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getR4().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getR5().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getR6().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getR7().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getR8().equals("اختر القسم")
                                        &&
                                        (AdminActivity.teacherListAll.get(i).getR1().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getR2().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getR3().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getR4().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getR5().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getR6().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getR7().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getR8().equals(""))) ;
                                else {
                                    sumTeacherOfDay++;
                                }
                            } else if (day.equals("الخميس")) {
                                if (AdminActivity.teacherListAll.get(i).getJ1().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getJ2().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getJ3().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getJ4().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getJ5().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getJ6().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getJ7().equals("اختر القسم") &&
                                        AdminActivity.teacherListAll.get(i).getJ8().equals("اختر القسم")
                                        &&
                                        (AdminActivity.teacherListAll.get(i).getJ1().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getJ2().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getJ3().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getJ4().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getJ5().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getJ6().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getJ7().equals("") &&
                                                AdminActivity.teacherListAll.get(i).getJ8().equals(""))) ;
                                else {
                                    sumTeacherOfDay++;
                                }
                            }
                        }
                    }
                }, currentYear, currentMonth, currentDay);
                // عرض خانة التاريخ
                Common.datePickerDialog.show();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // finish() is called after the default back handling.
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen; super is still called for every item.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
