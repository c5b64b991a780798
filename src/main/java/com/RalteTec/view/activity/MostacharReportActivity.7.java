package com.RalteTec.view.activity;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.RalteTec.Common;
import com.RalteTec.model.School;
import com.RalteTec.model.StudentAbsent;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import java.util.ArrayList;
import java.util.List;

public class MostacharReportActivity extends AppCompatActivity {
    private EditText rapportModir;
    private EditText rapportNader;
    private EditText rapportMostachar;
    private EditText rapportRepat1;
    private EditText rapportRepat2;
    private EditText rapportContine;
    private EditText rapportDate;
    private Document document;
    private int mataamAbsG, mataamAbsF, mataamAbsG2 = 0, mataamAbsF2 = 0;
    private List<StudentAbsent> studentAbsentListGreater4 = new ArrayList<>();
    private List<Long> studentAbsentListSumDayGreater4 = new ArrayList<>();
    private List<String> firstDateAbsentListGreater4 = new ArrayList<>();
    private School school;

    // Signature table: remarks of the counsellor, the supervisor and the director
    private void t4(Font font) {
        // This changes the shared Font passed in by the caller, so later text written with it
        // keeps size 10.
        font.setSize(10);
        try {
            PdfPTable table = new PdfPTable(3);
            table.setWidthPercentage(100f);
            // Widths are relative weights across 100% of the page width, so the three columns come
            // out nearly equal.
            table.setWidths(new float[]{203f, 201f, 204f});
            // In right-to-left mode the first cell added is drawn in the rightmost column. The
            // counsellor therefore appears on the right and the director on the left.
            table.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table.setSpacingBefore(15f);

            // header table
            PdfPCell cell = new PdfPCell(new Phrase("   -  ملاحظات  مستشار  التربية", font));
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell.setPaddingBottom(10f);
            cell.setBorder(0);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase("   -  ملاحظات  الناظر", font));
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell.setPaddingBottom(10f);
            cell.setBorder(0);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase("   -  قرار  المدير(ة)", font));
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell.setPaddingBottom(10f);
            cell.setBorder(0);
            table.addCell(cell);

            // data table
            if (rapportMostachar.getText().toString().equals("") && rapportNader.getText().toString().equals("") && rapportModir.getText().toString().equals("")){
                cell = new PdfPCell(new Phrase("  ", font));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setPadding(30f);
                table.addCell(cell);
                cell = new PdfPCell(new Phrase("  ", font));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setPadding(30f);
                table.addCell(cell);
                cell = new PdfPCell(new Phrase("  ", font));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setPadding(30f);
                table.addCell(cell);

            } else {
                cell = new PdfPCell(new Phrase(rapportMostachar.getText().toString(), font));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setPaddingBottom(7f);
                cell.setPaddingTop(3f);
                cell.setPaddingRight(5f);
                cell.setPaddingLeft(5f);
                table.addCell(cell);
                cell = new PdfPCell(new Phrase(rapportNader.getText().toString(), font));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setPaddingBottom(7f);
                cell.setPaddingTop(3f);
                cell.setPaddingRight(5f);
                cell.setPaddingLeft(5f);
                table.addCell(cell);
                cell = new PdfPCell(new Phrase(rapportModir.getText().toString(), font));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell.setPaddingBottom(7f);
                cell.setPaddingTop(3f);
                cell.setPaddingRight(5f);
                cell.setPaddingLeft(5f);
                table.addCell(cell);
            }

            // date
            cell = new PdfPCell(new Phrase(school.getSchoolBaladia() + "    في      " + rapportDate.getText().toString(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(2f);
            cell.setBorder(0);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(school.getSchoolBaladia() + "    في      " + rapportDate.getText().toString(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(2f);
            cell.setBorder(0);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(school.getSchoolBaladia() + "    في      " + rapportDate.getText().toString(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(2f);
            cell.setBorder(0);
            table.addCell(cell);

            // titles
            cell = new PdfPCell(new Phrase("مستشار التربية", font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(2f);
            cell.setBorder(0);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase("الناظر", font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(2f);
            cell.setBorder(0);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase("المدير(ة)", font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(2f);
            cell.setBorder(0);
            table.addCell(cell);
            // names
            cell = new PdfPCell(new Phrase(school.getSchoolMostachar(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(2f);
            cell.setBorder(0);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(school.getSchoolNader(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(2f);
            cell.setBorder(0);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(school.getSchoolModir(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(2f);
            cell.setBorder(0);
            table.addCell(cell);

            // Only a finished table reaches the document. If an exception is thrown before this
            // line, none of its rows appear.
            document.add(table);

        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    // Canteen table: registered, present and absent pupils with the meals
    private void t5(Font font) {
        // setSize changes the caller's Font object, so text written with that font after this call
        // also comes out at size 10.
        font.setSize(10);
        try {
            PdfPTable table = new PdfPTable(7);
            table.setWidthPercentage(100f);
            table.setWidths(new float[]{130f, 105f, 105f, 65f, 65f, 65f, 75f});
            // The heading is written only after setWidths succeeds. If the widths array does not
            // match the 7 columns, the DocumentException skips both the heading and the table.
            Common.addParagraphRight(document, "-4 المطعم:",
                    font, 13);
            table.setSpacingBefore(7);

            PdfPCell cell = new PdfPCell(new Phrase(Common.l.process("الملاحظات"), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(Common.l.process("الوجبة المقدمة"), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(Common.l.process("الوجبة المقترحة"), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(Common.l.process("مجموع"), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(Common.l.process("إناث"), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(Common.l.process("ذكور"), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(Common.l.process("التلاميذ"), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            table.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            // These three cells span 3 rows each, covering the registered, present and absent
            // rows. Each of those rows then supplies only 4 cells of its own, and 3 + 4 = 7
            // columns. If the rowspan or the per-row cell count changes, every later row shifts.
            cell = new PdfPCell(new Phrase(rapportContine.getText().toString(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setRowspan(3);
            cell.setPaddingBottom(2f);
            cell.setPadding(2f);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(rapportRepat2.getText().toString(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setRowspan(3);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(rapportRepat1.getText().toString(), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setRowspan(3);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            // the columns are added in reverse order, so the table is laid out left to right
            table.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
            // Java evaluates + from left to right, so the two ints are summed before the "" turns
            // the result into text. For example, 20 + 15 + "" gives "35", not "2015". Keep the
            // string last.
            cell = new PdfPCell(new Phrase(mataamAbsG + mataamAbsF + "", font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(mataamAbsF + "", font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(mataamAbsG + "", font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase("المسجلون", font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            // Present = registered minus absent. With 20 boys, 15 girls, 3 absent boys and 2
            // absent girls, this row shows 30, then 13 girls, then 17 boys, and the absent row
            // shows 5, 2 and 3.
            cell = new PdfPCell(new Phrase(mataamAbsG + mataamAbsF - (mataamAbsG2 + mataamAbsF2) + "", font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(mataamAbsF - mataamAbsF2 + "", font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(mataamAbsG - mataamAbsG2 + "", font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase("الحاضرون", font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(mataamAbsG2 + mataamAbsF2 + "", font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(mataamAbsF2 + "", font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(mataamAbsG2 + "", font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase("الغائبون", font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);

            document.add(table);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    // Table of pupils absent for more than 3 days
    private void t6(Font font) {
        font.setSize(10);
        try {
            PdfPTable table = new PdfPTable(6);
            table.setWidthPercentage(100f);
            // No run direction is set on this table, so cells fill from left to right in the order
            // they are added. The header therefore starts with remarks (width 120) and ends with
            // the narrow number column (30), which reads correctly from the right.
            table.setWidths(new float[]{120f, 100f, 140f, 70f, 140f, 30f});
            // The section number depends on whether the school has a canteen: when
            // getSchoolMataam() is "1", t5 has already written section 4, so this list becomes 5.
            // The value must not be null, because equals is called on it.
            if (school.getSchoolMataam().equals("1")){
                Common.addParagraphRight(document, "-5  قائمة  التلاميذ  الغائبون  لأكثر  من  3  أيام  (المشعرون):",
                        font, 13);
            }else {
                Common.addParagraphRight(document, "-4  قائمة  التلاميذ  الغائبون  لأكثر  من  3  أيام  (المشعرون):",
                        font, 13);
            }
            table.setSpacingBefore(7);

            PdfPCell cell = new PdfPCell(new Phrase(Common.l.process("الملاحظات"), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(Common.l.process("مدة  الغياب"), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(Common.l.process("تاريخ  بداية  الغياب"), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(Common.l.process("القسم"), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(Common.l.process("التلميذ"), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            cell = new PdfPCell(new Phrase(Common.l.process("الرقم"), font));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setPaddingBottom(4f);
            table.addCell(cell);
            // With no long absences, a single cell spanning all 6 columns fills the row, so the
            // table still closes on a complete row.
            if (studentAbsentListGreater4.size() < 1) {
                cell = new PdfPCell(new Phrase(Common.l.process("لا  توجد  غيابات  مطولة"), font));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setPadding(4f);
                cell.setColspan(6);
                table.addCell(cell);
            } else {
                int i = 0;
                while (i < studentAbsentListGreater4.size()) {
                    // The remarks column is left blank so it can be filled in by hand.
                    cell = new PdfPCell(new Phrase(Common.l.process(""), font));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setPaddingBottom(4f);
                    table.addCell(cell);
                    // The three lists are read at the same index, so they must be filled in step
                    // and have the same length. A shorter list throws IndexOutOfBoundsException
                    // partway through the table.
                    cell = new PdfPCell(new Phrase(Common.l.process(String.valueOf(studentAbsentListSumDayGreater4.get(i))), font));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setPaddingBottom(4f);
                    table.addCell(cell);
                    cell = new PdfPCell(new Phrase(Common.l.process(firstDateAbsentListGreater4.get(i)), font));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setPaddingBottom(4f);
                    table.addCell(cell);
                    cell = new PdfPCell(new Phrase(Common.l.process(studentAbsentListGreater4.get(i).getClass_name()), font));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setPaddingBottom(4f);
                    table.addCell(cell);
                    cell = new PdfPCell(new Phrase(Common.l.process(studentAbsentListGreater4.get(i).getNom() + " " + studentAbsentListGreater4.get(i).getPrenom()), font));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setPaddingBottom(4f);
                    table.addCell(cell);
                    // ++i does two jobs here. It moves the loop to the next pupil and also prints
                    // the 1-based row number, so pupil 0 is shown as "1". Remove it and the loop
                    // never ends; move it earlier and the other cells in the row read the next
                    // pupil.
                    cell = new PdfPCell(new Phrase(Common.l.process(String.valueOf(++i)), font));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setPaddingBottom(4f);
                    table.addCell(cell);
                }
            }
            document.add(table);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }
}
