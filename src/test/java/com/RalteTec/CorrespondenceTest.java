/*
 * Tests leave requests, the correspondence book of student and parent, and the teacher's
 * participation follow-up. Each test either seeds the in-memory database through school() and then
 * reads screens, or drives a screen and reads the database back. Requests and book entries are
 * written straight under DemandeAbs, StudentReport and StudentIchaar before any screen opens. The
 * follow-up tests work the participation screen and check the Suivi node or the confirm dialog's
 * counts. TakeAttendanceRVAdapter's two static mark lists outlive each activity, so they are
 * emptied before every test.
 */
package com.RalteTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.adapter.TakeAttendanceRVAdapter;
import com.RalteTec.model.TeacherDemandeAbs;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Leave requests, the correspondence book of student and parent, the teacher's follow-up. */
public class CorrespondenceTest extends DisciplineBase {

    /**
     * Without clearing these static lists, a mark set in one test would still be counted by the
     * next test's save or confirm dialog.
     */
    @Before
    public void resetFollowUp() {
        TakeAttendanceRVAdapter.mokafaaList.clear();
        TakeAttendanceRVAdapter.moakabaList.clear();
    }

    /**
     * Stores a leave request under the key path "date/name", and the date field is the part before
     * the slash. For example, "3-1-2025/حداد سليم" stores date "3-1-2025".
     */
    private static void request(String path, double id, String nom, String prenom) {
        school().child("DemandeAbs").child(path).setValue(map("id", id, "nom", nom, "prenom", prenom, "grade", "", "matiere", "",
                "modda", "يوم", "dateBegin", "4-1-2025", "dateEnd", "4-1-2025", "cause", "مرض", "token", "", "date", path.split("/")[0], "obs", ""));
    }

    /**
     * Opens the picker behind the field and confirms it. The month argument is 1-based, while
     * DatePickerDialog takes a 0-based month, so January passed as 1 becomes 0.
     */
    private static void pickDateIn(Dialog form, int id, int y, int m, int d) {
        form.findViewById(id).performClick();
        android.app.DatePickerDialog p = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        p.updateDate(y, m - 1, d);
        p.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * The seeded request is another person's (id 9), so the teacher's list starts empty. Sending
     * the form must store the request under today's date and the teacher's name, with id 7 and
     * subject فيزياء. It must also write the PDF, and tapping the new row must open that file.
     */
    @Test
    public void teacherAsksLeaveAndSeesOnlyOwnRequests() {
        request("3-1-2025/حداد سليم", 9, "حداد", "سليم");
        Activity list = records(teacherHome(), "طلبات رخصة الغياب");
        assertEquals(0, rows(list, R.id.studentReportListRV));
        click(list, R.id.studentAddReportBtn);
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.absModdaET)).setText("يومين");
        pickDateIn(form, R.id.dateBeginET, 2025, 1, 12);
        pickDateIn(form, R.id.dateEndET, 2025, 1, 13);
        ((EditText) form.findViewById(R.id.causeAbsET)).setText("ظرف عائلي");
        form.findViewById(R.id.confirmAbsBtn).performClick();
        idle();

        TeacherDemandeAbs d = read("DemandeAbs/" + TODAY + "/قاسمي يوسف").getValue(TeacherDemandeAbs.class);
        assertEquals(7, (int) d.getId());
        assertEquals("12-1-2025", d.getDateBegin());
        assertEquals("فيزياء", d.getMatiere());
        String pdf = "طلب رخصة الغياب - قاسمي يوسف " + TODAY + ".pdf";
        assertPdf(download("AliSchool/" + pdf));
        assertEquals(1, rows(list, R.id.studentReportListRV));
        row(list, R.id.studentReportListRV, 0).findViewById(R.id.studentReportItemLL).performClick();
        // The row opens a file URI, and the last segment of that URI is the encoded PDF name.
        assertTrue(shadowOf(app()).getNextStartedActivity().getData().toString().endsWith(android.net.Uri.encode(pdf)));
    }

    /**
     * Two requests from two different people both show for the director, while the add button
     * stays hidden.
     */
    @Test
    public void directorReadsEveryLeaveRequestButCannotAsk() {
        request("3-1-2025/حداد سليم", 9, "حداد", "سليم");
        request("5-1-2025/قاسمي يوسف", 7, "قاسمي", "يوسف");
        Activity list = records(directorHome(), "طلبات رخصة الغياب");
        assertEquals(2, rows(list, R.id.studentReportListRV));
        assertEquals(View.GONE, list.findViewById(R.id.studentAddReportBtn).getVisibility());
    }

    /**
     * Seeds two reports in the same class for two students (id2 101 and 102) and one notice for
     * student 101 only. So each reader should see exactly one report, and only 101 sees a notice.
     */
    private static void seedBook() {
        school().child("StudentReport").child("5-1-2025").child(CLASS).child("r1").setValue(map("id", 1, "nomPrenom", "قاسمي يوسف",
                "matiere", "فيزياء", "dateR", "5-1-2025", "titleReport", "شغب", "detailReport", "", "className", CLASS, "id2", 101.0,
                "nom", "بن علي", "prenom", "أحمد", "time", "10:00"));
        school().child("StudentReport").child("6-1-2025").child(CLASS).child("r2").setValue(map("id", 2, "nomPrenom", "قاسمي يوسف",
                "matiere", "فيزياء", "dateR", "6-1-2025", "titleReport", "تأخر", "detailReport", "", "className", CLASS, "id2", 102.0,
                "nom", "سعدي", "prenom", "مريم", "time", "11:00"));
        school().child("StudentIchaar").child("Ichaar1").child("n1").setValue(map("id", 101, "nom", "بن علي", "prenom", "أحمد",
                "class_name", CLASS, "dateBegin", "5-1-2025", "date1", "8-1-2025", "date2", "", "date3", "", "date4", "", "parentName", "محمد"));
        idle();
    }

    /** The home's correspondence-book card, then the given card of the book. */
    private static Activity book(Activity home, int card) {
        click(home, R.id.morassalaCV);
        Activity morassala = next(home);
        click(morassala, card);
        return next(morassala);
    }

    /**
     * The student who logs in as s101 sees only the report whose id2 is 101 (title شغب) and the
     * single notice carrying id 101.
     */
    @Test
    public void studentReadsOnlyOwnRecords() {
        school2();
        seedBook();
        auth().createUserWithEmailAndPassword("s101@s.dz", "pw");
        Activity home = next(logIn("تلميذ", "s101@s.dz", "pw"));
        Activity reports = book(home, R.id.studentReportCV);
        assertEquals(1, rows(reports, R.id.studentReportRV));
        assertEquals("شغب", ((android.widget.TextView) row(reports, R.id.studentReportRV, 0).findViewById(R.id.reportTitleTV)).getText().toString());
        assertEquals(1, rows(book(home, R.id.studentIchaar1), R.id.studentReportRV));
    }

    /**
     * Parent 102 shares id 102 with the second student, so only the report titled تأخر is theirs.
     * With no notice for 102, the notice list is empty and a toast says none was recorded.
     */
    @Test
    public void parentReadsTheChildsRecordsAndIsToldWhenNone() {
        school2();
        seedBook();
        school().child("Parent").child(CLASS).child("102").setValue(map("id", 102.0, "nom", "سعدي", "prenom", "كريم", "address", "",
                "email", "p102@p.dz", "phone", "", "password", "ppw", "acadimy", WILAYA, "etab", ETAB, "token", "", "active", "1"));
        auth().createUserWithEmailAndPassword("p102@p.dz", "ppw");
        idle();
        Activity home = next(logIn("ولي تلميذ", "p102@p.dz", "ppw"));
        Activity reports = book(home, R.id.studentReportCV);
        assertEquals(1, rows(reports, R.id.studentReportRV));
        assertEquals("تأخر", ((android.widget.TextView) row(reports, R.id.studentReportRV, 0).findViewById(R.id.reportTitleTV)).getText().toString());
        assertEquals(0, rows(book(home, R.id.studentIchaar1), R.id.studentReportRV));
        assertEquals("لم يتم تسجيل أي إشعار", toast());
    }

    /**
     * Binds every row first so that findViewHolderForAdapterPosition returns a holder at each
     * position. The first row that shows the name gets the click, and a name that appears in no
     * row fails the test.
     */
    private static void mark(Activity suivi, String name, int button) {
        bindAll(suivi, R.id.mocharakaRv);
        RecyclerView rv = suivi.findViewById(R.id.mocharakaRv);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            if (find(row, name) != null) {
                row.findViewById(button).performClick();
                return;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    /** The teacher's home, the students card, then the follow-up of the students' participation. */
    private static Activity participation() {
        Activity home = teacherHome();
        click(home, R.id.teacherStudentCV);
        Activity hub = next(home);
        click(hub, R.id.suiviCV);
        Activity suivi = next(hub);
        choose(suivi, R.id.typeSuiviSp, "مشاركة التلاميذ");
        return suivi;
    }

    /**
     * 10-1-2025 is a Friday, so saving is refused with a toast. On Tuesday 7-1-2025 the two
     * students are listed and each is marked with a different button. After confirming, Suivi
     * holds "1" and "-1" under hour h1 for the two names.
     */
    @Test
    public void teacherFollowUpIsSavedPerStudentButNotOnFriday() {
        Activity suivi = participation();
        pickDate(suivi, R.id.dateMocharakBtn, 2025, 1, 10);
        click(suivi, R.id.saveMocharakaBtn);
        assertEquals("لا يمكن تسجيل مشاركة يوم السبت والجمعة", toast());

        pickDate(suivi, R.id.dateMocharakBtn, 2025, 1, 7);
        assertEquals(2, rows(suivi, R.id.mocharakaRv));
        mark(suivi, "بن علي أحمد", R.id.mokafaaBtn);
        mark(suivi, "سعدي مريم", R.id.moakabaBtn);
        click(suivi, R.id.saveMocharakaBtn);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmbtn2).performClick();
        idle();
        assertEquals("تمت العملية بنجاح", toast());
        assertEquals("1", read("Suivi/7-1-2025/" + CLASS + "/فيزياء/بن علي أحمد/h1").getValue());
        assertEquals("-1", read("Suivi/7-1-2025/" + CLASS + "/فيزياء/سعدي مريم/h1").getValue());
    }

    /**
     * A mark set on the 7th must not carry over once the date changes to the 8th. The confirm
     * dialog then shows 0 in presentStudentTV and 2 in absentStudentTV.
     */
    @Test
    public void followUpCountsOnlyTheMarksOfTheReloadedClass() {
        Activity suivi = participation();
        pickDate(suivi, R.id.dateMocharakBtn, 2025, 1, 7);
        mark(suivi, "بن علي أحمد", R.id.mokafaaBtn);
        pickDate(suivi, R.id.dateMocharakBtn, 2025, 1, 8);
        click(suivi, R.id.saveMocharakaBtn);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("0", ((TextView) confirm.findViewById(R.id.presentStudentTV)).getText().toString());
        assertEquals("2", ((TextView) confirm.findViewById(R.id.absentStudentTV)).getText().toString());
    }
}
