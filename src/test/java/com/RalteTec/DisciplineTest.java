package com.RalteTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.RalteTec.model.StudentReport;
import com.google.firebase.database.DataSnapshot;

import org.junit.Test;

/** J55–J58: punishment, pledge, summons and behaviour report, from the student list's menu and from the records list. */
public class DisciplineTest extends DisciplineBase {

    /** The records list the screen opened after saving, and the PDF its row opens. */
    private static Intent openFirstRow(Activity saved) {
        Activity list = next(saved);
        assertEquals(1, rows(list, R.id.studentReportListRV));
        row(list, R.id.studentReportListRV, 0).findViewById(R.id.studentReportItemLL).performClick();
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void punishmentFromStudentMenuSavesPrintsAndLists() {
        Activity okouba = fromStudentMenu(R.id.punition);
        click(okouba, R.id.saveOkoubaBtn);
        assertEquals("اختر سبب العقوبة ", toast());

        click(okouba, R.id.titleOkoubaLL);
        tick(0, 2);
        click(okouba, R.id.okoubaTypeLL);
        tick(1);
        click(okouba, R.id.saveOkoubaBtn);

        DataSnapshot rec = onlyChild("StudentOkouba/" + TODAY + "/" + CLASS);
        StudentReport r = rec.getValue(StudentReport.class);
        assertEquals(101, (int) r.getId2());
        assertEquals("بن علي", r.getNom());
        assertEquals(1, Common.dbHelper.getStudentOkoubaData().size());
        assertPdf(download("SchoolDesk/العقوبات/بن علي أحمد " + TODAY + ".pdf"));
        Intent view = openFirstRow(okouba);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().toString().endsWith(Uri("بن علي أحمد " + TODAY + ".pdf")));
    }

    private static String Uri(String name) {
        return android.net.Uri.encode(name);
    }
}
