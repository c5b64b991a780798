package com.RalteTec.view.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.RalteTec.Common;
import com.RalteTec.model.StudentAbsent;
import com.RalteTec.model.Teacher;
import com.RalteTec.model.Worker;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MostacharReportActivity extends AppCompatActivity {

    private Document document;

    private int sumTeacherOfDay;

    private List<StudentAbsent> allStudentAbsentList = new ArrayList<>();
    /**
     * This is a static list, so it is shared by every instance of this activity. The supervisor
     * total and present count read from it, so it must be filled before tableMochrif runs.
     */
    public static List<Worker> mochrifList = new ArrayList<>();
    private List<Teacher> teacherAbsentList = new ArrayList<>();

    DateFormat f = new SimpleDateFormat("d-M-yyyy");

    /**
     * Adds the summary table to the report: absent, present and total counts and
     * absence rates of supervisors, teachers and students, next to the list of
     * absent supervisors.
     */
    private void tableMochrif(List<Worker> mochrifAbsentList, Font largeFont) {
        // This mutates the caller's Font, so any text the caller adds with largeFont after this
        // call is also size 10.
        largeFont.setSize(10);
        try {
            // The table has ten columns. Read right to left, columns 7–10 form the summary grid
            // (students, teachers, supervisors, row label), column 5 is a narrow spacer, and
            // columns 1–4 hold the absent-supervisor list. Every row must fill exactly ten columns
            // or later cells shift into the wrong place.
            PdfPTable mochrifTable = new PdfPTable(10);
            mochrifTable.setWidthPercentage(100f);
            // There are ten relative widths, one per column. The tiny 10f entry is the spacer
            // column between the list and the summary grid, and changing the array length away
            // from ten makes setWidths throw.
            mochrifTable.setWidths(new float[]{75f, 75f, 75f, 85f, 10f, 80f, 45f, 45f, 100f, 30f});

            PdfPCell khlasahCell = new PdfPCell(new Phrase(Common.l.process("الخلاصــة"), largeFont));
            khlasahCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            khlasahCell.setPaddingBottom(2f);
            khlasahCell.setPaddingTop(10f);
            // This call overrides the 2f bottom padding set two lines up.
            khlasahCell.setPaddingBottom(10f);
            khlasahCell.setBorder(Rectangle.NO_BORDER);
            // The title spans the four summary columns and the heading spans the six list columns,
            // adding up to the ten-column row.
            khlasahCell.setColspan(4);
            mochrifTable.addCell(khlasahCell);

            PdfPCell almouchrifCell1 = new PdfPCell(new Phrase(Common.l.process("-3  غيابات  وتأخرات  المشرفين  التربويين"), largeFont));
            almouchrifCell1.setHorizontalAlignment(Element.ALIGN_RIGHT);
            almouchrifCell1.setPaddingTop(10f);
            almouchrifCell1.setPaddingBottom(10f);
            almouchrifCell1.setBorder(Rectangle.NO_BORDER);
            almouchrifCell1.setColspan(6);
            mochrifTable.addCell(almouchrifCell1);

            PdfPCell almouchrifCell = new PdfPCell(new Phrase(Common.l.process("المشرفون"), largeFont));
            almouchrifCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            almouchrifCell.setPaddingBottom(4f);
            mochrifTable.addCell(almouchrifCell);

            PdfPCell teacherCell = new PdfPCell(new Phrase(Common.l.process("الأساتذة"), largeFont));
            teacherCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            teacherCell.setPaddingBottom(4f);
            mochrifTable.addCell(teacherCell);

            PdfPCell studentCell = new PdfPCell(new Phrase(Common.l.process("التلاميذ"), largeFont));
            studentCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            studentCell.setPaddingBottom(4f);
            mochrifTable.addCell(studentCell);

            // This borderless blank spans the spacer column plus one list column. Together with
            // the five list headers that follow, the header row comes to ten cells.
            PdfPCell goubabCell = new PdfPCell(new Phrase(Common.l.process(""), largeFont));
            goubabCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            goubabCell.setPaddingBottom(4f);
            goubabCell.setBorder(Rectangle.NO_BORDER);
            goubabCell.setColspan(2);
            mochrifTable.addCell(goubabCell);

            PdfPCell sabbabCell = new PdfPCell(new Phrase(Common.l.process("السبب"), largeFont));
            sabbabCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            sabbabCell.setPaddingBottom(4f);
            mochrifTable.addCell(sabbabCell);

            PdfPCell masaCell = new PdfPCell(new Phrase(Common.l.process("مساء"), largeFont));
            masaCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            masaCell.setPaddingBottom(4f);
            mochrifTable.addCell(masaCell);

            PdfPCell sabahaCell = new PdfPCell(new Phrase(Common.l.process("صباحا"), largeFont));
            sabahaCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            sabahaCell.setPaddingBottom(4f);
            mochrifTable.addCell(sabahaCell);

            PdfPCell mouchrifCell = new PdfPCell(new Phrase(Common.l.process("المشرف"), largeFont));
            mouchrifCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            mouchrifCell.setPaddingBottom(4f);
            mochrifTable.addCell(mouchrifCell);

            PdfPCell rakmCell = new PdfPCell(new Phrase(Common.l.process("الرقم"), largeFont));
            rakmCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            rakmCell.setPaddingBottom(4f);
            mochrifTable.addCell(rakmCell);

            // The summary columns run supervisors, teachers, students from the right, matching the
            // header order of المشرفون, الأساتذة, التلاميذ.
            PdfPCell khihCell = new PdfPCell(new Phrase(Common.l.process(String.valueOf(mochrifAbsentList.size())), largeFont));
            khihCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            khihCell.setPaddingBottom(4f);
            mochrifTable.addCell(khihCell);

            PdfPCell khihCell2 = new PdfPCell(new Phrase(Common.l.process(String.valueOf(teacherAbsentList.size())), largeFont));
            khihCell2.setHorizontalAlignment(Element.ALIGN_CENTER);
            khihCell2.setPaddingBottom(4f);
            mochrifTable.addCell(khihCell2);

            PdfPCell khihCell3 = new PdfPCell(new Phrase(Common.l.process(String.valueOf(allStudentAbsentList.size())), largeFont));
            khihCell3.setHorizontalAlignment(Element.ALIGN_CENTER);
            khihCell3.setPaddingBottom(4f);
            mochrifTable.addCell(khihCell3);

            PdfPCell p121Cell = new PdfPCell(new Phrase(Common.l.process("الغائبون"), largeFont));
            p121Cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            p121Cell.setPaddingBottom(4f);
            mochrifTable.addCell(p121Cell);
            // The first four data rows each pair one summary row with one slot of the
            // absent-supervisor list, so every branch must emit exactly six cells after the four
            // summary cells. When there is no absence, the row has one borderless spacer followed
            // by a single note spanning five columns.
            if (mochrifAbsentList.size() > 0) {
                PdfPCell p131Cell1 = new PdfPCell(new Phrase(Common.l.process(""), largeFont));
                p131Cell1.setHorizontalAlignment(Element.ALIGN_RIGHT);
                p131Cell1.setPaddingBottom(4f);
                p131Cell1.setBorder(Rectangle.NO_BORDER);
                mochrifTable.addCell(p131Cell1);

                PdfPCell p131Cell2 = new PdfPCell(new Phrase(Common.l.process(""), largeFont));
                p131Cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
                p131Cell2.setPaddingBottom(4f);
                mochrifTable.addCell(p131Cell2);

                PdfPCell p131Cell3 = new PdfPCell(new Phrase(Common.l.process(""), largeFont));
                p131Cell3.setHorizontalAlignment(Element.ALIGN_RIGHT);
                p131Cell3.setPaddingBottom(4f);
                mochrifTable.addCell(p131Cell3);

                PdfPCell p131Cell4 = new PdfPCell(new Phrase(Common.l.process(""), largeFont));
                p131Cell4.setHorizontalAlignment(Element.ALIGN_RIGHT);
                p131Cell4.setPaddingBottom(4f);
                mochrifTable.addCell(p131Cell4);

                PdfPCell p131Cell5 = new PdfPCell(new Phrase(Common.l.process(mochrifAbsentList.get(0).getNom() + " " + mochrifAbsentList.get(0).getPrenom()), largeFont));
                p131Cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
                p131Cell5.setPaddingBottom(4f);
                mochrifTable.addCell(p131Cell5);

                PdfPCell p13Cell = new PdfPCell(new Phrase(Common.l.process("1"), largeFont));
                p13Cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                p13Cell.setPaddingBottom(4f);
                mochrifTable.addCell(p13Cell);
            } else {
                PdfPCell p131Cell1 = new PdfPCell(new Phrase(Common.l.process(""), largeFont));
                p131Cell1.setHorizontalAlignment(Element.ALIGN_RIGHT);
                p131Cell1.setPaddingBottom(4f);
                p131Cell1.setBorder(Rectangle.NO_BORDER);
                mochrifTable.addCell(p131Cell1);

                PdfPCell p133Cell3 = new PdfPCell(new Phrase(Common.l.process("لا يوجد غياب"), largeFont));
                p133Cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                p133Cell3.setPaddingBottom(2f);
                p133Cell3.setColspan(5);
                mochrifTable.addCell(p133Cell3);
            }
            // Present counts are total minus absent. A negative value shows up here if an absent
            // list holds entries that are not in the matching total list.
            PdfPCell p13Cell2 = new PdfPCell(new Phrase(Common.l.process(String.valueOf(mochrifList.size() - mochrifAbsentList.size())), largeFont));
            p13Cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
            p13Cell2.setPaddingBottom(4f);
            mochrifTable.addCell(p13Cell2);

            PdfPCell p13Cell3 = new PdfPCell(new Phrase(Common.l.process(String.valueOf(AdminActivity.teacherListAll.size() - teacherAbsentList.size())), largeFont));
            p13Cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
            p13Cell3.setPaddingBottom(4f);
            mochrifTable.addCell(p13Cell3);

            PdfPCell p13Cell4 = new PdfPCell(new Phrase(Common.l.process(String.valueOf(AdminActivity.studentListAll.size() - allStudentAbsentList.size())), largeFont));
            p13Cell4.setHorizontalAlignment(Element.ALIGN_CENTER);
            p13Cell4.setPaddingBottom(4f);
            mochrifTable.addCell(p13Cell4);

            PdfPCell p13Cell5 = new PdfPCell(new Phrase(Common.l.process("الحاضرون"), largeFont));
            p13Cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
            p13Cell5.setPaddingBottom(4f);
            mochrifTable.addCell(p13Cell5);
            // With fewer than two absent supervisors, the list side of this row is one borderless
            // cell spanning all six list columns, keeping the row at ten cells.
            if (mochrifAbsentList.size() > 1) {
                PdfPCell p121Cell1 = new PdfPCell(new Phrase(Common.l.process(""), largeFont));
                p121Cell1.setHorizontalAlignment(Element.ALIGN_RIGHT);
                p121Cell1.setPaddingBottom(4f);
                p121Cell1.setBorder(Rectangle.NO_BORDER);
                mochrifTable.addCell(p121Cell1);

                PdfPCell p121Cell2 = new PdfPCell(new Phrase(Common.l.process(""), largeFont));
                p121Cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
                p121Cell2.setPaddingBottom(4f);
                mochrifTable.addCell(p121Cell2);

                PdfPCell p121Cell3 = new PdfPCell(new Phrase(Common.l.process(""), largeFont));
                p121Cell3.setHorizontalAlignment(Element.ALIGN_RIGHT);
                p121Cell3.setPaddingBottom(4f);
                mochrifTable.addCell(p121Cell3);

                PdfPCell p121Cell4 = new PdfPCell(new Phrase(Common.l.process(""), largeFont));
                p121Cell4.setHorizontalAlignment(Element.ALIGN_RIGHT);
                p121Cell4.setPaddingBottom(4f);
                mochrifTable.addCell(p121Cell4);

                PdfPCell p12Cell5 = new PdfPCell(new Phrase(Common.l.process(mochrifAbsentList.get(1).getNom() + " " + mochrifAbsentList.get(1).getPrenom()), largeFont));
                p12Cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
                p12Cell5.setPaddingBottom(4f);
                mochrifTable.addCell(p12Cell5);

                PdfPCell p12Cell = new PdfPCell(new Phrase(Common.l.process("2"), largeFont));
                p12Cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                p12Cell.setPaddingBottom(4f);
                mochrifTable.addCell(p12Cell);
            } else {
                PdfPCell p11Cell2 = new PdfPCell(new Phrase(Common.l.process(""), largeFont));
                p11Cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
                p11Cell2.setPaddingBottom(4f);
                p11Cell2.setBorder(Rectangle.NO_BORDER);
                p11Cell2.setColspan(6);
                mochrifTable.addCell(p11Cell2);
            }
            PdfPCell p12Cell2 = new PdfPCell(new Phrase(Common.l.process(String.valueOf(mochrifList.size())), largeFont));
            p12Cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
            p12Cell2.setPaddingBottom(4f);
            mochrifTable.addCell(p12Cell2);

            PdfPCell p12Cell3 = new PdfPCell(new Phrase(Common.l.process(String.valueOf(AdminActivity.teacherListAll.size())), largeFont));
            p12Cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
            p12Cell3.setPaddingBottom(4f);
            mochrifTable.addCell(p12Cell3);

            PdfPCell p12Cell4 = new PdfPCell(new Phrase(Common.l.process(String.valueOf(AdminActivity.studentListAll.size())), largeFont));
            p12Cell4.setHorizontalAlignment(Element.ALIGN_CENTER);
            p12Cell4.setPaddingBottom(4f);
            mochrifTable.addCell(p12Cell4);

            PdfPCell p13Cell6 = new PdfPCell(new Phrase(Common.l.process("المجموع"), largeFont));
            p13Cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
            p13Cell6.setPaddingBottom(4f);
            mochrifTable.addCell(p13Cell6);

            // This is the same six-cell rule for the third list slot. The row number "3" is
            // written literally and must match the index 2 used for the name.
            if (mochrifAbsentList.size() > 2) {
                PdfPCell p111Cell3 = new PdfPCell(new Phrase(Common.l.process(""), largeFont));
                p111Cell3.setHorizontalAlignment(Element.ALIGN_RIGHT);
                p111Cell3.setPaddingBottom(2f);
                // setPadding sets all four sides, so it overrides the bottom padding set on the
                // line before.
                p111Cell3.setPadding(2f);
                p111Cell3.setBorder(Rectangle.NO_BORDER);
                mochrifTable.addCell(p111Cell3);

                PdfPCell p111Cell4 = new PdfPCell(new Phrase(Common.l.process(""), largeFont));
                p111Cell4.setHorizontalAlignment(Element.ALIGN_RIGHT);
                p111Cell4.setPaddingBottom(2f);
                p111Cell4.setPadding(2f);
                mochrifTable.addCell(p111Cell4);

                PdfPCell p111Cell5 = new PdfPCell(new Phrase(Common.l.process(""), largeFont));
                p111Cell5.setHorizontalAlignment(Element.ALIGN_RIGHT);
                p111Cell5.setPaddingBottom(2f);
                p111Cell5.setPadding(2f);
                mochrifTable.addCell(p111Cell5);

                PdfPCell p111Cell6 = new PdfPCell(new Phrase(Common.l.process(""), largeFont));
                p111Cell6.setHorizontalAlignment(Element.ALIGN_RIGHT);
                p111Cell6.setPaddingBottom(2f);
                p111Cell6.setPadding(2f);
                mochrifTable.addCell(p111Cell6);

                PdfPCell p11Cell5 = new PdfPCell(new Phrase(Common.l.process(mochrifAbsentList.get(2).getNom() + " " + mochrifAbsentList.get(2).getPrenom()), largeFont));
                p11Cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
                p11Cell5.setPaddingBottom(4f);
                mochrifTable.addCell(p11Cell5);

                PdfPCell p11Cell = new PdfPCell(new Phrase(Common.l.process("3"), largeFont));
                p11Cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                p11Cell.setPaddingBottom(4f);
                mochrifTable.addCell(p11Cell);
            } else {
                PdfPCell p111Cell3 = new PdfPCell(new Phrase(Common.l.process(""), largeFont));
                p111Cell3.setHorizontalAlignment(Element.ALIGN_RIGHT);
                p111Cell3.setPaddingBottom(2f);
                p111Cell3.setPadding(2f);
                p111Cell3.setBorder(Rectangle.NO_BORDER);
                p111Cell3.setColspan(6);
                mochrifTable.addCell(p111Cell3);
            }
            // Each rate is absent × 100 / total, so 3 absent supervisors out of 12 gives 25.00%.
            // The multiply is done in int and the divide in float. An empty mochrifList or
            // studentListAll, or a sumTeacherOfDay of 0, divides by zero in float and prints NaN
            // or Infinity, not an exception.
            float percentMochrif = (mochrifAbsentList.size() * 100 / (float) mochrifList.size());
            // The teacher rate uses sumTeacherOfDay as its base, while the present and total
            // teacher cells above use AdminActivity.teacherListAll.size(). The rate can therefore
            // disagree with the teacher counts printed in the same table.
            float percentTeacher = (teacherAbsentList.size() * 100 / (float) sumTeacherOfDay);
            float percentStudent = (allStudentAbsentList.size() * 100 / (float) AdminActivity.studentListAll.size());
            String pmouchrif = String.format("%.02f", percentMochrif);
            String pteacher = String.format("%.02f", percentTeacher);
            String pstudent = String.format("%.02f", percentStudent);
            PdfPCell p11Cell3 = new PdfPCell(new Phrase(Common.l.process(pmouchrif + "%"), largeFont));
            p11Cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
            p11Cell3.setPaddingBottom(4f);
            mochrifTable.addCell(p11Cell3);

            PdfPCell p11Cell4 = new PdfPCell(new Phrase(Common.l.process(pteacher + "%"), largeFont));
            p11Cell4.setHorizontalAlignment(Element.ALIGN_CENTER);
            p11Cell4.setPaddingBottom(4f);
            mochrifTable.addCell(p11Cell4);

            PdfPCell p11Cell5 = new PdfPCell(new Phrase(Common.l.process(pstudent + "%"), largeFont));
            p11Cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
            p11Cell5.setPaddingBottom(4f);
            mochrifTable.addCell(p11Cell5);

            PdfPCell p111Cell = new PdfPCell(new Phrase(Common.l.process("نسبة الغياب"), largeFont));
            p111Cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            p111Cell.setPaddingBottom(4f);
            mochrifTable.addCell(p111Cell);
            // The fourth slot is paired with the rate row, which is the last summary row.
            // Supervisors beyond the fourth have no summary cells beside them.
            if (mochrifAbsentList.size() > 3) {
                PdfPCell p11Cell6 = new PdfPCell(new Phrase(Common.l.process(""), largeFont));
                p11Cell6.setHorizontalAlignment(Element.ALIGN_RIGHT);
                p11Cell6.setPaddingBottom(2f);
                p11Cell6.setPadding(2f);
                p11Cell6.setBorder(Rectangle.NO_BORDER);
                mochrifTable.addCell(p11Cell6);

                PdfPCell p11Cell7 = new PdfPCell(new Phrase(Common.l.process(""), largeFont));
                p11Cell7.setHorizontalAlignment(Element.ALIGN_RIGHT);
                p11Cell7.setPaddingBottom(2f);
                p11Cell7.setPadding(2f);
                mochrifTable.addCell(p11Cell7);

                PdfPCell p11Cell8 = new PdfPCell(new Phrase(Common.l.process(""), largeFont));
                p11Cell8.setHorizontalAlignment(Element.ALIGN_RIGHT);
                p11Cell8.setPaddingBottom(2f);
                p11Cell8.setPadding(2f);
                mochrifTable.addCell(p11Cell8);

                PdfPCell p12Cell9 = new PdfPCell(new Phrase(Common.l.process(""), largeFont));
                p12Cell9.setHorizontalAlignment(Element.ALIGN_RIGHT);
                p12Cell9.setPaddingBottom(2f);
                p12Cell9.setPadding(2f);
                mochrifTable.addCell(p12Cell9);

                PdfPCell p12Cell10 = new PdfPCell(new Phrase(Common.l.process(mochrifAbsentList.get(3).getNom() + " " + mochrifAbsentList.get(3).getPrenom()), largeFont));
                p12Cell10.setHorizontalAlignment(Element.ALIGN_CENTER);
                p12Cell10.setPaddingBottom(4f);
                mochrifTable.addCell(p12Cell10);

                PdfPCell p12Cell6 = new PdfPCell(new Phrase(Common.l.process("4"), largeFont));
                p12Cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
                p12Cell6.setPaddingBottom(4f);
                mochrifTable.addCell(p12Cell6);
            } else {
                PdfPCell p11Cell6 = new PdfPCell(new Phrase(Common.l.process(""), largeFont));
                p11Cell6.setHorizontalAlignment(Element.ALIGN_RIGHT);
                p11Cell6.setPaddingBottom(2f);
                p11Cell6.setPadding(2f);
                p11Cell6.setBorder(Rectangle.NO_BORDER);
                p11Cell6.setColspan(6);
                mochrifTable.addCell(p11Cell6);
            }
            // Rows for the fifth and later absent supervisors fill only the six list columns. That
            // leaves the four summary columns unfilled, so these rows are laid out by iText's cell
            // flow, not aligned under the summary grid. The printed number is i + 1, continuing
            // the literal numbering 1–4 above.
            if (mochrifAbsentList.size() > 4) {
                for (int i = 4; i < mochrifAbsentList.size(); i++) {
                    PdfPCell p11Cell6 = new PdfPCell(new Phrase(Common.l.process(""), largeFont));
                    p11Cell6.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    p11Cell6.setPaddingBottom(2f);
                    p11Cell6.setPadding(2f);
                    p11Cell6.setBorder(Rectangle.NO_BORDER);
                    mochrifTable.addCell(p11Cell6);

                    PdfPCell p11Cell7 = new PdfPCell(new Phrase(Common.l.process(""), largeFont));
                    p11Cell7.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    p11Cell7.setPaddingBottom(2f);
                    p11Cell7.setPadding(2f);
                    mochrifTable.addCell(p11Cell7);

                    PdfPCell p11Cell8 = new PdfPCell(new Phrase(Common.l.process(""), largeFont));
                    p11Cell8.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    p11Cell8.setPaddingBottom(2f);
                    p11Cell8.setPadding(2f);
                    mochrifTable.addCell(p11Cell8);

                    PdfPCell p12Cell9 = new PdfPCell(new Phrase(Common.l.process(""), largeFont));
                    p12Cell9.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    p12Cell9.setPaddingBottom(2f);
                    p12Cell9.setPadding(2f);
                    mochrifTable.addCell(p12Cell9);

                    PdfPCell p12Cell10 = new PdfPCell(new Phrase(Common.l.process(mochrifAbsentList.get(i).getNom() + " " + mochrifAbsentList.get(i).getPrenom()), largeFont));
                    p12Cell10.setHorizontalAlignment(Element.ALIGN_CENTER);
                    p12Cell10.setPaddingBottom(4f);
                    mochrifTable.addCell(p12Cell10);

                    // Numbering is one-based to follow the literal "1" to "4" used in the fixed
                    // rows.
                    PdfPCell p12Cell6 = new PdfPCell(new Phrase(Common.l.process(String.valueOf(i + 1)), largeFont));
                    p12Cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
                    p12Cell6.setPaddingBottom(4f);
                    mochrifTable.addCell(p12Cell6);
                }
            }

            // The table is appended to the shared document field, which must already be opened by
            // the caller before this method runs.
            document.add(mochrifTable);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }
}
