package com.RalteTec.view.activity;

import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.RalteTec.Common;
import com.RalteTec.model.Teacher;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import java.util.List;

public class MostacharReportActivity extends AppCompatActivity {


  private String day ;
  private EditText rapportTeacher;
  private Document document;





  /**
   * Builds the per-teacher schedule table for the selected day and adds it to the document,
   * followed by a two-cell row holding the actions label and the report text. Requires document to
   * be open and day to be non-null, since day.equals is called on each teacher. A
   * DocumentException is only printed, so the caller gets no sign that the tables were skipped.
   */
  private void tableTeacher(List<Teacher> teachers, Font small_bold){
    try {

      // This changes the caller's Font object itself, so any text the caller writes with
      // small_bold afterwards is also size 10.
      small_bold.setSize(10);
      // Every row must supply exactly 12 cells, counting spans, or iText holds the partial row and
      // the grid shifts. Each teacher row supplies: the note cell, the eight hour cells, then
      // subject, name and row number.
      PdfPTable table = new PdfPTable(12);
      table.setWidthPercentage(100);
      // The array length must equal the column count of 12, or setWidths throws and nothing is
      // added. The widths are relative: they sum to 33, so the 4-unit first column gets about 12%
      // of the page and each 2-unit hour column about 6%.
      float[] columnsWidth = new float[]{4, 2, 2, 2, 2, 2,2 ,2 ,2 ,6,5,2};
      table.setWidths(columnsWidth);
      table.setSpacingBefore(7);

      PdfPCell cell;

      // The header is built in two rows. This cell and the subject, name and number cells span
      // both rows. The two 4-wide cells sit between them, and the eight hour cells on the second
      // row fill the 8 columns left free underneath.
      cell = new PdfPCell(new Phrase(Common.l.process("الملاحظات"),small_bold));
      cell.setHorizontalAlignment(Paragraph.ALIGN_MIDDLE);
      cell.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
      cell.setPaddingTop(7);
      cell.setRowspan(2);
      table.addCell(cell);


      // Covers four hour columns on the first header row. The first and second of these grouped
      // cells sit above the hour cells ح8–ح5 and ح4–ح1 respectively.
      cell = new PdfPCell(new Phrase(Common.l.process("\u0627\u0644\u0641\u062a\u0640\u0640\u0631\u0629 \u0627\u0644\u0645\u0633\u0627\u0626\u064a\u0640\u0640\u0640\u0629"),small_bold));
      cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
      cell.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
      cell.setPaddingBottom(4);
      cell.setColspan(4);
      table.addCell(cell);


      cell = new PdfPCell(new Phrase(Common.l.process("\u0627\u0644\u0641\u062a\u0640\u0640\u0631\u0629 \u0627\u0644\u0635\u0628\u0627\u062d\u064a\u0640\u0640\u0640\u0629"),small_bold));
      cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
      cell.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
      cell.setPaddingBottom(4);
      cell.setColspan(4);
      table.addCell(cell);



      // Cells are added left to right, because no run direction is set on this table. Putting
      // subject, name and number last places the row number in the rightmost column.
      cell = new PdfPCell(new Phrase(Common.l.process("المادة"),small_bold));
      cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
      cell.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
      cell.setPaddingTop(7);
      cell.setRowspan(2);
      table.addCell(cell);


      cell = new PdfPCell(new Phrase(Common.l.process("الإسم واللقب"),small_bold));
      cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
      cell.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
      cell.setPaddingTop(7);
      cell.setRowspan(2);
      table.addCell(cell);

      cell = new PdfPCell(new Phrase(Common.l.process("الرقم"),small_bold));
      cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
      cell.setVerticalAlignment(PdfPCell.ALIGN_CENTER);
      cell.setPaddingTop(7);
      cell.setRowspan(2);
      table.addCell(cell);



      // Hour headers run from 8 down to 1. Each data row below must emit its hour values in this
      // same descending order to line up.
      cell = new PdfPCell(new Phrase(Common.l.process("ح8"),small_bold));
      cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
      cell.setPaddingBottom(4);
      table.addCell(cell);

      cell = new PdfPCell(new Phrase(Common.l.process("ح7"),small_bold));
      cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
      cell.setPaddingBottom(4);
      table.addCell(cell);

      cell = new PdfPCell(new Phrase(Common.l.process("ح6"),small_bold));
      cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
      cell.setPaddingBottom(4);
      table.addCell(cell);

      cell = new PdfPCell(new Phrase(Common.l.process("ح5"),small_bold));
      cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
      cell.setPaddingBottom(4);
      table.addCell(cell);

      cell = new PdfPCell(new Phrase(Common.l.process("ح4"),small_bold));
      cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
      cell.setPaddingBottom(4);
      table.addCell(cell);

      cell = new PdfPCell(new Phrase(Common.l.process("ح3"),small_bold));
      cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
      cell.setPaddingBottom(4);
      table.addCell(cell);

      cell = new PdfPCell(new Phrase(Common.l.process("ح2"),small_bold));
      cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
      cell.setPaddingBottom(4);
      table.addCell(cell);



      cell = new PdfPCell(new Phrase(Common.l.process("ح1"),small_bold));
      cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
      cell.setPaddingBottom(4);
      table.addCell(cell);







      // An empty list gives one cell spanning all 12 columns, so the table still has a complete
      // grid. Its rowspan of 3 adds height below the header.
      if ( teachers.size()<1) {
        cell = new PdfPCell(new Phrase(Common.l.process("\u0644\u0627 \u064a\u0640\u0640\u0648\u062c\u062f \u063a\u064a\u0640\u0640\u0640\u0640\u0627\u0628"), small_bold));
        cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
        cell.setRowspan(3);
        cell.setColspan(12);
        cell.setPadding(10);
        table.addCell(cell);

      }else {
        // The row number shown is i + 1, so numbering starts at 1 and follows the list order.
        for (int i = 0; i < teachers.size(); i++) {


          // The day string selects which set of eight hour getters feeds the row. If day matches
          // none of the five strings, that teacher adds no cells at all, and the row is silently
          // left out.
          if (day.equals("الأحد")){
            // An echlon equal to "الملاحظة" is printed as an empty cell instead. Any other value
            // is shown as is, and a null value throws.
            if (!teachers.get(i).getEchlon().equals("الملاحظة")) {
              cell = new PdfPCell(new Phrase(Common.l.process(teachers.get(i).getEchlon()), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }else {
              cell = new PdfPCell(new Phrase(Common.l.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }

            //**************************************************************** * h8

            if (teachers.get(i).getD8().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.l.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }else {
              cell = new PdfPCell(new Phrase(Common.l.process(Common.test(teachers.get(i).getD8())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }



            //**************************************************************** * h7

            if (teachers.get(i).getD7().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.l.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }else {
              cell = new PdfPCell(new Phrase(Common.l.process(Common.test(teachers.get(i).getD7())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h6

            if (teachers.get(i).getD6().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.l.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell);
            }else {
              cell = new PdfPCell(new Phrase(Common.l.process(Common.test(teachers.get(i).getD6())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h5

            if (teachers.get(i).getD5().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.l.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.l.process(Common.test(teachers.get(i).getD5())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }

            //**************************************************************** * h4
            if (teachers.get(i).getD4().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.l.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.l.process(Common.test(teachers.get(i).getD4())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h3

            if (teachers.get(i).getD3().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.l.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.l.process(Common.test(teachers.get(i).getD3())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h2

            if (teachers.get(i).getD2().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.l.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.l.process(Common.test(teachers.get(i).getD2())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h1

            if (teachers.get(i).getD1().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.l.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.l.process(Common.test(teachers.get(i).getD1())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }








            // These three trailing cells are the same for every day branch. They must stay after
            // the hour cells to match the header order.
            cell = new PdfPCell(new Phrase(Common.l.process(teachers.get(i).getMatiere()), small_bold));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setPaddingBottom(4);
            table.addCell(cell);

            // Name is built as nom, a space, then prenom. A null part would appear as the text
            // "null".
            cell = new PdfPCell(new Phrase(Common.l.process(teachers.get(i).getNom() + " " + teachers.get(i).getPrenom()), small_bold));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setPaddingBottom(4);
            table.addCell(cell);

            cell = new PdfPCell(new Phrase(Common.l.process(String.valueOf(i + 1)), small_bold));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setPaddingBottom(4);
            table.addCell(cell);
          } else if (day.equals("الإثنين")){

            if (!teachers.get(i).getEchlon().equals("الملاحظة")) {
              cell = new PdfPCell(new Phrase(Common.l.process(teachers.get(i).getEchlon()), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }else {
              cell = new PdfPCell(new Phrase(Common.l.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h8


            if (teachers.get(i).getL8().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.l.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }else {
              cell = new PdfPCell(new Phrase(Common.l.process(Common.test(teachers.get(i).getL8())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h7


            if (teachers.get(i).getL7().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.l.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.l.process(Common.test(teachers.get(i).getL7())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h6


            if (teachers.get(i).getL6().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.l.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.l.process(Common.test(teachers.get(i).getL6())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h5


            if (teachers.get(i).getL5().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.l.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.l.process(Common.test(teachers.get(i).getL5())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h4


            if (teachers.get(i).getL4().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.l.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.l.process(Common.test(teachers.get(i).getL4())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h3


            if (teachers.get(i).getL3().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.l.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.l.process(Common.test(teachers.get(i).getL3())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h2


            if (teachers.get(i).getL2().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.l.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.l.process(Common.test(teachers.get(i).getL2())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h1


            if (teachers.get(i).getL1().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.l.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.l.process(Common.test(teachers.get(i).getL1())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }








            cell = new PdfPCell(new Phrase(Common.l.process(teachers.get(i).getMatiere()), small_bold));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setPaddingBottom(4);
            table.addCell(cell);

            cell = new PdfPCell(new Phrase(Common.l.process(teachers.get(i).getNom() + " " + teachers.get(i).getPrenom()), small_bold));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setPaddingBottom(4);
            table.addCell(cell);

            cell = new PdfPCell(new Phrase(Common.l.process(String.valueOf(i + 1)), small_bold));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setPaddingBottom(4);
            table.addCell(cell);
          }

          else if (day.equals("الثلاثاء")){

            if (!teachers.get(i).getEchlon().equals("الملاحظة")) {
              cell = new PdfPCell(new Phrase(Common.l.process(teachers.get(i).getEchlon()), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }else {
              cell = new PdfPCell(new Phrase(Common.l.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }



            //**************************************************************** * h8


            if (teachers.get(i).getM8().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.l.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }else {
              cell = new PdfPCell(new Phrase(Common.l.process(Common.test(teachers.get(i).getM8())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h7


            if (teachers.get(i).getM7().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.l.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }else {
              cell = new PdfPCell(new Phrase(Common.l.process(Common.test(teachers.get(i).getM7())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h6


            if (teachers.get(i).getM6().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.l.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }else {
              cell = new PdfPCell(new Phrase(Common.l.process(Common.test(teachers.get(i).getM6())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h5


            if (teachers.get(i).getM5().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.l.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }else {
              cell = new PdfPCell(new Phrase(Common.l.process(Common.test(teachers.get(i).getM5())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }



            //**************************************************************** * h4
            if (teachers.get(i).getM4().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.l.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }else {
              cell = new PdfPCell(new Phrase(Common.l.process(Common.test(teachers.get(i).getM4())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h3
            if (teachers.get(i).getM3().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.l.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }else {
              cell = new PdfPCell(new Phrase(Common.l.process(Common.test(teachers.get(i).getM3())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h2
            if (teachers.get(i).getM2().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.l.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.l.process(Common.test(teachers.get(i).getM2())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h1
            if (teachers.get(i).getM1().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.l.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.l.process(Common.test(teachers.get(i).getM1())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }









            cell = new PdfPCell(new Phrase(Common.l.process(teachers.get(i).getMatiere()), small_bold));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setPaddingBottom(4);
            table.addCell(cell);

            cell = new PdfPCell(new Phrase(Common.l.process(teachers.get(i).getNom() + " " + teachers.get(i).getPrenom()), small_bold));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setPaddingBottom(4);
            table.addCell(cell);

            cell = new PdfPCell(new Phrase(Common.l.process(String.valueOf(i + 1)), small_bold));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setPaddingBottom(4);
            table.addCell(cell);
          } else if (day.equals("الأربعاء")){

            if (!teachers.get(i).getEchlon().equals("الملاحظة")) {
              cell = new PdfPCell(new Phrase(Common.l.process(teachers.get(i).getEchlon()), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }else {
              cell = new PdfPCell(new Phrase(Common.l.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }



            //**************************************************************** * h8


            if (teachers.get(i).getR8().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.l.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }else {
              cell = new PdfPCell(new Phrase(Common.l.process(Common.test(teachers.get(i).getR8())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h7


            if (teachers.get(i).getR7().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.l.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.l.process(Common.test(teachers.get(i).getR7())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h6


            if (teachers.get(i).getR6().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.l.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.l.process(Common.test(teachers.get(i).getR6())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h5


            if (teachers.get(i).getR5().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.l.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.l.process(Common.test(teachers.get(i).getR5())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }



            //**************************************************************** * h4
            if (teachers.get(i).getR4().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.l.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.l.process(Common.test(teachers.get(i).getR4())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h3
            if (teachers.get(i).getR3().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.l.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.l.process(Common.test(teachers.get(i).getR3())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h2
            if (teachers.get(i).getR2().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.l.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.l.process(Common.test(teachers.get(i).getR2())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h1
            if (teachers.get(i).getR1().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.l.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.l.process(Common.test(teachers.get(i).getR1())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }







            cell = new PdfPCell(new Phrase(Common.l.process(teachers.get(i).getMatiere()), small_bold));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setPaddingBottom(4);
            table.addCell(cell);

            cell = new PdfPCell(new Phrase(Common.l.process(teachers.get(i).getNom() + " " + teachers.get(i).getPrenom()), small_bold));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setPaddingBottom(4);
            table.addCell(cell);

            cell = new PdfPCell(new Phrase(Common.l.process(String.valueOf(i + 1)), small_bold));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setPaddingBottom(4);
            table.addCell(cell);
          } else if (day.equals("الخميس")){

            if (!teachers.get(i).getEchlon().equals("الملاحظة")) {
              cell = new PdfPCell(new Phrase(Common.l.process(teachers.get(i).getEchlon()), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }else {
              cell = new PdfPCell(new Phrase(Common.l.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }



            //**************************************************************** * h8


            if (teachers.get(i).getJ8().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.l.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.l.process(Common.test(teachers.get(i).getJ8())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h7


            if (teachers.get(i).getJ7().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.l.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.l.process(Common.test(teachers.get(i).getJ7())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h6


            if (teachers.get(i).getJ6().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.l.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.l.process(Common.test(teachers.get(i).getJ6())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h5


            if (teachers.get(i).getJ5().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.l.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.l.process(Common.test(teachers.get(i).getJ5())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }



            //**************************************************************** * h4
            if (teachers.get(i).getJ4().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.l.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {

              cell = new PdfPCell(new Phrase(Common.l.process(Common.test(teachers.get(i).getJ4())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h3
            if (teachers.get(i).getJ3().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.l.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.l.process(Common.test(teachers.get(i).getJ3())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h2
            if (teachers.get(i).getJ2().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.l.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.l.process(Common.test(teachers.get(i).getJ2())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }


            //**************************************************************** * h1
            if (teachers.get(i).getJ1().equals("اختر القسم")){
              cell = new PdfPCell(new Phrase(Common.l.process(""), small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              table.addCell(cell); cell.setPaddingBottom(2);
            }else {
              cell = new PdfPCell(new Phrase(Common.l.process(Common.test(teachers.get(i).getJ1())),small_bold));
              cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
              cell.setPaddingBottom(4);
              table.addCell(cell);
            }







            cell = new PdfPCell(new Phrase(Common.l.process(teachers.get(i).getMatiere()), small_bold));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setPaddingBottom(4);
            table.addCell(cell);

            cell = new PdfPCell(new Phrase(Common.l.process(teachers.get(i).getNom() + " " + teachers.get(i).getPrenom()), small_bold));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setPaddingBottom(4);
            table.addCell(cell);

            cell = new PdfPCell(new Phrase(Common.l.process(String.valueOf(i + 1)), small_bold));
            cell.setHorizontalAlignment(PdfPCell.ALIGN_CENTER);
            cell.setPaddingBottom(4);
            table.addCell(cell);
          }







        }
      }
      // The table is written here. Cells still pending in an incomplete last row are not output by
      // iText.
      document.add(table);

      table.setSpacingAfter(10);


      // Row with the actions taken, followed by the report text

      PdfPTable headerTable = new PdfPTable(2);
      headerTable.setWidthPercentage(100);
      // Because the run direction is RTL, the first cell added, the label, appears in the
      // right-hand 3-unit column, and the report text fills the wider left column.
      headerTable.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
      headerTable.setWidths(new float[]{15,3});


      // This label is passed to Phrase without Common.l.process, unlike the table texts.
      cell = new PdfPCell(new Phrase("2-1   الإجراءات   المتخدة  : ",small_bold));
      cell.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
      cell.setPaddingBottom(2);
      cell.setPaddingTop(10);
      cell.setPaddingRight(5);
      cell.setBorder(PdfPCell.NO_BORDER);
      headerTable.addCell(cell);



      // Takes whatever the user typed. An empty field produces an empty cell, but the row is still
      // added.
      cell = new PdfPCell(new Phrase(rapportTeacher.getText().toString(),small_bold));
      cell.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
      cell.setPaddingBottom(2);
      cell.setPaddingTop(10);
      cell.setPaddingRight(5);
      cell.setBorder(PdfPCell.NO_BORDER);
      headerTable.addCell(cell);

      document.add(headerTable);



    } catch (DocumentException e) {
      e.printStackTrace();
    }

  }

}
