/*
 * Exercises the counsellor's daily-report screens under Robolectric. A report is written from a
 * day's attendance, stored in the local database and rendered to a PDF under SchoolApp/التقارير
 * اليومية named after its date, and a viewer is started on that file. Editing a report writes its
 * PDF again. The list filters by typed date text, opens a row's PDF, edits, and deletes after a
 * confirmation dialog, and deleting also removes the file. Every test reaches the list through
 * counsellorReports, and menu drives a row's popup menu.
 */
package com.RalteTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.PopupMenu;

import androidx.appcompat.widget.SearchView;

import com.RalteTec.model.MostacharReport;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/** The counsellor's daily report and its list. */
public class ReportsTest extends DisciplineBase {

    /**
     * Logs in as a counsellor and opens the report list from the home card; the returned activity
     * is the one that card click started.
     */
    private static Activity counsellorReports() {
        Activity home = workerHome("مستشار التربية", "مستشار التربية", "2");
        click(home, R.id.mostacharReportCV);
        return next(home);
    }

    @Test
    public void counsellorWritesDailyReportFromDaysAttendance() {
        // One attendance record for 7-1-2025 with h1 and h2 filled, so the day the report is dated
        // has attendance to build from.
        school().child("Attendance").child("7-1-2025").child(CLASS).child("101-0").setValue(map("date", "7-1-2025", "id", 101.0,
                "nom", "بن علي", "prenom", "أحمد", "class_name", CLASS, "token", "tok101", "h1", "1", "h2", "1", "obs", ""));
        Activity list = counsellorReports();
        // Nothing is saved yet, so the list starts empty; the single row checked at the end is the
        // report written here.
        assertEquals(0, rows(list, R.id.reportListRV));
        click(list, R.id.addReportBtn);
        Activity report = next(list);
        // The date picked here has to come out as 7-1-2025 (day-month-year, unpadded): the saved
        // row and the PDF's file name are both checked against that string.
        pickDate(report, R.id.rapportBtnDate, 2025, 1, 7);
        type(report, R.id.rapportNbr, "12");
        type(report, R.id.rapportTeacher, "لا شيء");
        click(report, R.id.rapportSubmitBtn);

        List<MostacharReport> saved = Common.dbHelper.getMostacharReportData();
        assertEquals(1, saved.size());
        assertEquals("12", saved.get(0).getNbr());
        assertEquals("7-1-2025", saved.get(0).getDate());
        assertPdf(download("SchoolApp/التقارير اليومية/7-1-2025.pdf"));
        // Only the end of the viewer's URI is compared, in the encoded form a URI carries, so the
        // folder part of the path does not matter.
        assertTrue(viewerStartedBy(report).getData().toString().endsWith(android.net.Uri.encode("7-1-2025.pdf")));
        // Leaving the report form returns to a list that now shows the one saved report.
        assertEquals(1, rows(next(report), R.id.reportListRV));
    }

    @Test
    public void anEditedReportNamesTheWeekdayOfItsOwnDate() throws Exception {
        // Tomorrow's weekday always differs from today's, so a PDF naming the day the report was
        // edited instead of its own date fails the check below.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Same d-M-yyyy form the reports use as keys and file names, e.g. 8-1-2025, never
        // 08-01-2025.
        String date = new SimpleDateFormat("d-M-yyyy").format(tomorrow.getTime());
        Common.dbHelper.mostacharReportInsertData("5", date, "", "", "", "", "", "", "", "", "", "");
        Activity list = counsellorReports();
        menu(list, 0, R.id.editReportMostachar);
        click(next(list), R.id.rapportSubmitBtn);
        String pdf = PdfTextExtractor.getTextFromPage(new PdfReader(download("SchoolApp/التقارير اليومية/" + date + ".pdf").getPath()), 1);
        // Calendar.DAY_OF_WEEK runs from SUNDAY = 1, so subtracting 1 indexes Common.days from 0;
        // a Tuesday (3) reads days[2]. The expected name goes through Common.arabicProcessor
        // before it is searched for in the page text.
        assertTrue(pdf.contains(Common.arabicProcessor.process(Common.days[tomorrow.get(Calendar.DAY_OF_WEEK) - 1])));
    }

    /**
     * Opens the row's menu_more popup, then calls that popup's item listener directly with the
     * item found by id, as a tap on it would; idle lets whatever the item starts run before the
     * caller checks.
     */
    private static void menu(Activity list, int position, int item) {
        row(list, R.id.reportListRV, position).findViewById(R.id.menu_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        idle();
    }

    @Test
    public void counsellorSearchesEditsAndDeletesReports() {
        // Two reports on different dates; the search below relies on "5-1" matching only the first
        // date string.
        Common.dbHelper.mostacharReportInsertData("3", "5-1-2025", "أ", "", "", "", "", "", "", "", "", "");
        Common.dbHelper.mostacharReportInsertData("4", "6-1-2025", "ب", "", "", "", "", "", "", "", "", "");
        Activity list = counsellorReports();
        assertEquals(2, rows(list, R.id.reportListRV));
        ((SearchView) list.findViewById(R.id.reportListSearchView)).setQuery("5-1", false);
        assertEquals(1, rows(list, R.id.reportListRV));
        ((SearchView) list.findViewById(R.id.reportListSearchView)).setQuery("", false);

        menu(list, 0, R.id.editReportMostachar);   // newest first: report 4
        Activity edit = next(list);
        type(edit, R.id.rapportTeacher, "غياب أستاذ");
        click(edit, R.id.rapportSubmitBtn);
        // Saving the edit writes that report's PDF again under its own date; the File is kept to
        // check that deletion removes it.
        File pdf = download("SchoolApp/التقارير اليومية/6-1-2025.pdf");
        assertPdf(pdf);
        viewerStartedBy(edit);
        List<MostacharReport> saved = Common.dbHelper.getMostacharReportData();
        assertEquals(2, saved.size());
        // Matched by number, not by position, since the saved list's order is not checked here.
        assertTrue(saved.stream().anyMatch(r -> r.getNbr().equals("4") && r.getObsTeacher().equals("غياب أستاذ")));

        // Leaving the edit form shows the list again; tapping a row's card starts a viewer on that
        // report's PDF.
        list = next(edit);
        row(list, R.id.reportListRV, 0).findViewById(R.id.reportMostacharCardView).performClick();
        assertTrue(shadowOf(list).getNextStartedActivity().getData().toString().endsWith(android.net.Uri.encode("6-1-2025.pdf")));
        // The first delete is refused with the negative button, so the count must stay at 2.
        menu(list, 0, R.id.deleteReportMostachar);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(2, Common.dbHelper.getMostacharReportData().size());
        menu(list, 0, R.id.deleteReportMostachar);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idle lets the confirmed deletion and its toast finish before the database, list and file
        // are checked.
        idle();
        assertEquals("تمت عملية الحذف بنجاح", toast());
        assertEquals(1, Common.dbHelper.getMostacharReportData().size());
        assertEquals(1, rows(list, R.id.reportListRV));
        assertFalse(pdf.exists());
    }
}
