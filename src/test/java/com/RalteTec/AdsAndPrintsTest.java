package com.RalteTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.view.activity.AdminActivity;

import org.junit.Test;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/** J39 ads, J40 statistics, J41 print lists, J42 certificates, J43 staff ratings. */
public class AdsAndPrintsTest extends AdminScreensBase {

    /** The ads of one kind (Student or Teacher) in Firebase. */
    @SuppressWarnings("unchecked")
    private static Map<String, Map<String, Object>> ads(String kind) {
        Object v = cloud("Ads/" + kind);
        return v == null ? new java.util.HashMap<>() : (Map<String, Map<String, Object>>) v;
    }

    private static Map<String, Object> onlyAd(String kind) {
        Map<String, Map<String, Object>> a = ads(kind);
        assertEquals(1, a.size());
        return a.values().iterator().next();
    }

    @Test
    public void naderPublishesAndEditsAnAdThatOnlyTheSubjectsTeachersRead() {
        Activity list = card(naderHome(), R.id.adsCV);
        assertEquals("لم يتم تسجيل أي إعلان", toast());
        click(list, R.id.addAdsBtn);
        Activity ads = next(list);
        choose(ads, R.id.typeAdsSP, "الأساتذة");
        choose(ads, R.id.matiereOrClassSP, MATH);
        click(ads, R.id.sendAdsBtn);
        assertEquals("أكتب الإعلان ...", toast());
        assertTrue(ads(("Teacher")).isEmpty());

        type(ads, R.id.titleAdsET, "اجتماع");
        type(ads, R.id.detailsAdsET, "اجتماع أساتذة الرياضيات يوم الأحد");
        click(ads, R.id.sendAdsBtn);
        Map<String, Object> ad = onlyAd("Teacher");
        assertEquals("اجتماع", ad.get("title"));
        assertEquals(MATH, ad.get("className_Matiere"));
        assertEquals("ناصري كمال", ad.get("nomPrenom"));
        assertEquals("تمت العملية بنجاح", toast());

        list = next(ads);
        assertEquals(1, rows(list, R.id.studentReportRV));
        row(list.findViewById(R.id.studentReportRV), 0).findViewById(R.id.studentReportItemLL).performClick();
        Intent edit = appStarted();
        assertEquals("edit", edit.getStringExtra("ADS"));
        ads = startFrom(edit);
        choose(ads, R.id.typeAdsSP, "الأساتذة");
        choose(ads, R.id.matiereOrClassSP, MATH);
        type(ads, R.id.titleAdsET, "اجتماع مؤجل");
        click(ads, R.id.sendAdsBtn);
        assertEquals("اجتماع مؤجل", onlyAd("Teacher").get("title"));

        // the two math teachers read it, the physics teacher does not
        Activity teacherAds = card(home(logIn("أستاذ", "t1@x.dz", "pw")), R.id.adsCV);
        assertEquals(1, rows(teacherAds, R.id.studentReportRV));
    }

    @Test
    public void teacherPublishesAnAdToHerClassAndEditsIt() {
        Activity list = card(teacherHome(), R.id.adsTeacherCV);
        click(list, R.id.addAdsBtn);
        Activity ads = next(list);
        assertEquals("اختر القسم", toast());
        type(ads, R.id.titleAdsET, "واجب");
        click(ads, R.id.sendAdsBtn);
        assertEquals("اختر القسم", toast());
        assertTrue(ads("Student").isEmpty());

        choose(ads, R.id.matiereOrClassSP, C2);
        ads.findViewById(R.id.studentOrTeacherLL).performClick();
        idle();
        tapItem("حداد سارة");
        press(DialogInterface.BUTTON_POSITIVE);
        click(ads, R.id.sendAdsBtn);
        Map<String, Object> ad = onlyAd("Student");
        assertEquals(C2, ad.get("className_Matiere"));
        assertEquals("حداد سارة", ad.get("name"));
        assertEquals("بن علي أحمد", ad.get("nomPrenom"));

        list = next(ads);
        assertEquals(1, rows(list, R.id.studentReportRV));
        row(list.findViewById(R.id.studentReportRV), 0).findViewById(R.id.studentReportItemLL).performClick();
        Intent edit = appStarted();
        assertEquals("edit2", edit.getStringExtra("ADS"));
        ads = startFrom(edit);
        choose(ads, R.id.matiereOrClassSP, C1);
        type(ads, R.id.titleAdsET, "واجب منزلي");
        click(ads, R.id.sendAdsBtn);
        ad = onlyAd("Student");
        assertEquals("واجب منزلي", ad.get("title"));
        assertEquals(C1, ad.get("className_Matiere"));
        assertEquals("تمت عملية التعديل بنجاح", toast());
        assertEquals("adsTeacher", shadowOf(ads).getNextStartedActivity().getStringExtra("STUDENT"));
        assertNull("the list is opened once", shadowOf(ads).getNextStartedActivity());
    }

    private static String today() {
        return new SimpleDateFormat("d-M-yyyy", Locale.getDefault()).format(new Date());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a row of the print list: the screen writes that list as a PDF and opens it. */
    private static File printRow(Activity print, int position) {
        RecyclerView rv = print.findViewById(R.id.teacherListPrintRV);
        row(rv, position).findViewById(R.id.listPrintTV).performClick();
        idle();
        File pdf = openedPdf(shadowOf(print).getNextStartedActivity());
        assertTrue(pdf.getPath().contains("/SchoolApp/القوائم/"));
        return pdf;
    }

    @Test
    public void naderReadsTheStatisticsAndPrintsTheirLists() {
        Activity home = naderHome();
        school().child("Attendance").child(today()).child(C1).child("301-0").setValue(map("id", 301.0, "nom", "عمراني", "prenom", "سليم",
                "class_name", C1, "token", "", "date", today(), "day", ""));
        school().child("Attendance").child("5-1-2026").child(C1).child("301-0").setValue(map("id", 301.0, "nom", "عمراني", "prenom", "سليم",
                "class_name", C1, "token", "", "date", "5-1-2026", "day", ""));
        idle();
        Activity stats = card(home, R.id.statisticsCV);
        assertEquals("عدد التلاميذ: 2", text(stats, R.id.s));
        assertEquals("الذكور: 1", text(stats, R.id.sg));
        assertEquals("نصف داخلي: 1", text(stats, R.id.nisf));
        assertEquals("عدد الأساتذة: 3", text(stats, R.id.t));
        assertEquals("عدد الغياب: 1", text(stats, R.id.absS));
        choose(stats, R.id.classSp, C2);
        assertEquals("عدد الغياب: 0", text(stats, R.id.absS));
        choose(stats, R.id.classSp, C1);

        click(stats, R.id.LLs);
        Activity print = next(stats);
        assertEquals(Arrays.asList("غيابات التلاميذ ليوم " + today(), "عمراني سليم  -  " + C1), AdminActivity.teacherListNot);
        assertEquals("غيابات التلاميذ ليوم " + today() + ".pdf", printRow(print, 1).getName());

        // one student's record card: two absences; the other student has none
        choose(stats, R.id.studentNameSp, "عمراني سليم");
        click(stats, R.id.absStudentTv);
        print = next(stats);
        assertEquals(3, rows(print, R.id.teacherListPrintRV));
        printRow(print, 0);
        choose(stats, R.id.studentNameSp, "حداد سارة");
        click(stats, R.id.absStudentTv);
        assertEquals("لم يتم تسجيل أي غياب", toast());
        assertNull(shadowOf(stats).getNextStartedActivity());
    }

    @Test
    public void naderPrintsTeacherAndStudentLists() {
        Activity home = naderHome();
        Activity teachers = card(home, R.id.printTeacherCV);
        assertEquals(10, rows(teachers, R.id.teacherListPrintRV));
        assertEquals("قائمة الأساتذة.pdf", printRow(teachers, 0).getName());
        assertEquals("الإسناد.pdf", printRow(teachers, 8).getName());

        Activity students = card(home, R.id.printStudentCV);
        assertEquals("قوائم التلاميذ.pdf", printRow(students, 1).getName());
        assertEquals("تعداد التلاميذ.pdf", printRow(students, 10).getName());
        assertEquals("بطاقات الإطعام.pdf", printRow(students, 22).getName());
    }

    @Test
    public void teacherPrintsHerClassesLists() {
        Activity prints = card(teacherHome(), R.id.printCV);
        assertEquals(15, rows(prints, R.id.teacherListPrintRV));
        assertEquals("قوائم التنقيط فارغة.pdf", printRow(prints, 2).getName());
        assertEquals("قوائم التنقيط - " + MATH + ".pdf", printRow(prints, 1).getName());
    }

    /** Seeds the school and logs in as the director; returns his home. */
    private static Activity directorHome() {
        seedSchool();
        return home(logIn("مدير", "dir@x.dz", "pw"));
    }

    private static void certificate(Activity a, String nom, String prenom, String matricule, String classe) {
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
        assertEquals("أدخل السنة الدراسية", ((TextView) chahada.findViewById(R.id.anneeEt)).getError().toString());
        assertTrue(db().getChahadaData().isEmpty());
        assertNull(shadowOf(chahada).getNextStartedActivity());

        certificate(chahada, "عمراني", "سليم", "0451", "3 ع ت 1");
        click(chahada, R.id.saveChahadaBtn);
        assertEquals("عمرانيسليم.pdf", openedPdf(shadowOf(chahada).getNextStartedActivity()).getName());
        certificate(chahada, "حداد", "سارة", "0452", "2 ر 1");
        click(chahada, R.id.saveChahadaBtn);
        assertEquals(2, db().getChahadaData().size());

        // the first one, picked from the list, gets another class: same matricule, same row
        choose(chahada, R.id.studentChahadaSp, "عمراني سليم");
        assertEquals("0451", ((TextView) chahada.findViewById(R.id.matriculEt)).getText().toString());
        type(chahada, R.id.classET, "3 ع ت 2");
        click(chahada, R.id.saveChahadaBtn);
        assertEquals(2, db().getChahadaData().size());
        assertEquals("3 ع ت 2", db().getChahadaData().get(0).getClas());

        click(chahada, R.id.deleteChahadaBtn);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("تمت عملية الحذف بنجاح", toast());
        assertEquals("حداد", db().getChahadaData().get(0).getNom());
        assertEquals(1, db().getChahadaData().size());
    }
}
