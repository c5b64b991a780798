package com.RalteTec.view.activity;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.RalteTec.Common;
import com.itextpdf.text.BaseColor;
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

    private Document document;

    private EditText rapportStudent;
    private List<String> absentClassNameList = new ArrayList<>();
    private List<Long> absentClassNameListSum = new ArrayList<>();
    private float sumAbsentClass_2eme = 0;
    private float sumAbsentClass_3eme = 0;
    private float sumAbsentClass_1er = 0;
    public static float sumAllStudent_1er = 0;
    public static float sumAllStudent_2eme = 0;
    public static float sumAllStudent_3eme = 0;

    public static int[] classNameListSum_1er = new int[50];
    public static int[] classNameListSum_2eme = new int[50];
    public static int[] classNameListSum_3eme = new int[50];



    public static List<String> classNameList_1er = new ArrayList<>();
    public static List<String> classNameList_2eme = new ArrayList<>();
    public static List<String> classNameList_3eme = new ArrayList<>();


    /**
     * Builds section 1-2 of the report: one 21-column table with three rows per school year (1er,
     * 2eme, 3eme), followed by a two-column notes table. The class lists, per-class counts and
     * student totals are static fields. They must be filled before this runs. The font size is
     * changed on the passed Font object itself, so the caller's font stays at size 10 afterwards.
     */
    private void tableStudent(Font feont) {
        Common.addParagraphRight(document, "1-2    غيابات التلاميذ", feont, 13);

        try {
            feont.setSize(10);
            // Each year block uses 21 columns: the two total columns, 17 class columns, one row
            // label, and the year label that spans three rows. Every row must add exactly the
            // number of cells that still fit beside the spanning cell. Otherwise the cells of the
            // following rows shift sideways.
            PdfPTable table = new PdfPTable(21);
            table.setWidthPercentage(100);
            // Nineteen columns share equal widths of 5. The last two columns, which hold the row
            // label and the year label, get 6.
            table.setWidths(new float[]{5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 6, 6});
            table.setSpacingBefore(5);


            String headerText10 = Common.arabicProcessor.process("ن غ");
            Phrase headerPhrase10 = new Phrase(headerText10, feont);
            PdfPCell headerCell10 = new PdfPCell(headerPhrase10);
            headerCell10.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell10.setPaddingBottom(4);
            table.addCell(headerCell10);

            String headerText12 = Common.arabicProcessor.process("مج");
            Phrase headerPhrase12 = new Phrase(headerText12, feont);
            PdfPCell headerCell12 = new PdfPCell(headerPhrase12);
            headerCell12.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(headerCell12);
            headerCell12.setPaddingBottom(2);


            // The loop runs from index 16 down to 0, so class 0 sits in the rightmost class
            // column, next to the labels, in right-to-left reading order. Only the first 17
            // classes of a year are ever shown. Missing ones become blank cells so that the row
            // still has 21 cells.
            for (int i = 16; i >= 0; i--) {
                if (classNameList_1er.size() <= i) {
                    String tableText1 = Common.arabicProcessor.process("");
                    Phrase tablePhrase1 = new Phrase(tableText1, feont);
                    PdfPCell tableCell1 = new PdfPCell(tablePhrase1);
                    tableCell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                    tableCell1.setPaddingBottom(2);
                    table.addCell(tableCell1);
                } else {
                    String tableText1 = Common.arabicProcessor.process(classNameList_1er.get(i));
                    Phrase tablePhrase1 = new Phrase(tableText1, feont);
                    PdfPCell tableCell1 = new PdfPCell(tablePhrase1);
                    tableCell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                    tableCell1.setPaddingBottom(2);
                    table.addCell(tableCell1);
                }

            }

            String headerText13 = Common.arabicProcessor.process("الأفواج");
            Phrase headerPhrase13 = new Phrase(headerText13, feont);
            PdfPCell headerCell13 = new PdfPCell(headerPhrase13);
            headerCell13.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell13.setPaddingBottom(4);

            table.addCell(headerCell13);

            String headerText14 = Common.arabicProcessor.process("الأولى السنة");
            Phrase headerPhrase14 = new Phrase(headerText14, feont);
            PdfPCell headerCell14 = new PdfPCell(headerPhrase14);
            headerCell14.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell14.setPaddingTop(13);
            // A rowspan of 3 makes this cell cover the name, count and absence rows of this year.
            // Those three rows then add only 20 cells each. The top padding of 13 pushes the label
            // down toward the middle of the tall cell.
            headerCell14.setRowspan(3);

            table.addCell(headerCell14);

            // Adds up the absences of every first-year class found by name in absentClassNameList.
            // A name that occurs several times there is counted once per occurrence. The total is
            // added onto the field and never reset here, so a second call starts from the previous
            // result.
            for (int n = 16; n >= 0; n--) {
                if (classNameList_1er.size() > n) {
                    for (int i = 0; i < absentClassNameList.size(); i++) {

                        if (classNameList_1er.get(n).equals(absentClassNameList.get(i))) {
                            sumAbsentClass_1er += absentClassNameListSum.get(i);
                        }
                    }
                }
            }

            // This is the absence rate as a percentage of all first-year students. For example, 45
            // absences among 300 students give "15.00". The float division never throws: a zero
            // student total prints as "NaN" or "Infinity". String.format uses the default locale,
            // so the digits and decimal separator follow the device setting.
            String formatted = String.format("%.02f", sumAbsentClass_1er * 100 / sumAllStudent_1er);

            // The first two cells of the count row hold "/" and the student total. They fall under
            // the "ن غ" and "مج" header columns.
            String headerText5 = Common.arabicProcessor.process("/");
            Phrase headerPhrase5 = new Phrase(headerText5, feont);
            PdfPCell headerCell5 = new PdfPCell(headerPhrase5);
            headerCell5.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell5.setPaddingTop(2);
            headerCell5.setPaddingBottom(2);
            table.addCell(headerCell5);

            // The float total is cast to int for display, so any fractional part is dropped.
            String headerText6 = Common.arabicProcessor.process(String.valueOf((int) sumAllStudent_1er));
            Phrase headerPhrase6 = new Phrase(headerText6, feont);
            PdfPCell headerCell6 = new PdfPCell(headerPhrase6);
            headerCell6.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell6.setPaddingBottom(2);
            table.addCell(headerCell6);


            // Per-class student counts are read from the fixed 50-slot array, but only indices 0
            // to 16 are used. A count of 0 is shown as an empty cell rather than "0", unlike the
            // absence row below.
            for (int a = 16; a >= 0; a--) {
                if (classNameListSum_1er[a] == 0) {
                    String headerText7 = Common.arabicProcessor.process("");
                    Phrase headerPhrase7 = new Phrase(headerText7, feont);
                    PdfPCell headerCell7 = new PdfPCell(headerPhrase7);
                    headerCell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                    headerCell7.setPaddingBottom(2);
                    table.addCell(headerCell7);
                } else {
                    String headerText7 = Common.arabicProcessor.process(String.valueOf(classNameListSum_1er[a]));
                    Phrase headerPhrase7 = new Phrase(headerText7, feont);
                    PdfPCell headerCell7 = new PdfPCell(headerPhrase7);
                    headerCell7.setHorizontalAlignment(Element.ALIGN_CENTER);
                    table.addCell(headerCell7);
                    headerCell7.setPaddingBottom(2);
                }

            }

            String headerText15 = Common.arabicProcessor.process("التعداد");
            Phrase headerPhrase15 = new Phrase(headerText15, feont);
            PdfPCell headerCell15 = new PdfPCell(headerPhrase15);
            headerCell15.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell15.setPaddingBottom(4);
            table.addCell(headerCell15);

            // The sum is truncated to an int for display. The percentage above uses the exact
            // float value.
            int sumAbsentClass1 = (int) sumAbsentClass_1er;
            String headerText8 = Common.arabicProcessor.process(formatted + "%");
            Phrase headerPhrase8 = new Phrase(headerText8, feont);
            PdfPCell headerCell8 = new PdfPCell(headerPhrase8);
            headerCell8.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell8.setBackgroundColor(BaseColor.LIGHT_GRAY);
            headerCell8.setPaddingTop(2);
            headerCell8.setPaddingBottom(2);
            table.addCell(headerCell8);

            String headerText9 = Common.arabicProcessor.process(String.valueOf(sumAbsentClass1));
            Phrase headerPhrase9 = new Phrase(headerText9, feont);
            PdfPCell headerCell9 = new PdfPCell(headerPhrase9);
            headerCell9.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell9.setBackgroundColor(BaseColor.LIGHT_GRAY);
            headerCell9.setPaddingBottom(4);
            table.addCell(headerCell9);

            // The absence row mirrors the name row: index 16 down to 0, with a shaded blank for
            // every class beyond the list.
            for (int m = 16; m >= 0; m--) {
                if (classNameList_1er.size() <= m) {
                    String headerText3 = Common.arabicProcessor.process(" ");
                    Phrase headerPhrase3 = new Phrase(headerText3, feont);
                    PdfPCell headerCell3 = new PdfPCell(headerPhrase3);
                    headerCell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                    headerCell3.setBackgroundColor(BaseColor.LIGHT_GRAY);
                    table.addCell(headerCell3);
                    headerCell3.setPaddingBottom(2);
                } else {
                    int absentOne = 0;
                    // One cell is added per matching entry in absentClassNameList. A class listed
                    // more than once would add extra cells and push the rest of the row out of
                    // line, so each class name is expected at most once.
                    for (int j = 0; j < absentClassNameList.size(); j++) {
                        if (classNameList_1er.get(m).equals(absentClassNameList.get(j))) {

                            String headerText4 = Common.arabicProcessor.process(String.valueOf(absentClassNameListSum.get(j)));
                            Phrase headerPhrase4 = new Phrase(headerText4, feont);
                            PdfPCell headerCell4 = new PdfPCell(headerPhrase4);
                            headerCell4.setBackgroundColor(BaseColor.LIGHT_GRAY);
                            headerCell4.setHorizontalAlignment(Element.ALIGN_CENTER);
                            table.addCell(headerCell4);
                            headerCell4.setPaddingBottom(2);

                            absentOne = 1;
                        }
                    }
                    // A class with no matching entry still gets a "0" cell, which keeps the row at
                    // its full width.
                    if (absentOne == 0) {
                        String headerText3 = Common.arabicProcessor.process("0");
                        Phrase headerPhrase3 = new Phrase(headerText3, feont);
                        PdfPCell headerCell3 = new PdfPCell(headerPhrase3);
                        headerCell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                        headerCell3.setBackgroundColor(BaseColor.LIGHT_GRAY);
                        table.addCell(headerCell3);
                        headerCell3.setPaddingBottom(2);
                    }
                }
            }

            // This label closes the third row of the first-year block and completes the last cell
            // slot.
            String headerText16 = Common.arabicProcessor.process("الغياب");
            Phrase headerPhrase16 = new Phrase(headerText16, feont);
            PdfPCell headerCell16 = new PdfPCell(headerPhrase16);
            headerCell16.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(headerCell16);
            headerCell16.setPaddingBottom(2);


            //=========================2eme=========================

            String headerText11 = Common.arabicProcessor.process("ن غ");
            Phrase headerPhrase11 = new Phrase(headerText11, feont);
            PdfPCell headerCell11 = new PdfPCell(headerPhrase11);
            headerCell11.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell11.setPaddingBottom(4);
            table.addCell(headerCell11);

            String headerText121 = Common.arabicProcessor.process("مج");
            Phrase headerPhrase121 = new Phrase(headerText121, feont);
            PdfPCell headerCell121 = new PdfPCell(headerPhrase121);
            headerCell121.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell121.setPaddingBottom(4);
            table.addCell(headerCell121);


            // The second-year block repeats the first-year layout exactly: a name row, a count row
            // and an absence row, under a three-row year label.
            for (int i = 16; i >= 0; i--) {
                if (classNameList_2eme.size() <= i) {
                    String tableText2 = Common.arabicProcessor.process("");
                    Phrase tablePhrase2 = new Phrase(tableText2, feont);
                    PdfPCell tableCell2 = new PdfPCell(tablePhrase2);
                    tableCell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                    tableCell2.setPaddingBottom(2);
                    table.addCell(tableCell2);
                } else {
                    String tableText2 = Common.arabicProcessor.process(classNameList_2eme.get(i));
                    Phrase tablePhrase2 = new Phrase(tableText2, feont);
                    PdfPCell tableCell2 = new PdfPCell(tablePhrase2);
                    tableCell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                    tableCell2.setPaddingBottom(2);
                    table.addCell(tableCell2);
                }

            }

            String headerText17 = Common.arabicProcessor.process("الأفواج");
            Phrase headerPhrase17 = new Phrase(headerText17, feont);
            PdfPCell headerCell17 = new PdfPCell(headerPhrase17);
            headerCell17.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell17.setPaddingBottom(2);

            table.addCell(headerCell17);

            String headerText18 = Common.arabicProcessor.process("الثانية السنة");
            Phrase headerPhrase18 = new Phrase(headerText18, feont);
            PdfPCell headerCell18 = new PdfPCell(headerPhrase18);
            headerCell18.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell18.setPaddingTop(13);
            headerCell18.setRowspan(3);
            table.addCell(headerCell18);

            // The second-year total accumulates onto its field in the same way and carries over
            // between calls.
            for (int n = 16; n >= 0; n--) {
                if (classNameList_2eme.size() > n) {
                    for (int i = 0; i < absentClassNameList.size(); i++) {

                        if (classNameList_2eme.get(n).equals(absentClassNameList.get(i))) {
                            sumAbsentClass_2eme += absentClassNameListSum.get(i);
                        }
                    }
                }
            }


            // Same rate formula for the second year. For example, 12 absences among 240 students
            // give "5.00". A zero total prints as "NaN" or "Infinity".
            String formatted2 = String.format("%.02f", sumAbsentClass_2eme * 100 / sumAllStudent_2eme);

            String headerText19 = Common.arabicProcessor.process("/");
            Phrase headerPhrase19 = new Phrase(headerText19, feont);
            PdfPCell headerCell19 = new PdfPCell(headerPhrase19);
            headerCell19.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell19.setPaddingTop(2);
            headerCell19.setPaddingBottom(2);

            table.addCell(headerCell19);

            String headerText20 = Common.arabicProcessor.process(String.valueOf((int) sumAllStudent_2eme));
            Phrase headerPhrase20 = new Phrase(headerText20, feont);
            PdfPCell headerCell20 = new PdfPCell(headerPhrase20);
            headerCell20.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell20.setPaddingBottom(4);

            table.addCell(headerCell20);

            for (int a = 16; a >= 0; a--) {
                // Here a zero count prints a single space instead of an empty string. The cell is
                // still blank.
                if (classNameListSum_2eme[a] == 0) {
                    String headerText22 = Common.arabicProcessor.process(" ");
                    Phrase headerPhrase22 = new Phrase(headerText22, feont);
                    PdfPCell headerCell22 = new PdfPCell(headerPhrase22);
                    headerCell22.setHorizontalAlignment(Element.ALIGN_CENTER);
                    table.addCell(headerCell22);
                    headerCell22.setPaddingBottom(2);
                } else {
                    String headerText22 = Common.arabicProcessor.process(String.valueOf(classNameListSum_2eme[a]));
                    Phrase headerPhrase22 = new Phrase(headerText22, feont);
                    PdfPCell headerCell22 = new PdfPCell(headerPhrase22);
                    headerCell22.setHorizontalAlignment(Element.ALIGN_CENTER);
                    table.addCell(headerCell22);
                    headerCell22.setPaddingBottom(2);
                }

            }

            String headerText21 = Common.arabicProcessor.process("التعداد");
            Phrase headerPhrase21 = new Phrase(headerText21, feont);
            PdfPCell headerCell21 = new PdfPCell(headerPhrase21);
            headerCell21.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell21.setPaddingBottom(4);
            table.addCell(headerCell21);

            int sumAbsentClass2 = (int) sumAbsentClass_2eme;
            String headerText23 = Common.arabicProcessor.process(formatted2 + "%");
            Phrase headerPhrase23 = new Phrase(headerText23, feont);
            PdfPCell headerCell23 = new PdfPCell(headerPhrase23);
            headerCell23.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell23.setBackgroundColor(BaseColor.LIGHT_GRAY);
            headerCell23.setPaddingTop(2);
            headerCell23.setPaddingBottom(2);
            table.addCell(headerCell23);

            String headerText122 = Common.arabicProcessor.process(String.valueOf(sumAbsentClass2));
            Phrase headerPhrase122 = new Phrase(headerText122, feont);
            PdfPCell headerCell122 = new PdfPCell(headerPhrase122);
            headerCell122.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell122.setBackgroundColor(BaseColor.LIGHT_GRAY);
            headerCell122.setPaddingBottom(4);
            table.addCell(headerCell122);

            // Second-year absence row. Duplicate names in absentClassNameList would add extra
            // cells here too.
            for (int m = 16; m >= 0; m--) {
                if (classNameList_2eme.size() <= m) {
                    String headerText24 = Common.arabicProcessor.process("");
                    Phrase headerPhrase24 = new Phrase(headerText24, feont);
                    PdfPCell headerCell24 = new PdfPCell(headerPhrase24);
                    headerCell24.setHorizontalAlignment(Element.ALIGN_CENTER);
                    headerCell24.setBackgroundColor(BaseColor.LIGHT_GRAY);
                    table.addCell(headerCell24);
                    headerCell24.setPaddingBottom(2);
                } else {
                    int absentTow = 0;
                    // The matching absence count for this class is added as a shaded cell. A class
                    // with no match gets a "0" cell below.
                    for (int j = 0; j < absentClassNameList.size(); j++) {
                        if (classNameList_2eme.get(m).equals(absentClassNameList.get(j))) {

                            String headerText25 = Common.arabicProcessor.process(String.valueOf(absentClassNameListSum.get(j)));
                            Phrase headerPhrase25 = new Phrase(headerText25, feont);
                            PdfPCell headerCell25 = new PdfPCell(headerPhrase25);
                            headerCell25.setBackgroundColor(BaseColor.LIGHT_GRAY);
                            headerCell25.setHorizontalAlignment(Element.ALIGN_CENTER);
                            table.addCell(headerCell25);
                            headerCell25.setPaddingBottom(2);

                            absentTow = 1;
                        }
                    }
                    if (absentTow == 0) {
                        String headerText24 = Common.arabicProcessor.process("0");
                        Phrase headerPhrase24 = new Phrase(headerText24, feont);
                        PdfPCell headerCell24 = new PdfPCell(headerPhrase24);
                        headerCell24.setHorizontalAlignment(Element.ALIGN_CENTER);
                        headerCell24.setBackgroundColor(BaseColor.LIGHT_GRAY);
                        table.addCell(headerCell24);
                        headerCell24.setPaddingBottom(2);
                    }
                }
            }

            String headerText26 = Common.arabicProcessor.process("الغياب");
            Phrase headerPhrase26 = new Phrase(headerText26, feont);
            PdfPCell headerCell26 = new PdfPCell(headerPhrase26);
            headerCell26.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell26.setPaddingBottom(4);
            table.addCell(headerCell26);

            //=========================3eme======================

            String headerText125 = Common.arabicProcessor.process("ن غ");
            Phrase headerPhrase125 = new Phrase(headerText125, feont);
            PdfPCell headerCell125 = new PdfPCell(headerPhrase125);
            headerCell125.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell125.setPaddingBottom(4);
            table.addCell(headerCell125);

            String headerText123 = Common.arabicProcessor.process("مج");
            Phrase headerPhrase123 = new Phrase(headerText123, feont);
            PdfPCell headerCell123 = new PdfPCell(headerPhrase123);
            headerCell123.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell123.setPaddingBottom(4);
            table.addCell(headerCell123);


            // The third-year block follows the same three-row layout.
            for (int i = 16; i >= 0; i--) {
                if (classNameList_3eme.size() <= i) {
                    String tableText3 = Common.arabicProcessor.process("");
                    Phrase tablePhrase3 = new Phrase(tableText3, feont);
                    PdfPCell tableCell3 = new PdfPCell(tablePhrase3);
                    tableCell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                    tableCell3.setPaddingBottom(2);
                    table.addCell(tableCell3);
                } else {
                    String tableText3 = Common.arabicProcessor.process(classNameList_3eme.get(i));
                    Phrase tablePhrase3 = new Phrase(tableText3, feont);
                    PdfPCell tableCell3 = new PdfPCell(tablePhrase3);
                    tableCell3.setHorizontalAlignment(Element.ALIGN_CENTER);
                    tableCell3.setPaddingBottom(4);
                    table.addCell(tableCell3);
                }

            }


            String headerText27 = Common.arabicProcessor.process("الأفواج");
            Phrase headerPhrase27 = new Phrase(headerText27, feont);
            PdfPCell headerCell27 = new PdfPCell(headerPhrase27);
            headerCell27.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell27.setPaddingBottom(4);
            table.addCell(headerCell27);

            String headerText28 = Common.arabicProcessor.process("الثالثة السنة");
            Phrase headerPhrase28 = new Phrase(headerText28, feont);
            PdfPCell headerCell28 = new PdfPCell(headerPhrase28);
            headerCell28.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell28.setRowspan(3);
            headerCell28.setPaddingTop(13);
            table.addCell(headerCell28);


            // The third-year total also accumulates onto its field across calls.
            for (int n = 16; n >= 0; n--) {
                if (classNameList_3eme.size() > n) {
                    for (int i = 0; i < absentClassNameList.size(); i++) {

                        if (classNameList_3eme.get(n).equals(absentClassNameList.get(i))) {
                            sumAbsentClass_3eme += absentClassNameListSum.get(i);
                        }
                    }
                }
            }


            // Third-year rate. For example, 30 absences among 200 students give "15.00". A zero
            // total prints as "NaN" or "Infinity".
            String formatted3 = String.format("%.02f", sumAbsentClass_3eme * 100 / sumAllStudent_3eme);

            String headerText29 = Common.arabicProcessor.process("/");
            Phrase headerPhrase29 = new Phrase(headerText29, feont);
            PdfPCell headerCell29 = new PdfPCell(headerPhrase29);
            headerCell29.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell29.setPaddingTop(2);
            headerCell29.setPaddingBottom(2);
            table.addCell(headerCell29);

            String headerText30 = Common.arabicProcessor.process(String.valueOf((int) sumAllStudent_3eme));
            Phrase headerPhrase30 = new Phrase(headerText30, feont);
            PdfPCell headerCell30 = new PdfPCell(headerPhrase30);
            headerCell30.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell30.setPaddingBottom(4);
            table.addCell(headerCell30);

            // A zero count is shown as a blank cell.
            for (int a = 16; a >= 0; a--) {
                if (classNameListSum_3eme[a] == 0) {
                    String headerText32 = Common.arabicProcessor.process(" ");
                    Phrase headerPhrase32 = new Phrase(headerText32, feont);
                    PdfPCell headerCell32 = new PdfPCell(headerPhrase32);
                    headerCell32.setHorizontalAlignment(Element.ALIGN_CENTER);
                    table.addCell(headerCell32);
                    headerCell32.setPaddingBottom(2);
                } else {
                    String headerText32 = Common.arabicProcessor.process(String.valueOf(classNameListSum_3eme[a]));
                    Phrase headerPhrase32 = new Phrase(headerText32, feont);
                    PdfPCell headerCell32 = new PdfPCell(headerPhrase32);
                    headerCell32.setHorizontalAlignment(Element.ALIGN_CENTER);
                    table.addCell(headerCell32);
                    headerCell32.setPaddingBottom(2);
                }

            }

            String headerText31 = Common.arabicProcessor.process("التعداد");
            Phrase headerPhrase31 = new Phrase(headerText31, feont);
            PdfPCell headerCell31 = new PdfPCell(headerPhrase31);
            headerCell31.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell31.setPaddingBottom(4);
            table.addCell(headerCell31);

            int sumAbsentClass3 = (int) sumAbsentClass_3eme;
            String headerText33 = Common.arabicProcessor.process(formatted3 + "%");
            Phrase headerPhrase33 = new Phrase(headerText33, feont);
            PdfPCell headerCell33 = new PdfPCell(headerPhrase33);
            headerCell33.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell33.setBackgroundColor(BaseColor.LIGHT_GRAY);
            headerCell33.setPaddingTop(2);
            headerCell33.setPaddingBottom(2);
            table.addCell(headerCell33);

            String headerText130 = Common.arabicProcessor.process(String.valueOf(sumAbsentClass3));
            Phrase headerPhrase130 = new Phrase(headerText130, feont);
            PdfPCell headerCell130 = new PdfPCell(headerPhrase130);
            headerCell130.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerCell130.setBackgroundColor(BaseColor.LIGHT_GRAY);
            headerCell130.setPaddingBottom(4);
            table.addCell(headerCell130);

            // Third-year absence row. Duplicate names in absentClassNameList would add extra cells
            // here too.
            for (int m = 16; m >= 0; m--) {
                if (classNameList_3eme.size() <= m) {
                    String headerText34 = Common.arabicProcessor.process("");
                    Phrase headerPhrase34 = new Phrase(headerText34, feont);
                    PdfPCell headerCell34 = new PdfPCell(headerPhrase34);
                    headerCell34.setHorizontalAlignment(Element.ALIGN_CENTER);
                    headerCell34.setBackgroundColor(BaseColor.LIGHT_GRAY);
                    table.addCell(headerCell34);
                    headerCell34.setPaddingBottom(2);
                } else {
                    int absentThre = 0;
                    for (int j = 0; j < absentClassNameList.size(); j++) {
                        if (classNameList_3eme.get(m).equals(absentClassNameList.get(j))) {

                            String headerText35 = Common.arabicProcessor.process(String.valueOf(absentClassNameListSum.get(j)));
                            Phrase headerPhrase35 = new Phrase(headerText35, feont);
                            PdfPCell headerCell35 = new PdfPCell(headerPhrase35);
                            headerCell35.setBackgroundColor(BaseColor.LIGHT_GRAY);
                            headerCell35.setHorizontalAlignment(Element.ALIGN_CENTER);
                            table.addCell(headerCell35);
                            headerCell35.setPaddingBottom(2);

                            absentThre = 1;
                        }
                    }
                    if (absentThre == 0) {
                        String headerText34 = Common.arabicProcessor.process("0");
                        Phrase headerPhrase34 = new Phrase(headerText34, feont);
                        PdfPCell headerCell34 = new PdfPCell(headerPhrase34);
                        headerCell34.setHorizontalAlignment(Element.ALIGN_CENTER);
                        headerCell34.setBackgroundColor(BaseColor.LIGHT_GRAY);
                        table.addCell(headerCell34);
                        headerCell34.setPaddingBottom(2);
                    }
                }
            }

            String headerText36 = Common.arabicProcessor.process("الغياب");
            Phrase headerPhrase36 = new Phrase(headerText36, feont);
            PdfPCell headerCell36 = new PdfPCell(headerPhrase36);
            headerCell36.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(headerCell36);
            headerCell36.setPaddingBottom(2);

            // The table is written to the document here. Settings applied to it after this line
            // are not part of the content already added.
            document.add(table);

            table.setSpacingAfter(10);


            // The notes table is laid out right to left, so the wide 22 column holds the label on
            // the right and the narrow 3 column holds the typed notes.
            PdfPTable table2 = new PdfPTable(2);
            table2.setWidthPercentage(100);
            table2.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
            table2.setWidths(new float[]{22, 3});

            // Unlike the cells above, this label is not passed through arabicProcessor. It relies
            // on the table's RTL run direction instead.
            Phrase phrase34 = new Phrase("2-2   الملاحظات  : ", feont);
            PdfPCell header34 = new PdfPCell(phrase34);
            header34.setHorizontalAlignment(Element.ALIGN_LEFT);
            header34.setPaddingBottom(2);
            header34.setPaddingTop(10);
            header34.setPaddingRight(5);
            // A border of 0 removes the cell frame, so the notes read as plain text below the
            // grid.
            header34.setBorder(0);
            table2.addCell(header34);

            // The remarks come straight from the text field as typed. An empty field gives an
            // empty cell.
            String tabul1 = rapportStudent.getText().toString();
            Phrase hurus1 = new Phrase(tabul1, feont);
            PdfPCell duruf1 = new PdfPCell(hurus1);
            duruf1.setHorizontalAlignment(Element.ALIGN_LEFT);
            duruf1.setPaddingBottom(2);
            duruf1.setPaddingTop(10);
            duruf1.setBorder(0);
            table2.addCell(duruf1);


            document.add(table2);

            table2.setSpacingAfter(10);

        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }



}
