package com.RalteTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.PopupMenu;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.RalteTec.DbHelper.DbHelper;
import com.RalteTec.view.activity.AdminActivity;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import org.junit.Before;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

/** Shared steps of the school-data tests: the director's log-in, the home's cards, the data pages. */
abstract class DirectorScreens extends AppTest {

    /**
     * AdminActivity keeps these lists in static fields, which outlive a single test in the same
     * JVM, so each test starts with no students, teachers, workers or parents left from the one
     * before.
     */
    @Before
    public void emptyLists() {
        AdminActivity.studentListAll.clear();
        AdminActivity.teacherListAll.clear();
        AdminActivity.workerListAll.clear();
        AdminActivity.parentListAll.clear();
    }

    /**
     * A new helper on each call, over the application context, so it sees whatever an earlier
     * helper wrote to the same database.
     */
    static DbHelper db() {
        return new DbHelper(app());
    }

    /** Logs in as the director and returns the home. */
    static Activity directorHome() {
        // The account has to exist, and idle() must let its write land, before the log-in screen
        // looks it up.
        director("modir@x.dz", "secret1", "1");
        idle();
        return next(logIn("مدير", "modir@x.dz", "secret1"));
    }

    /** Clicks the home's card with that label and returns the screen it opens. */
    static Activity card(Activity home, String label) {
        clickText(home.getWindow().getDecorView(), label);
        return next(home);
    }

    /** Shows the data screen's page (0 school, 1 students, 2 teachers, 3 workers, 4 parents for the director). */
    static View page(Activity data, int i) {
        return page(data, R.id.dataViewPager, i);
    }

    /**
     * Same as page(data, i) but for any ViewPager2 id, for screens whose pager is not
     * dataViewPager.
     */
    static View page(Activity data, int pagerId, int i) {
        ViewPager2 pager = data.findViewById(pagerId);
        // No smooth scroll, so after idle() the page's fragment is already attached.
        pager.setCurrentItem(i, false);
        idle();
        // FragmentStateAdapter tags each page fragment "f" plus its item id, which by default is
        // its position, so page 2 is found as "f2".
        View v = ((androidx.fragment.app.FragmentActivity) data).getSupportFragmentManager().findFragmentByTag("f" + i).getView();
        assertNotNull(v);
        return v;
    }
    /** A sheet: each row is its cells' values (String, Number, Calendar for a date, null for a blank cell, "-" for no cell); a null row is left blank. */
    static Uri xlsx(Object[]... rows) throws Exception {
        XSSFWorkbook wb = new XSSFWorkbook();
        Sheet sheet = wb.createSheet();
        for (int r = 0; r < rows.length; r++) {
            if (rows[r] == null) continue;
            Row row = sheet.createRow(r);
            for (int c = 0; c < rows[r].length; c++) {
                Object v = rows[r][c];
                if ("-".equals(v)) continue;
                if (v == null) row.createCell(c);
                else if (v instanceof Number) row.createCell(c).setCellValue(((Number) v).doubleValue());
                else if (v instanceof Calendar) row.createCell(c).setCellValue((Calendar) v);
                else row.createCell(c).setCellValue((String) v);
            }
        }
        // A temp file, since the import is handed a file URI rather than an open stream.
        File f = File.createTempFile("import", ".xlsx");
        try (FileOutputStream out = new FileOutputStream(f)) { wb.write(out); }
        return Uri.fromFile(f);
    }

    /**
     * Months are 1-based here: day(2009, 3, 5) sets Calendar's month field to 2, which is March
     * 5th. clear() drops the time of day, so the cell holds the date alone.
     */
    static Calendar day(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, d);
        return c;
    }

    /** Chooses the season, the import button's menu item, and hands the file back as the document picker would. */
    static void importFile(Activity data, View page, int menuItem, Uri file) {
        // The season has to be chosen first, since it comes before the import in the steps.
        choose((android.widget.AdapterView<?>) page.findViewById(R.id.adminSchoolSaison), "2025/2026");
        page.findViewById(R.id.dataExcelBtn).performClick();
        idle();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(menuItem));
        idle();
        // The picker is launched wrapped in a chooser, and the result is delivered to that same
        // intent so the screen's result handler matches it.
        Intent picker = shadowOf(data).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        shadowOf(data).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(file));
        idle();
    }


    /** A row of the students' sheet: 16 cells, the ones the import reads in place. */
    static Object[] student(double id, String nom, String prenom, String sex, String lieu, String year, String branch, int nbr, String system) {
        // The birth date sits at cell 4, the place at 9, the level, branch, class number and
        // system at 10 to 13. "x" only fills the places between them.
        return new Object[]{id, nom, prenom, sex, day(2009, 3, 5), "x", "x", "x", "x", lieu, year, branch, nbr, system, "x", "x"};
    }

    static final Object[] STUDENT_HEADER = {"رقم التعريف", "اللقب", "الإسم", "الجنس", "تاريخ الميلاد", "", "", "", "", "مكان الميلاد", "المستوى", "الشعبة", "القسم", "النظام", "", ""};

    /** A row of the staff sheet (data from row 4, 9 cells). */
    static Object[] staff(double id, String nom, String prenom, String grade, String matiere, int echlon) {
        return new Object[]{"", id, nom, prenom, day(1980, 1, 2), grade, matiere, echlon, ""};
    }

    static Uri staffSheet(Object[]... rows) throws Exception {
        // Three title rows plus the header at row 3, then the data from row 4. Two staff rows make
        // a sheet of 6.
        Object[][] all = new Object[4 + rows.length][];
        // One array is shared by the three title rows, which xlsx only reads.
        all[0] = all[1] = all[2] = new Object[]{"قائمة المستخدمين"};
        all[3] = new Object[]{"", "الرقم", "اللقب", "الإسم", "تاريخ الميلاد", "الرتبة", "المادة", "الدرجة", ""};
        System.arraycopy(rows, 0, all, 4, rows.length);
        return xlsx(all);
    }

    /** The school as the director first fills it: two students, two teachers, a supervisor, a ناظر, imported from the sheets. */
    static void importSchool(Activity data) throws Exception {
        View page = page(data, 0);
        importFile(data, page, R.id.student, xlsx(STUDENT_HEADER,
                student(101, "بن علي", "أحمد", "ذكر", "البليدة", "أولى", "جدع مشترك آداب", 1, "خارجي"),
                student(102, "سعدي", "مريم", "أنثى", "بوفاريك", "ثانية", "رياضيات", 2, "داخلي")));
        importFile(data, page, R.id.teacher, staffSheet(
                staff(501, "حداد", "كريم", "أستاذ التعليم الثانوي", "الرياضيات", 5),
                staff(502, "مرابط", "سعاد", "أستاذ رئيسي للتعليم الثانوي", "الفلسفة", 3),
                staff(601, "زروقي", "نبيل", "مشرف التربية", "", 4),
                staff(602, "بلقاسم", "فريد", "ناظر ثانوية", "", 6)));
    }
}
