package com.RalteTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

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
}
