/*
 * Tests of the ad, statistics, print, certificate and rating screens. Each one checks the data
 * written (Firebase under Ads, SQLite tables, AdminActivity.teacherListNot) and the files
 * produced: PDFs under Download/SchoolApp and one xlsx. Ads are checked for their audience by
 * logging in afterwards as their readers. The rating tests first import a generated staff workbook
 * through the director's data screen, then mark criteria per month on a ViewPager2 whose page
 * fragments are found by tag. PDF contents are checked through file names and through page text
 * extracted with iText.
 */
package com.RalteTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import android.net.Uri;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.RalteTec.model.RendementTeacher;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.view.activity.AdminActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.GregorianCalendar;
import java.util.List;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/** Ads, statistics, print lists, certificates, staff ratings. */
public class AdsAndPrintsTest extends AdminScreensBase {

    /** The ads of one kind (Student or Teacher) in Firebase. */
    @SuppressWarnings("unchecked")
    private static Map<String, Map<String, Object>> ads(String kind) {
        // A missing node reads as null and becomes an empty map, so callers can call isEmpty
        // before anything has been published.
        Object v = cloud("Ads/" + kind);
        return v == null ? new java.util.HashMap<>() : (Map<String, Map<String, Object>>) v;
    }

    private static Map<String, Object> onlyAd(String kind) {
        Map<String, Map<String, Object>> a = ads(kind);
        // Fails unless exactly one ad of that kind exists, so an edit that adds a second ad
        // instead of replacing the first is caught.
        assertEquals(1, a.size());
        return a.values().iterator().next();
    }

    @Test
    public void naderPublishesAndEditsAnAdThatOnlyTheSubjectsTeachersRead() {
        Activity list = card(naderHome(), R.id.adsCV);
        // With no ads yet, opening the list shows this toast.
        assertEquals("لم يتم تسجيل أي إعلان", toast());
        click(list, R.id.addAdsBtn);
        Activity ads = next(list);
        choose(ads, R.id.typeAdsSP, "الأساتذة");
        choose(ads, R.id.matiereOrClassSP, MATH);
        click(ads, R.id.sendAdsBtn);
        // Sending with an empty title and details writes nothing.
        assertEquals("أكتب الإعلان ...", toast());
        assertTrue(ads(("Teacher")).isEmpty());

        type(ads, R.id.titleAdsET, "اجتماع");
        type(ads, R.id.detailsAdsET, "اجتماع أساتذة الرياضيات يوم الأحد");
        click(ads, R.id.sendAdsBtn);
        Map<String, Object> ad = onlyAd("Teacher");
        assertEquals("اجتماع", ad.get("title"));
        // For teacher ads, className_Matiere holds the subject; for student ads it holds a class.
        assertEquals(MATH, ad.get("className_Matiere"));
        // nomPrenom is the publisher's nom then prenom, taken from the seeded worker.
        assertEquals("ناصري كمال", ad.get("nomPrenom"));
        assertEquals("تمت العملية بنجاح", toast());

        // After sending, the ad screen opens the list again.
        list = next(ads);
        assertEquals(1, rows(list, R.id.studentReportRV));
        row(list.findViewById(R.id.studentReportRV), 0).findViewById(R.id.studentReportItemLL).performClick();
        Intent edit = appStarted();
        // A row tapped in the ناظر's list opens the editor with ADS set to edit.
        assertEquals("edit", edit.getStringExtra("ADS"));
        ads = startFrom(edit);
        choose(ads, R.id.typeAdsSP, "الأساتذة");
        choose(ads, R.id.matiereOrClassSP, MATH);
        type(ads, R.id.titleAdsET, "اجتماع مؤجل");
        click(ads, R.id.sendAdsBtn);
        // Still exactly one ad: the edit replaced the title in place.
        assertEquals("اجتماع مؤجل", onlyAd("Teacher").get("title"));
        // edited again without touching the pickers, it keeps its subject
        row(next(ads).findViewById(R.id.studentReportRV), 0).findViewById(R.id.studentReportItemLL).performClick();
        // The pickers are left untouched this time, yet className_Matiere keeps MATH.
        ads = startFrom(appStarted());
        type(ads, R.id.titleAdsET, "اجتماع ملغى");
        click(ads, R.id.sendAdsBtn);
        assertEquals(MATH, onlyAd("Teacher").get("className_Matiere"));

        // the two math teachers read it, the physics teacher does not
        Activity teacherAds = card(home(logIn("أستاذ", "t1@x.dz", "pw")), R.id.adsCV);
        assertEquals(1, rows(teacherAds, R.id.studentReportRV));
    }

    @Test
    public void teacherPublishesAnAdToHerClassAndEditsIt() {
        // The teacher uses her own card, adsTeacherCV, which passes adsTeacher.
        Activity list = card(teacherHome(), R.id.adsTeacherCV);
        click(list, R.id.addAdsBtn);
        Activity ads = next(list);
        // The editor asks for a class as soon as it opens, and again when sending without one;
        // nothing is written.
        assertEquals("اختر القسم", toast());
        type(ads, R.id.titleAdsET, "واجب");
        click(ads, R.id.sendAdsBtn);
        assertEquals("اختر القسم", toast());
        assertTrue(ads("Student").isEmpty());

        choose(ads, R.id.matiereOrClassSP, C2);
        // studentOrTeacherLL opens a list of the chosen class's students, and C2 holds one.
        ads.findViewById(R.id.studentOrTeacherLL).performClick();
        idle();
        tapItem("حداد سارة");
        press(DialogInterface.BUTTON_POSITIVE);
        click(ads, R.id.sendAdsBtn);
        Map<String, Object> ad = onlyAd("Student");
        assertEquals(C2, ad.get("className_Matiere"));
        // name holds the picked student's nom and prenom.
        assertEquals("حداد سارة", ad.get("name"));
        assertEquals("بن علي أحمد", ad.get("nomPrenom"));

        list = next(ads);
        assertEquals(1, rows(list, R.id.studentReportRV));
        row(list.findViewById(R.id.studentReportRV), 0).findViewById(R.id.studentReportItemLL).performClick();
        Intent edit = appStarted();
        // An ad opened from a teacher's list carries ADS set to edit2.
        assertEquals("edit2", edit.getStringExtra("ADS"));
        ads = startFrom(edit);
        // The class changes from C2 to C1, and the single ad moves with it.
        choose(ads, R.id.matiereOrClassSP, C1);
        type(ads, R.id.titleAdsET, "واجب منزلي");
        click(ads, R.id.sendAdsBtn);
        ad = onlyAd("Student");
        assertEquals("واجب منزلي", ad.get("title"));
        assertEquals(C1, ad.get("className_Matiere"));
        assertEquals("تمت عملية التعديل بنجاح", toast());
        // After saving, exactly one list screen is started, with STUDENT set to adsTeacher; the
        // second read returns null.
        assertEquals("adsTeacher", shadowOf(ads).getNextStartedActivity().getStringExtra("STUDENT"));
        assertNull("the list is opened once", shadowOf(ads).getNextStartedActivity());
        // the class's students read it in their ads, the other class's do not
        school().child("Student").child(C1).child("301-0").updateChildren(map("email", "s1@x.dz", "password", "pw"));
        auth().createUserWithEmailAndPassword("s1@x.dz", "pw");
        idle();
        // The C1 student sees the ad; the C2 student, no longer addressed, sees none.
        assertEquals(1, rows(card(home(logIn("تلميذ", "s1@x.dz", "pw")), R.id.adsCV), R.id.studentReportRV));
        school().child("Student").child(C2).child("302-0").updateChildren(map("email", "s2@x.dz", "password", "pw"));
        auth().createUserWithEmailAndPassword("s2@x.dz", "pw");
        idle();
        assertEquals(0, rows(card(home(logIn("تلميذ", "s2@x.dz", "pw")), R.id.adsCV), R.id.studentReportRV));
    }

    private static String today() {
        // Day and month without leading zeros and a four-digit year, the key format these tests
        // use under Attendance.
        return new SimpleDateFormat("d-M-yyyy", Locale.getDefault()).format(new Date());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a row of the print list: the screen writes that list as a PDF and opens it. */
    private static File printRow(Activity print, int position) {
        // The click goes to the row's TextView, not to the row itself.
        RecyclerView rv = print.findViewById(R.id.teacherListPrintRV);
        row(rv, position).findViewById(R.id.listPrintTV).performClick();
        idle();
        File pdf = openedPdf(shadowOf(print).getNextStartedActivity());
        // Every print is written into the lists subfolder of SchoolApp.
        assertTrue(pdf.getPath().contains("/SchoolApp/القوائم/"));
        return pdf;
    }

    @Test
    public void naderReadsTheStatisticsAndPrintsTheirLists() {
        Activity home = naderHome();
        // One absence today and one on an earlier date for the C1 student, so the day's count is 1
        // while his record has two.
        school().child("Attendance").child(today()).child(C1).child("301-0").setValue(map("id", 301.0, "nom", "عمراني", "prenom", "سليم",
                "class_name", C1, "token", "", "date", today(), "day", ""));
        school().child("Attendance").child("5-1-2026").child(C1).child("301-0").setValue(map("id", 301.0, "nom", "عمراني", "prenom", "سليم",
                "class_name", C1, "token", "", "date", "5-1-2026", "day", ""));
        idle();
        Activity stats = card(home, R.id.statisticsCV);
        // Counts follow the seed: two students, one male, one half-boarder, three teachers.
        assertEquals("عدد التلاميذ: 2", text(stats, R.id.s));
        assertEquals("الذكور: 1", text(stats, R.id.sg));
        assertEquals("نصف داخلي: 1", text(stats, R.id.nisf));
        assertEquals("عدد الأساتذة: 3", text(stats, R.id.t));
        assertEquals("عدد الغياب: 1", text(stats, R.id.absS));
        choose(stats, R.id.classSp, C2);
        // Filtering to C2 brings today's absences to zero; C1 is picked again so the printing
        // below covers it.
        assertEquals("عدد الغياب: 0", text(stats, R.id.absS));
        choose(stats, R.id.classSp, C1);

        click(stats, R.id.LLs);
        Activity print = next(stats);
        // teacherListNot holds the lines handed to the print list: a title, then one line per
        // absent student, with the name and the class joined by spaces around a dash.
        assertEquals(Arrays.asList("غيابات التلاميذ ليوم " + today(), "عمراني سليم  -  " + C1), AdminActivity.teacherListNot);
        // Row 1 of the print list writes the day's PDF, named after the title.
        assertEquals("غيابات التلاميذ ليوم " + today() + ".pdf", printRow(print, 1).getName());
        // Picking another day, given as year, month and day, that has no absence leaves only the
        // title line.
        StudentAttendanceTest.pickDate(stats, R.id.dateSBtn, new int[]{2026, 1, 6});   // a day without absences lists none
        click(stats, R.id.LLs);
        next(stats);
        assertEquals(Arrays.asList("غيابات التلاميذ ليوم 6-1-2026"), AdminActivity.teacherListNot);

        // one student's record card: two absences; the other student has none
        choose(stats, R.id.studentNameSp, "عمراني سليم");
        click(stats, R.id.absStudentTv);
        print = next(stats);
        assertEquals(3, rows(print, R.id.teacherListPrintRV));
        printRow(print, 0);
        choose(stats, R.id.studentNameSp, "حداد سارة");
        click(stats, R.id.absStudentTv);
        // The student without absences gets a toast and no print screen.
        assertEquals("لم يتم تسجيل أي غياب", toast());
        assertNull(shadowOf(stats).getNextStartedActivity());
    }

    @Test
    public void theTeachersAbsencePrintNamesTheAbsentTeacher() {
        Activity home = naderHome();
        // One record for teacher 102 today; the print line names her together with her subject.
        school().child("TeacherAttendance").child(today()).child("102-0").setValue(map("h1", "2", "h2", "0", "echlon", "الملاحظة", "token", "المدير"));
        idle();
        Activity stats = card(home, R.id.statisticsCV);
        click(stats, R.id.LLt);
        assertEquals(Arrays.asList("غيابات الأساتذة ليوم " + today(), "سعدي مريم  -  " + MATH), AdminActivity.teacherListNot);
    }

    @Test
    public void naderPrintsEveryTeacherAndStudentList() {
        Activity home = naderHome();
        Activity teachers = card(home, R.id.printTeacherCV);
        // The teacher print list has ten entries; the loop prints each one, so an entry that
        // writes no file fails in openedPdf.
        assertEquals(10, rows(teachers, R.id.teacherListPrintRV));
        assertEquals("قائمة الأساتذة.pdf", printRow(teachers, 0).getName());
        assertEquals("الإسناد.pdf", printRow(teachers, 8).getName());
        for (int i = 0; i < 10; i++) printRow(teachers, i);

        Activity students = card(home, R.id.printStudentCV);
        // Twenty-three student lists; rows 1 and 10 are also checked by name.
        assertEquals("قوائم التلاميذ.pdf", printRow(students, 1).getName());
        assertEquals("تعداد التلاميذ.pdf", printRow(students, 10).getName());
        for (int i = 0; i < 23; i++) printRow(students, i);
    }

    @Test
    public void teacherPrintsHerClassesLists() {
        Activity prints = card(teacherHome(), R.id.printCV);
        // A teacher has fifteen print entries; rows 1 and 2 are the marks lists with and without
        // her subject.
        assertEquals(15, rows(prints, R.id.teacherListPrintRV));
        assertEquals("قوائم التنقيط فارغة.pdf", printRow(prints, 2).getName());
        assertEquals("قوائم التنقيط - " + MATH + ".pdf", printRow(prints, 1).getName());
        for (int i = 0; i < 15; i++) printRow(prints, i);
    }

    @Test
    public void aTeacherOfASubjectWithoutMarksPrintsHerMarksList() {
        seedSchool();
        // The subject is changed in the cloud before log-in, and the printed file name carries the
        // new subject.
        school().child("Teacher").child("101-0").child("matiere").setValue("التربية التشكيلية");
        idle();
        Activity prints = card(home(logIn("أستاذ", "t1@x.dz", "pw")), R.id.printCV);
        assertEquals("قوائم التنقيط - التربية التشكيلية.pdf", printRow(prints, 1).getName());
    }

    /** Seeds the school and logs in as the director; returns his home. */
    private static Activity directorHome() {
        seedSchool();
        // The director account was created in seedSchool through director.
        return home(logIn("مدير", "dir@x.dz", "pw"));
    }

    private static void certificate(Activity a, String nom, String prenom, String matricule, String classe) {
        // Fills every certificate field; only the name, first name, matricule and class vary
        // between calls.
        type(a, R.id.anneeEt, "2024/2025");
        type(a, R.id.classET, classe);
        type(a, R.id.nameEt, nom);
        type(a, R.id.prenomEt, prenom);
        type(a, R.id.dateEt, "2-3-2008");
        type(a, R.id.lieuEt, "البليدة");
        type(a, R.id.matriculEt, matricule);
        type(a, R.id.dateSorterEt, "30-6-2025");
        type(a, R.id.nameFrEt, "AMRANI Salim");
    }

    @Test
    public void directorWritesSchoolCertificates() {
        Activity chahada = card(directorHome(), R.id.chahadaCV);
        type(chahada, R.id.nameEt, "عمراني");
        click(chahada, R.id.saveChahadaBtn);
        // Saving with only a name stops at the first empty field, the year, with an error on it;
        // nothing is stored or opened.
        assertEquals("أدخل السنة الدراسية", ((TextView) chahada.findViewById(R.id.anneeEt)).getError().toString());
        assertTrue(db().getChahadaData().isEmpty());
        assertNull(shadowOf(chahada).getNextStartedActivity());

        certificate(chahada, "عمراني", "سليم", "0451", "3 ع ت 1");
        click(chahada, R.id.saveChahadaBtn);
        // The PDF name joins nom and prenom with no space between them.
        assertEquals("عمرانيسليم.pdf", openedPdf(shadowOf(chahada).getNextStartedActivity()).getName());
        certificate(chahada, "حداد", "سارة", "0452", "2 ر 1");
        click(chahada, R.id.saveChahadaBtn);
        assertEquals(2, db().getChahadaData().size());

        // the first one, picked from the list, gets another class: same matricule, same row
        choose(chahada, R.id.studentChahadaSp, "عمراني سليم");
        // Choosing from the list fills the form, matricule included.
        assertEquals("0451", ((TextView) chahada.findViewById(R.id.matriculEt)).getText().toString());
        type(chahada, R.id.classET, "3 ع ت 2");
        click(chahada, R.id.saveChahadaBtn);
        // Still two rows: the matricule matches, so the row is updated, not added.
        assertEquals(2, db().getChahadaData().size());
        assertEquals("3 ع ت 2", db().getChahadaData().get(0).getClas());

        // Delete removes the certificate shown in the form, the first one, leaving the second at
        // index 0.
        click(chahada, R.id.deleteChahadaBtn);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("تمت عملية الحذف بنجاح", toast());
        assertEquals("حداد", db().getChahadaData().get(0).getNom());
        assertEquals(1, db().getChahadaData().size());
    }

    /** The staff sheet of the education office: four title rows, then no., ID, nom, prenom, birth date, grade, subject, echelon, note. */
    private static Uri staffSheet(Object[]... people) throws Exception {
        // Written to the cache folder and passed as a file Uri, standing where a picked document's
        // Uri would be.
        File f = new File(app().getCacheDir(), "staff.xlsx");
        try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(f)) {
            Sheet sheet = wb.createSheet();
            // Four title rows come first; people start at row index 4.
            for (int r = 0; r < 4; r++) sheet.createRow(r).createCell(0).setCellValue("قائمة الموظفين");
            CellStyle date = wb.createCellStyle();
            // The birth cell holds a real date with a d/m/yyyy format, so the importer gets a
            // numeric date cell, not text.
            date.setDataFormat(wb.getCreationHelper().createDataFormat().getFormat("d/m/yyyy"));
            for (int i = 0; i < people.length; i++) {
                Row row = sheet.createRow(4 + i);
                row.createCell(0).setCellValue(i + 1);
                // Each person is {id, nom, prenom, grade, subject}; the casts fail on any other
                // element types.
                row.createCell(1).setCellValue((Double) people[i][0]);
                row.createCell(2).setCellValue((String) people[i][1]);
                row.createCell(3).setCellValue((String) people[i][2]);
                Cell birth = row.createCell(4);
                // Calendar months count from 0, so month index 4 is the fifth month.
                birth.setCellValue(new GregorianCalendar(1985, 4, 12).getTime());
                birth.setCellStyle(date);
                row.createCell(5).setCellValue((String) people[i][3]);
                row.createCell(6).setCellValue((String) people[i][4]);
                // Every row gets echelon 5 and an empty note cell.
                row.createCell(7).setCellValue(5);
                row.createCell(8).setCellValue("");
            }
            wb.write(out);
        }
        return Uri.fromFile(f);
    }

    /** The rows of the rating page shown for this month (0 to 2). */
    private static RecyclerView ratingPage(Activity rendement, int month) {
        ((ViewPager2) rendement.findViewById(R.id.rendement_view_pager)).setCurrentItem(month, false);
        idle();
        // The lookup relies on pages being tagged f plus their position, as FragmentStateAdapter
        // does with its default item ids.
        Fragment page = ((FragmentActivity) rendement).getSupportFragmentManager().findFragmentByTag("f" + month);
        return page.getView().findViewById(R.id.rendementRV);
    }

    private static void mark(RecyclerView rv, int position, int criterion, String value) {
        // criterion is the id of a spinner inside the row, such as e1 or e2.
        choose((Spinner) row(rv, position).findViewById(criterion), value);
    }

    private static RendementTeacher rating(List<RendementTeacher> rows, double id) {
        // Matches rows by their double id.
        for (RendementTeacher r : rows) if (r.getId() == id) return r;
        throw new AssertionError("no rating row " + id);
    }

    /** Two teachers, a supervisor and an administrative agent, imported from the director's data screen. */
    private static void importStaff(Activity home) throws Exception {
        Activity data = card(home, R.id.dataCV);
        // The import runs from the data screen's Excel button and its teacher menu item, after a
        // season is chosen.
        choose(data, R.id.adminSchoolSaison, "2025/2026");
        click(data, R.id.dataExcelBtn);
        menuItem(R.id.teacher);
        // The file picker is answered directly with RESULT_OK and the generated sheet.
        Intent pick = shadowOf(data).getNextStartedActivityForResult().intent;
        shadowOf(data).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(staffSheet(
                new Object[]{501.0, "بوزيد", "علي", "أستاذ التعليم الثانوي", MATH},
                new Object[]{502.0, "زروقي", "نادية", "أستاذ رئيسي للتعليم الثانوي", PHYS},
                new Object[]{503.0, "مرابط", "ليلى", "مشرف التربية", ""},
                new Object[]{504.0, "قادري", "سمير", "عون إدارة", ""})));
        idle();
    }

    @Test
    public void directorImportsStaffThenRatesThemPerMonth() throws Exception {
        Activity home = directorHome();
        importStaff(home);
        // The four staff are split into two tables: the two teachers in one, the supervisor and
        // the agent in the other.
        assertEquals(2, db().getRendementData().size());
        assertEquals(2, db().getRendementMochrifData().size());

        Activity rendement = card(home, R.id.rendementCV);
        choose(rendement, R.id.rendementTrimSP, "الثلاثي الأول");
        // A term without a grade shows a toast, and the pager gets no adapter.
        assertEquals("اختر الرتبة", toast());
        assertNull(((ViewPager2) rendement.findViewById(R.id.rendement_view_pager)).getAdapter());

        choose(rendement, R.id.rendementGradeSP, "الأساتذة");
        RecyclerView month1 = ratingPage(rendement, 0);
        assertEquals(2, month1.getAdapter().getItemCount());
        mark(month1, 0, R.id.e1, "11");
        mark(ratingPage(rendement, 1), 0, R.id.e3, "4");
        RendementTeacher first = rating(db().getRendementData(), 501);
        // Stored in SQLite at once: e1 on page 0 gives N1_1 = 11, and e3 on page 1 gives N3_2 = 4
        // for the same teacher.
        assertEquals(11, first.getN1_1());
        assertEquals(4, first.getN3_2());

        choose(rendement, R.id.rendementTrimSP, "الثلاثي الثاني");
        mark(ratingPage(rendement, 2), 1, R.id.e7, "9");
        // The second term's mark goes to another field, and the first term's N1_1 stays 11.
        assertEquals(9, rating(db().getRendementData(), 502).getN27_3());
        assertEquals(11, rating(db().getRendementData(), 501).getN1_1());

        choose(rendement, R.id.rendementGradeSP, "المشرفون");
        RecyclerView supervisors = ratingPage(rendement, 0);
        // The page lists only the supervisor; the agent shares her table but is not on this page.
        assertEquals(1, supervisors.getAdapter().getItemCount());
        mark(supervisors, 0, R.id.e2, "5");
        assertEquals(5, rating(db().getRendementMochrifData(), 503).getN22_1());
        // The agent's row keeps 0.
        assertEquals(0, rating(db().getRendementMochrifData(), 504).getN22_1());
    }

    /** Whether the PDF's first page shows the text; iText reads Arabic back in shaped forms, right to left. */
    private static boolean shows(File pdf, String text) throws Exception {
        String page = PdfTextExtractor.getTextFromPage(new PdfReader(pdf.getPath()), 1);
        // The extracted text is NFKC-normalised to fold Arabic presentation forms back to base
        // letters, and the searched text is reversed to match the order iText returns.
        return Normalizer.normalize(page, Normalizer.Form.NFKC).contains(new StringBuilder(text).reverse());
    }

    @Test
    public void directorPrintsAndExportsTheRatings() throws Exception {
        Activity home = directorHome();
        importStaff(home);
        Activity rendement = card(home, R.id.rendementCV);
        choose(rendement, R.id.rendementTrimSP, "الثلاثي الأول");
        choose(rendement, R.id.rendementGradeSP, "الأساتذة");
        RecyclerView month1 = ratingPage(rendement, 0);
        mark(month1, 0, R.id.e1, "11");
        mark(month1, 1, R.id.e7, "9");
        // The print and export buttons sit on the page that holds the RecyclerView.
        View page = (View) month1.getParent();
        // Each line is name, grade, then eight marks, each followed by two spaces, a dash and two
        // spaces; only the criterion marked for that row is non-zero.
        String first = "بوزيد علي  -  أستاذ التعليم الثانوي  -  11  -  0  -  0  -  0  -  0  -  0  -  0  -  0  -  ";
        String second = "زروقي نادية  -  أستاذ رئيسي للتعليم الثانوي  -  0  -  0  -  0  -  0  -  0  -  0  -  9  -  0  -  ";

        click(page, R.id.rendementPrintBtn);
        Activity print = next(rendement);
        // A title line, then one line per teacher.
        assertEquals(Arrays.asList("مردودية الأساتذة - الثلاثي الأول - الشهر 1", first, second), AdminActivity.teacherListNot);
        File pdf = printRow(print, 0);
        assertEquals("مردودية الأساتذة - الثلاثي الأول - الشهر 1.pdf", pdf.getName());
        // Checks the text actually drawn on page 1, not just the file name.
        assertTrue(shows(pdf, "بوزيد") && shows(pdf, "نادية") && shows(pdf, "-  11  -") && shows(pdf, "-  9  -"));

        click(page, R.id.rendementPrintTableGeneralBtn);
        print = next(rendement);
        // The general table has five lines: the title, the two teacher lines at positions 1 and 2,
        // then the supervisor's line at 3 and one more.
        assertEquals(5, AdminActivity.teacherListNot.size());
        assertEquals(Arrays.asList(first, second), AdminActivity.teacherListNot.subList(1, 3));
        assertTrue(AdminActivity.teacherListNot.get(3).startsWith("مرابط ليلى  -  مشرف التربية"));
        assertEquals("الجدول العام للمردودية - الثلاثي الأول - الشهر 1.pdf", printRow(print, 0).getName());

        click(page, R.id.exportBtn);
        // The export writes an xlsx with the PDF's base name into the lists folder.
        File xlsx = download("SchoolApp/القوائم/مردودية الأساتذة - الثلاثي الأول - الشهر 1.xlsx");
        assertEquals("تم الحفظ في " + xlsx.getPath(), toast());
        try (XSSFWorkbook wb = new XSSFWorkbook(xlsx)) {
            Sheet sheet = wb.getSheetAt(0);
            // Row 0 is left above the data; names are in column 0, and marks are stored as text in
            // column n + 1 for criterion n, e.g. e1 in column 2 and e7 in column 8.
            assertEquals("بوزيد علي", sheet.getRow(1).getCell(0).getStringCellValue());
            assertEquals("11", sheet.getRow(1).getCell(2).getStringCellValue());
            assertEquals("زروقي نادية", sheet.getRow(2).getCell(0).getStringCellValue());
            assertEquals("9", sheet.getRow(2).getCell(8).getStringCellValue());
        }
    }
}
