/*
 * Drives the discipline screens end to end under Robolectric. Each test opens a form either from a
 * student row's popup menu or from a records list's add button. It checks the refusal toast for
 * each missing required choice in the order the form tests them, then saves. It then reads back
 * the single record written under a date- and class-keyed database path, the PDF in the download
 * folder, and the viewer intent the list row starts. The static list field carries the records
 * list from openFirstRow to the search assertions that follow it, so a test must call openFirstRow
 * before touching that field. The last test checks that a worker's granted rights decide which
 * menu items open a screen at all.
 */
package com.RalteTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.RalteTec.model.StudentIchaar;
import com.RalteTec.model.StudentReport;
import com.RalteTec.model.StudentTa3ahod;
import com.google.firebase.database.DataSnapshot;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Punishment, pledge, summons and behaviour report, from the student list's menu and from the records list. */
public class DisciplineTest extends DisciplineBase {

    /** The records list the screen opened after saving, and the PDF its row opens. */
    private static Activity list;

    /**
     * Moves to the records list the saved form started, requires exactly one row, taps it and
     * returns the intent that tap started. The list is kept in the static field so the caller can
     * then drive its search view.
     */
    private static Intent openFirstRow(Activity saved) {
        list = next(saved);
        assertEquals(1, rows(list, R.id.studentReportListRV));
        row(list, R.id.studentReportListRV, 0).findViewById(R.id.studentReportItemLL).performClick();
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void punishmentFromStudentMenuSavesPrintsAndLists() {
        // Saving with no cause ticked must be refused with a toast, before any record exists.
        Activity okouba = fromStudentMenu(R.id.punition);
        click(okouba, R.id.saveOkoubaBtn);
        assertEquals("اختر سبب العقوبة ", toast());

        // The cause dialog takes items 0 and 2; the type dialog opened next takes item 1, which
        // satisfies both checks.
        click(okouba, R.id.titleOkoubaLL);
        tick(0, 2);
        click(okouba, R.id.okoubaTypeLL);
        tick(1);
        click(okouba, R.id.saveOkoubaBtn);

        // The record sits under today's date and the class; 101 is the id of the student whose
        // menu opened the form.
        DataSnapshot rec = onlyChild("StudentOkouba/" + TODAY + "/" + CLASS);
        StudentReport r = rec.getValue(StudentReport.class);
        assertEquals(101, (int) r.getId2());
        assertEquals("بن علي", r.getNom());
        // The local database holds exactly one punishment as well as the cloud copy.
        assertEquals(1, Common.dbHelper.getStudentOkoubaData().size());
        // The PDF is named after the student's full name followed by today's date.
        assertPdf(download("SchoolDesk/العقوبات/بن علي أحمد " + TODAY + ".pdf"));
        Intent view = openFirstRow(okouba);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The viewer URI carries the file name percent-encoded, so the expected suffix is encoded
        // the same way.
        assertTrue(view.getData().toString().endsWith(Uri("بن علي أحمد " + TODAY + ".pdf")));
        SearchView search = list.findViewById(R.id.studentReportListSearchView);
        // A part of the listed student's name keeps the single row; another student's name filters
        // it out.
        search.setQuery("أحمد", false);
        assertEquals(1, rows(list, R.id.studentReportListRV));
        search.setQuery("مريم", false);
        assertEquals(0, rows(list, R.id.studentReportListRV));
    }

    @Test
    public void punishmentWithNoTypeTickedIsRefused() {
        Activity okouba = fromStudentMenu(R.id.punition);
        click(okouba, R.id.titleOkoubaLL);
        // Causes are ticked, but tick() with no index leaves every type unticked, so the type
        // check is the one that refuses.
        tick(0);
        click(okouba, R.id.okoubaTypeLL);
        tick();
        click(okouba, R.id.saveOkoubaBtn);
        assertEquals("اختر نوع العقوبة ", toast());
        // The refusal writes nothing locally either.
        assertEquals(0, Common.dbHelper.getStudentOkoubaData().size());
    }

    @Test
    public void pledgeFromRecordsListNeedsStudentAndCardAndKeepsStudentId() {
        // The list opened from the director's home starts empty, so the one row counted later is
        // the pledge this test saves.
        Activity list = records(directorHome(), "التعهدات");
        assertEquals(0, rows(list, R.id.studentReportListRV));
        click(list, R.id.studentAddReportBtn);
        Activity ta3ahod = next(list);
        choose(ta3ahod, R.id.ta3ahodClassSP, CLASS);
        // A class is chosen but no student, so the student check refuses first.
        click(ta3ahod, R.id.saveTa3ahodBtn);
        assertEquals("اختر التلميذ ", toast());
        choose(ta3ahod, R.id.StudentNameTa3ahodSP, "سعدي مريم");
        type(ta3ahod, R.id.ta3ahodDetailET, "تأخرات متكررة");
        click(ta3ahod, R.id.saveTa3ahodBtn);
        // Student and detail are now set; the card choice is still missing.
        assertEquals("اختر نوع البطاقة", toast());
        // carteBtn makes the card choice, which the record stores as test "1".
        click(ta3ahod, R.id.carteBtn);
        click(ta3ahod, R.id.saveTa3ahodBtn);

        StudentTa3ahod t = onlyChild("StudentTa3ahod/" + TODAY + "/" + CLASS).getValue(StudentTa3ahod.class);
        // The id is the chosen student's, 102, not that of the student used by the menu tests.
        assertEquals(102, (int) t.getId2());
        assertEquals("1", t.getTest());
        assertEquals("ولي سعدي", t.getNameParent());
        String pdf = "سعدي مريم " + TODAY + ".pdf";
        assertPdf(download("MySchool/التعهدات/" + pdf));
        // openFirstRow also refreshes the static list, which the local variable list hides in this
        // method, hence the class-qualified references below.
        assertTrue(openFirstRow(ta3ahod).getData().toString().endsWith(android.net.Uri.encode(pdf)));
        // the search filters the pledges listed
        SearchView search = DisciplineTest.list.findViewById(R.id.studentReportListSearchView);
        // A name absent from the pledges empties the list; the pledged student's family name
        // brings the one row back.
        search.setQuery("بن علي", false);
        assertEquals(0, rows(DisciplineTest.list, R.id.studentReportListRV));
        search.setQuery("سعدي", false);
        assertEquals(1, rows(DisciplineTest.list, R.id.studentReportListRV));
    }

    @Test
    public void summonsFromStudentMenuNeedsCauseAndSigner() {
        Activity conv = fromStudentMenu(R.id.convocation);
        // The summons form checks the cause first, then the signer.
        click(conv, R.id.saveConvocationBtn);
        assertEquals("اختر سبب الإستدعاء ", toast());
        click(conv, R.id.causeConvocationLL);
        tick(1);
        click(conv, R.id.saveConvocationBtn);
        assertEquals("اختر صاحب الإمضاء ", toast());
        // modirRadioBtn is stored as sugg "1"; mostacharRadioBtn, used in
        // summonsFromRecordsListForChosenStudent, is stored as "3".
        click(conv, R.id.modirRadioBtn);
        click(conv, R.id.saveConvocationBtn);

        StudentReport r = onlyChild("StudentConvocation/" + TODAY + "/" + CLASS).getValue(StudentReport.class);
        assertEquals(101, (int) r.getId2());
        assertEquals("1", r.getSugg());
        String pdf = "بن علي أحمد " + TODAY + ".pdf";
        assertPdf(download("SchoolApp/الإستدعاءات/" + pdf));
        // The row tap opens the summons PDF by its encoded name.
        assertTrue(openFirstRow(conv).getData().toString().endsWith(android.net.Uri.encode(pdf)));
    }

    @Test
    public void summonsAfterClearAllSavesNoCause() {
        Activity conv = fromStudentMenu(R.id.convocation);
        click(conv, R.id.causeConvocationLL);
        tick(1);
        // Reopening the cause dialog after ticking item 1 lets the neutral button clear the ticks.
        click(conv, R.id.causeConvocationLL);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Runs the dialog's click handler before the form is filled further.
        idle();
        type(conv, R.id.convocationDetailET, "غيابات متكررة");
        click(conv, R.id.modirRadioBtn);
        click(conv, R.id.saveConvocationBtn);
        // Saving still succeeds with every cause cleared, and the stored title is the empty
        // string.
        assertEquals("", onlyChild("StudentConvocation/" + TODAY + "/" + CLASS).getValue(StudentReport.class).getTitleReport());
    }

    @Test
    public void summonsFromRecordsListForChosenStudent() {
        Activity list = records(directorHome(), "الإستدعاءات");
        click(list, R.id.studentAddReportBtn);
        Activity conv = next(list);
        choose(conv, R.id.convocationClassSP, CLASS);
        // With a class chosen but no student, the student check refuses first.
        click(conv, R.id.saveConvocationBtn);
        assertEquals("اختر التلميذ ", toast());
        choose(conv, R.id.StudentNameConvocationSP, "سعدي مريم");
        type(conv, R.id.convocationDetailET, "غيابات متكررة");
        click(conv, R.id.mostacharRadioBtn);
        click(conv, R.id.saveConvocationBtn);
        // This path confirms the save with a success toast.
        assertEquals("تم تسجيل الإستدعاء بنجاح", toast());

        StudentReport r = onlyChild("StudentConvocation/" + TODAY + "/" + CLASS).getValue(StudentReport.class);
        // The chosen student's id 102 is kept, and the signer button gives sugg "3".
        assertEquals(102, (int) r.getId2());
        assertEquals("3", r.getSugg());
        assertPdf(download("SchoolApp/الإستدعاءات/سعدي مريم " + TODAY + ".pdf"));
    }

    @Test
    public void teacherBehaviourReportNeedsStudentAndSuggestion() {
        Activity list = records(teacherHome(), "التقارير");
        click(list, R.id.studentAddReportBtn);
        Activity report = next(list);
        // The student check comes before the title and suggestion checks.
        click(report, R.id.saveReportBtn);
        assertEquals("اختر التلميذ ", toast());
        choose(report, R.id.StudentNameReportSP, "سعدي مريم");
        click(report, R.id.titleReportLL);
        tick(3);
        click(report, R.id.saveReportBtn);
        // A title is ticked, so the missing suggestion is now what refuses the save.
        assertEquals("اختر اقتراح ", toast());
        click(report, R.id.suggestionLL);
        tick(0);
        click(report, R.id.saveReportBtn);

        StudentReport r = onlyChild("StudentReport/" + TODAY + "/" + CLASS).getValue(StudentReport.class);
        assertEquals(102, (int) r.getId2());
        // The report carries the logged-in teacher's name and subject set up by teacherHome, next
        // to the student's id.
        assertEquals("قاسمي يوسف", r.getNomPrenom());
        assertEquals("فيزياء", r.getMatiere());
        String pdf = "سعدي مريم " + TODAY + ".pdf";
        assertPdf(download("SchoolApp/تقارير خاصة بالتلاميذ/" + pdf));
        assertTrue(openFirstRow(report).getData().toString().endsWith(android.net.Uri.encode(pdf)));
    }

    @Test
    public void firstNoticeFromStudentMenuDatesFromChosenStart() {
        Activity home = directorHome();
        click(home, R.id.studentListCV);
        Activity students = next(home);
        Activity ichaar = menuOfFirst(students, R.id.ich3ar1);
        // The start of absence is set through the date field before the notice is saved.
        pickDate(ichaar, R.id.dateBeginAbsent, 2025, 1, 5);
        click(ichaar, R.id.ichaar1Btn);

        StudentIchaar n = onlyChild("StudentIchaar/Ichaar1").getValue(StudentIchaar.class);
        assertEquals(101, n.getId());
        assertEquals("5-1-2025", n.getDateBegin());
        // date1 falls three days after the chosen start: 5-1-2025 plus 3 days gives 8-1-2025.
        assertEquals("8-1-2025", n.getDate1());
        // Unlike the dated report forms, the notice PDF name holds only the student's name.
        assertPdf(download("SchoolApp/الإشعار الأول/بن علي أحمد.pdf"));
        assertTrue(viewerStartedBy(ichaar).getData().toString().endsWith(android.net.Uri.encode("بن علي أحمد.pdf")));
        // The records list started after saving lists this one notice.
        assertEquals(1, rows(next(ichaar), R.id.studentReportListRV));

        Activity again = menuOfFirst(students, R.id.ich3ar1);   // shows the stored notice; saving again keeps its dates
        click(again, R.id.ichaar1Btn);
        DataSnapshot all = read("StudentIchaar/Ichaar1");
        // Every stored notice still has date1 8-1-2025, so the second save does not move the
        // dates.
        for (DataSnapshot c : all.getChildren()) assertEquals("8-1-2025", c.getValue(StudentIchaar.class).getDate1());
    }

    @Test
    public void strikeOffKeepsChosenStartAndParentAndEditsFromList() {
        Activity chatb = fromStudentMenu(R.id.chatb);
        pickDate(chatb, R.id.dateBeginAbsent, 2025, 1, 5);
        type(chatb, R.id.parentNameIchar, "بن علي عمر");
        click(chatb, R.id.chatbBtn);
        StudentIchaar n = onlyChild("StudentIchaar/Chatb").getValue(StudentIchaar.class);
        assertEquals("5-1-2025", n.getDateBegin());
        assertEquals("بن علي عمر", n.getParentName());
        // date4 lies 32 days after the 5-1-2025 start: 26 days to the end of January plus 6 gives
        // 6-2-2025.
        assertEquals("6-2-2025", n.getDate4());
        assertPdf(download("SchoolApp/الشطب/بن علي أحمد.pdf"));

        assertTrue(viewerStartedBy(chatb).getData().toString().endsWith(android.net.Uri.encode("بن علي أحمد.pdf")));
        Activity list = next(chatb);
        // Tapping the listed strike-off opens the same form again, filled for editing.
        row(list, R.id.studentReportListRV, 0).findViewById(R.id.studentReportItemLL).performClick();
        Activity edit = startedByApp();
        type(edit, R.id.parentNameIchar, "بن علي علي");
        click(edit, R.id.chatbBtn);
        // The edit path answers with its own toast, and the node still holds a single record.
        assertEquals("تمت عملية التعديل بنجاح", toast());
        n = onlyChild("StudentIchaar/Chatb").getValue(StudentIchaar.class);
        assertEquals("بن علي علي", n.getParentName());
        // Only the parent name changes; the start date picked at creation survives the edit.
        assertEquals("5-1-2025", n.getDateBegin());
    }

    @Test
    public void supervisorActsOnlyWithTheRightsGiven() {
        // A supervisor whose rights list holds only the value in the last argument.
        Activity home = workerHome("مشرف التربية", "مشرف التربية", "1", "تسجيل عقوبات للتلاميذ");
        click(home, R.id.studentListCV);
        Activity list = next(home);
        menuOfFirstWithoutScreen(list, R.id.ich3ar1);
        // Items the rights do not cover answer with a toast and start no screen.
        assertEquals("ليس لديك صلاحيات تحرير الإشعارات", toast());
        menuOfFirstWithoutScreen(list, R.id.promise);
        assertEquals("ليس لديك صلاحيات تحرير التعهدات", toast());
        // The punishment item, which the rights cover, does open its screen.
        assertEquals("OkoubaActivity", menuOfFirst(list, R.id.punition).getClass().getSimpleName());
    }

    private static void menuOfFirstWithoutScreen(Activity list, int item) {
        // Opens the first student's popup menu and fires its click listener directly with the
        // requested item.
        row(list, R.id.StudentListRV, 0).findViewById(R.id.studentMenu).performClick();
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        idle();
        // No activity may have been queued by the refused item.
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
    }

    /**
     * Encodes a file name the way the viewer URI holds it, for suffix comparisons.
     */
    private static String Uri(String name) {
        return android.net.Uri.encode(name);
    }
}
