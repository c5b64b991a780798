package com.RalteTec.view.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.RalteTec.Common;
import com.RalteTec.model.School;
import com.RalteTec.model.StudentAbsent;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity that builds a PDF absence report into the iText document held in document.
 */
public class MostacharReportActivity extends AppCompatActivity {

    private Document document;
    private School school;
    /**
     * studentAbsentListSumDayLess3 runs parallel to this list: entry k holds the absence-day count
     * for student k. It must be at least as long, or get() throws.
     */
    private List<StudentAbsent> studentAbsentListLess3 = new ArrayList<>();
    private List<Long> studentAbsentListSumDayLess3 = new ArrayList<>();

    // Adds the table of students absent for fewer than four days, two students per row.
    private void t7(Font mFont) {
        // This changes the caller's Font object, so later text written with it also comes out at
        // size 10.
        mFont.setSize(10);
        try {
            // Eleven columns: two 5-column student blocks plus one narrow borderless spacer column
            // between them.
            PdfPTable table = new PdfPTable(11);
            table.setWidthPercentage(100);
            // Relative widths: 295 for each block (65+40+40+120+30) and 10 for the spacer, 600 in
            // all. The array length must stay 11, or setWidths throws DocumentException.
            table.setWidths(new float[]{65f, 40f, 40f, 120f, 30f, 10f, 65f, 40f, 40f, 120f, 30f});
            // The section heading is numbered 6 when getSchoolMataam() is "1", otherwise 5.
            // equals() throws if getSchoolMataam() returns null.
            if (school.getSchoolMataam().equals("1"))
                Common.addParagraphRight(document, "-6 قائمة التلاميذ الغائبون لأقل من 4 أيام:", mFont, 13);
            else
                Common.addParagraphRight(document, "-5 قائمة التلاميذ الغائبون لأقل من 4 أيام:", mFont, 13);
            // The heading paragraph is added to the document before the table, so it always sits
            // above it.
            table.setSpacingBefore(7);

            // Header row, left block first. Cells fill left to right, so this block's number
            // column ends up next to the spacer.
            PdfPCell headNote = new PdfPCell(new Phrase(Common.l.process("الملاحظات"), mFont));
            headNote.setHorizontalAlignment(Element.ALIGN_CENTER);
            headNote.setPaddingBottom(4);
            table.addCell(headNote);
            PdfPCell headDay = new PdfPCell(new Phrase(Common.l.process("مدة غ"), mFont));
            headDay.setHorizontalAlignment(Element.ALIGN_CENTER);
            headDay.setPaddingBottom(4);
            table.addCell(headDay);
            PdfPCell headSection = new PdfPCell(new Phrase(Common.l.process("القسم"), mFont));
            headSection.setHorizontalAlignment(Element.ALIGN_CENTER);
            headSection.setPaddingBottom(4);
            table.addCell(headSection);
            PdfPCell headStudent = new PdfPCell(new Phrase(Common.l.process("التلميذ"), mFont));
            headStudent.setHorizontalAlignment(Element.ALIGN_CENTER);
            headStudent.setPaddingBottom(4);
            table.addCell(headStudent);
            PdfPCell headNumber = new PdfPCell(new Phrase(Common.l.process("الرقم"), mFont));
            headNumber.setHorizontalAlignment(Element.ALIGN_CENTER);
            headNumber.setPaddingBottom(4);
            table.addCell(headNumber);

            // Spacer header cell. It has no border, so a visible gap separates the two blocks.
            PdfPCell headEmpty = new PdfPCell(new Phrase(Common.l.process(""), mFont));
            headEmpty.setHorizontalAlignment(Element.ALIGN_CENTER);
            headEmpty.setPaddingBottom(4);
            headEmpty.setBorder(Rectangle.NO_BORDER);
            table.addCell(headEmpty);

            PdfPCell headNote1 = new PdfPCell(new Phrase(Common.l.process("الملاحظات"), mFont));
            headNote1.setHorizontalAlignment(Element.ALIGN_CENTER);
            headNote1.setPaddingBottom(4);
            table.addCell(headNote1);
            PdfPCell headDay1 = new PdfPCell(new Phrase(Common.l.process("مدة غ"), mFont));
            headDay1.setHorizontalAlignment(Element.ALIGN_CENTER);
            headDay1.setPaddingBottom(4);
            table.addCell(headDay1);
            PdfPCell headSection1 = new PdfPCell(new Phrase(Common.l.process("القسم"), mFont));
            headSection1.setHorizontalAlignment(Element.ALIGN_CENTER);
            headSection1.setPaddingBottom(4);
            table.addCell(headSection1);
            PdfPCell headStudent1 = new PdfPCell(new Phrase(Common.l.process("التلميذ"), mFont));
            headStudent1.setHorizontalAlignment(Element.ALIGN_CENTER);
            headStudent1.setPaddingBottom(4);
            table.addCell(headStudent1);
            PdfPCell headNumber1 = new PdfPCell(new Phrase(Common.l.process("الرقم"), mFont));
            headNumber1.setHorizontalAlignment(Element.ALIGN_CENTER);
            headNumber1.setPaddingBottom(4);
            table.addCell(headNumber1);
            // No students: one cell spanning all 11 columns fills the whole row.
            if (studentAbsentListLess3.size() < 1) {
                PdfPCell cell = new PdfPCell(new Phrase(Common.l.process("\u0644\u0627 \u064a\u0640\u0640\u0640\u0648\u062c\u062f  \u063a\u064a\u0640\u0640\u0640\u0640\u0627\u0628"), mFont));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setPaddingBottom(2);
                // setPadding sets all four sides, so the padding here is 10 on every side.
                cell.setPadding(10);
                cell.setColspan(11);
                table.addCell(cell);
            } else if (studentAbsentListLess3.size() == 1) {
                PdfPCell cell = new PdfPCell(new Phrase(Common.l.process(""), mFont));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setPaddingBottom(2);
                // setPadding(2) replaces the bottom padding set just before it.
                cell.setPadding(2);
                table.addCell(cell);
                PdfPCell cell0 = new PdfPCell(new Phrase(Common.l.process(""), mFont));
                cell0.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell0.setPaddingBottom(2);
                cell0.setPadding(2);
                table.addCell(cell0);
                PdfPCell cell1 = new PdfPCell(new Phrase(Common.l.process(""), mFont));
                cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell1.setPaddingBottom(2);
                cell1.setPadding(2);
                table.addCell(cell1);
                PdfPCell cell2 = new PdfPCell(new Phrase(Common.l.process(""), mFont));
                cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell2.setPaddingBottom(2);
                cell2.setPadding(2);
                table.addCell(cell2);
                PdfPCell cell3 = new PdfPCell(new Phrase(Common.l.process(""), mFont));
                cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell3.setPaddingBottom(2);
                cell3.setPadding(2);
                table.addCell(cell3);
                PdfPCell cell4 = new PdfPCell(new Phrase(Common.l.process(""), mFont));
                cell4.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell4.setPaddingBottom(2);
                cell4.setPadding(2);
                cell4.setBorder(Rectangle.NO_BORDER);
                table.addCell(cell4);
                PdfPCell cell5 = new PdfPCell(new Phrase(Common.l.process(""), mFont));
                cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell5.setPaddingBottom(2);
                cell5.setPadding(2);
                table.addCell(cell5);

                PdfPCell cell6 = new PdfPCell(new Phrase(Common.l.process(String.valueOf(studentAbsentListSumDayLess3.get(0))), mFont));
                cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell6.setPaddingBottom(4);
                table.addCell(cell6);
                PdfPCell cell7 = new PdfPCell(new Phrase(Common.l.process(studentAbsentListLess3.get(0).getClass_name()), mFont));
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setPaddingBottom(4);
                table.addCell(cell7);
                PdfPCell cell8 = new PdfPCell(new Phrase(Common.l.process(studentAbsentListLess3.get(0).getNom() + " " + studentAbsentListLess3.get(0).getPrenom()), mFont));
                cell8.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell8.setPaddingBottom(4);
                table.addCell(cell8);
                PdfPCell cell9 = new PdfPCell(new Phrase(Common.l.process("1"), mFont));
                cell9.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell9.setPaddingBottom(4);
                table.addCell(cell9);
            } else if (studentAbsentListLess3.size() > 1) {
                PdfPCell cell = new PdfPCell(new Phrase(Common.l.process(""), mFont));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setPaddingBottom(4);
                table.addCell(cell);
                // Index 1 always exists here because size is greater than 1.
                PdfPCell cell1 = new PdfPCell(new Phrase(Common.l.process(String.valueOf(studentAbsentListSumDayLess3.get(1))), mFont));
                cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell1.setPaddingBottom(4);
                table.addCell(cell1);
                PdfPCell cell2 = new PdfPCell(new Phrase(Common.l.process(studentAbsentListLess3.get(1).getClass_name()), mFont));
                cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell2.setPaddingBottom(4);
                table.addCell(cell2);
                PdfPCell cell3 = new PdfPCell(new Phrase(Common.l.process(studentAbsentListLess3.get(1).getNom() + " " + studentAbsentListLess3.get(1).getPrenom()), mFont));
                cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell3.setPaddingBottom(4);
                table.addCell(cell3);
                PdfPCell cell4 = new PdfPCell(new Phrase(Common.l.process("2"), mFont));
                cell4.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell4.setPaddingBottom(4);
                table.addCell(cell4);
                // Spacer cell between the blocks. It stays borderless to match the header.
                PdfPCell cell5 = new PdfPCell(new Phrase(Common.l.process(""), mFont));
                cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell5.setPaddingBottom(2);
                cell5.setPadding(2);
                cell5.setBorder(Rectangle.NO_BORDER);
                table.addCell(cell5);
                PdfPCell cell6 = new PdfPCell(new Phrase(Common.l.process(""), mFont));
                cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell6.setPaddingBottom(2);
                cell6.setPadding(2);
                table.addCell(cell6);
                PdfPCell cell7 = new PdfPCell(new Phrase(Common.l.process(String.valueOf(studentAbsentListSumDayLess3.get(0))), mFont));
                cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell7.setPaddingBottom(4);
                table.addCell(cell7);
                PdfPCell cell8 = new PdfPCell(new Phrase(Common.l.process(studentAbsentListLess3.get(0).getClass_name()), mFont));
                cell8.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell8.setPaddingBottom(4);
                table.addCell(cell8);
                PdfPCell cell9 = new PdfPCell(new Phrase(Common.l.process(studentAbsentListLess3.get(0).getNom() + " " + studentAbsentListLess3.get(0).getPrenom()), mFont));
                cell9.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell9.setPaddingBottom(4);
                table.addCell(cell9);
                PdfPCell cell10 = new PdfPCell(new Phrase(Common.l.process("1"), mFont));
                cell10.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell10.setPaddingBottom(4);
                table.addCell(cell10);
            }
            // Remaining students go two per row, starting at index 2. The first row already
            // covered indexes 0 and 1.
            if (studentAbsentListLess3.size()>2) {
                // For size 5 the rows are (2 left, 1 right), (4 left, 3 right), (blank left, 5
                // right). The number printed is index + 1.
                for (int i = 2; i < studentAbsentListLess3.size(); i += 2) {
                    PdfPCell cell = new PdfPCell(new Phrase(Common.l.process(""), mFont));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setPaddingBottom(2);
                    cell.setPadding(2);
                    table.addCell(cell);
                    // The odd partner i+1 may be missing on the last pass when the count is odd.
                    // The left block then gets blank cells instead.
                    if ((i + 1) < studentAbsentListLess3.size()) {
                        PdfPCell cell1 = new PdfPCell(new Phrase(Common.l.process(String.valueOf(studentAbsentListSumDayLess3.get(i + 1))), mFont));
                        cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell1.setPaddingBottom(4);
                        table.addCell(cell1);
                        PdfPCell cell2 = new PdfPCell(new Phrase(Common.l.process(studentAbsentListLess3.get(i + 1).getClass_name()), mFont));
                        cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell2.setPaddingBottom(4);
                        table.addCell(cell2);
                        PdfPCell cell3 = new PdfPCell(new Phrase(Common.l.process(studentAbsentListLess3.get(i + 1).getNom() + " " + studentAbsentListLess3.get(i + 1).getPrenom()), mFont));
                        cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell3.setPaddingBottom(4);
                        table.addCell(cell3);
                        // i + 2 is the 1-based number for index i + 1.
                        PdfPCell cell4 = new PdfPCell(new Phrase(Common.l.process(String.valueOf(i + 2)), mFont));
                        cell4.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell4.setPaddingBottom(4);
                        table.addCell(cell4);
                    } else {
                        // Four blanks follow the blank note cell, so the left block still has 5
                        // cells.
                        PdfPCell cell05 = new PdfPCell(new Phrase(Common.l.process(""), mFont));
                        cell05.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell05.setPaddingBottom(2);
                        cell05.setPadding(2);
                        table.addCell(cell05);
                        PdfPCell cell06 = new PdfPCell(new Phrase(Common.l.process(""), mFont));
                        cell06.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell06.setPaddingBottom(2);
                        cell06.setPadding(2);
                        table.addCell(cell06);
                        PdfPCell cell07 = new PdfPCell(new Phrase(Common.l.process(""), mFont));
                        cell07.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell07.setPaddingBottom(2);
                        cell07.setPadding(2);
                        table.addCell(cell07);
                        PdfPCell cell08 = new PdfPCell(new Phrase(Common.l.process(""), mFont));
                        cell08.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell08.setPaddingBottom(2);
                        cell08.setPadding(2);
                        table.addCell(cell08);
                    }
                    // The spacer and right block are written on every pass, because index i is
                    // always in range inside the loop.
                    PdfPCell cel = new PdfPCell(new Phrase(Common.l.process(""), mFont));
                    cel.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cel.setPaddingBottom(2);
                    cel.setPadding(2);
                    cel.setBorder(Rectangle.NO_BORDER);
                    table.addCell(cel);
                    PdfPCell cel0 = new PdfPCell(new Phrase(Common.l.process(""), mFont));
                    cel0.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cel0.setPaddingBottom(2);
                    cel0.setPadding(2);
                    table.addCell(cel0);
                    PdfPCell cel1 = new PdfPCell(new Phrase(Common.l.process(String.valueOf(studentAbsentListSumDayLess3.get(i))), mFont));
                    cel1.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cel1.setPaddingBottom(4);
                    table.addCell(cel1);
                    PdfPCell cel2 = new PdfPCell(new Phrase(Common.l.process(studentAbsentListLess3.get(i).getClass_name()), mFont));
                    cel2.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cel2.setPaddingBottom(4);
                    table.addCell(cel2);
                    PdfPCell cel3 = new PdfPCell(new Phrase(Common.l.process(studentAbsentListLess3.get(i).getNom() + " " + studentAbsentListLess3.get(i).getPrenom()), mFont));
                    cel3.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cel3.setPaddingBottom(4);
                    table.addCell(cel3);
                    // i + 1 is the 1-based number for index i.
                    PdfPCell cel4 = new PdfPCell(new Phrase(Common.l.process(String.valueOf(i + 1)), mFont));
                    cel4.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cel4.setPaddingBottom(4);
                    table.addCell(cel4);
                }
            }
            // The table is added only after all rows are complete. If an exception occurs earlier,
            // nothing from this table reaches the document.
            document.add(table);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }
}
