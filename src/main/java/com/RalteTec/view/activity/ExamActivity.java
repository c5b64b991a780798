/*
 * Builds the exam management menu screen: a toolbar with an up button and seven cards, three of
 * which open other activities, two of which only show a notice, and two of which draw a printable
 * PDF form and then open it. The two form builders each draw one landscape page on a PdfDocument
 * canvas, using the typeface that onCreate stores in the static PrintListActivity.typeface, and
 * helpers from Common for the header, aligned paragraphs and the output folder. Each click writes
 * its file first and then calls Common.openPdf with the same folder name and file base name, so
 * those names must stay in step.
 */
package com.RalteTec.view.activity;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;

import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.storage.SaveUser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ExamActivity extends AppCompatActivity {


    /**
     * Cards bound from activity_exam in onCreate; in the code shown they are used only there, to
     * attach click listeners.
     */
    private CardView examPlanningCV, groupCV, groupClassCV, hirassaCV, examDataCV, copyCV, pvCV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam);

        // Stored in a static field of another activity rather than here, and set before any
        // listener exists, so both PDF builders can read it when a card is tapped.
        PrintListActivity.typeface = ResourcesCompat.getFont(ExamActivity.this, R.font.a);


        Toolbar toolbar = findViewById(R.id.examToolbar);
        setSupportActionBar(toolbar);
        // The up arrow enabled here sends the android.R.id.home item that onOptionsItemSelected
        // handles by finishing this screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        examPlanningCV = findViewById(R.id.examPlanningCV);
        groupCV = findViewById(R.id.groupCV);
        groupClassCV = findViewById(R.id.groupClassCV);
        hirassaCV = findViewById(R.id.hirassaCV);
        examDataCV = findViewById(R.id.examDataCV);
        copyCV = findViewById(R.id.copyCV);
        pvCV = findViewById(R.id.pvCV);


        examDataCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ExamActivity.this, ExamDataActivity.class);
                startActivity(intent);

            }
        });

        examPlanningCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ExamActivity.this, ExamPlaningActivity.class);
                // This is the only launch here that carries an extra: the key HWO with the value
                // admin. A renamed key or value must match whatever the target activity reads.
                intent.putExtra("HWO", "admin");
                startActivity(intent);
            }
        });

        hirassaCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ExamActivity.this, ExamManagerActivity.class);
                startActivity(intent);
            }
        });

        groupCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This card and the next show the same short toast and open no screen.
                Toast.makeText(ExamActivity.this, "ستكون متوفرة في التحديثات القادمة إن شاء الله", Toast.LENGTH_SHORT).show();
            }
        });

        groupClassCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(ExamActivity.this, "ستكون متوفرة في التحديثات القادمة إن شاء الله", Toast.LENGTH_SHORT).show();
            }
        });
        pvCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form is written to storage synchronously before openPdf runs. The arguments
                // repeat the folder name given to Common.createFolder and the file name without
                // its .pdf suffix, so renaming one side needs the other changed too.
                createPvPdf();
                Common.openPdf(ExamActivity.this, "تسيير الإختبارات", "محضر سير الاختبارات");
            }
        });
        copyCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as the report card above: the file is written first, then opened by
                // folder name and by the file base name used in createCopyPdf.
                createCopyPdf();
                Common.openPdf(ExamActivity.this, "تسيير الإختبارات", "تقرير الغش");
            }
        });


    }


    /**
     * Draws a blank report form made of two copies side by side, each with a summary table, two
     * absentee tables numbered 01–10, a note area and a guards table. The page is written into the
     * folder set up by Common.createFolder, and the document is then closed.
     */
    private void createPvPdf() {
        PdfDocument document = new PdfDocument();
        Paint paint = new Paint();

        // Use the custom font
        paint.setTypeface(PrintListActivity.typeface);

        // The page is 842 wide and 594 high in PDF points, so it is landscape, and its page number
        // is 1. Every coordinate below assumes this size.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(842, 594, 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);

        Canvas canvas = page.getCanvas();

        // Call the header method to draw the header
        Common.entete2(paint, canvas, 13, ExamActivity.this);

        // Set after the header call so every table line below uses width 1, whatever the header
        // left on the shared Paint.
        paint.setStrokeWidth(1);

        // Centred at y 133, inside the vertical span 115–140 of the two framed boxes drawn next.
        Common.addParagraphCenter2(paint, canvas, 17, "محضر سير الإختبارات الكتابية", 206, 133, 635, 133);


        // Draw the borders
        canvas.drawLine(80, 115, 326, 115, paint); // Top border
        // With the unnumbered top line above, these four lines close a 246×25 box from x 80 to
        // 326. The next four lines draw a matching box from 509 to 765, one on each side of the
        // title.
        canvas.drawLine(80, 140, 326, 140, paint); // Bottom border
        canvas.drawLine(80, 115, 80, 140, paint); // Left border
        canvas.drawLine(326, 115, 326, 140, paint); // Right border

        canvas.drawLine(509, 115, 765, 115, paint); // Top border
        canvas.drawLine(509, 140, 765, 140, paint); // Bottom border
        canvas.drawLine(509, 115, 509, 140, paint); // Left border
        canvas.drawLine(765, 115, 765, 140, paint); // Right border
        // The pieces join into one string. The repeated ـ characters are Arabic tatweel, which
        // stretch the word when shaped, so the separate literals change only the spacing and not
        // the text.
        Common.addParagraphCenter2(paint, canvas, 13, "اخت" + "بـ" + "ـ" + "ـ" + "ـار الث" + "ـ" + "ـ" + "ـلاث" + "ـي : .................... ", 206, 155, 635, 155);

        Common.addParagraphRight2(paint, canvas, 13, "اليوم: ..............................    من: .....................  إلى :...................", 400, 178, 822, 178);

        // The heading sits at y 260, 20 points above the absentee tables that start at y 280. The
        // notes heading at 390 likewise sits above the dotted lines.
        Common.addParagraphRight2(paint, canvas, 13, "قائمة المترشحين الغائبين:", 400, 260, 822, 260);

        Common.addParagraphRight2(paint, canvas, 13, "ملاحظات حول سير الاختبار:", 400, 390, 822, 390);
        Common.addParagraphRight2(paint, canvas, 10, "...........................................................................................................................", 400, 405, 822, 405);
        Common.addParagraphRight2(paint, canvas, 10, "...........................................................................................................................", 400, 420, 822, 420);
        Common.addParagraphRight2(paint, canvas, 10, "...........................................................................................................................", 400, 435, 822, 435);
        Common.addParagraphRight2(paint, canvas, 10, "...........................................................................................................................", 400, 450, 822, 450);

        Common.addParagraphRight2(paint, canvas, 15, "الحراس:", 400, 470, 822, 470);


        // Right-hand summary table: a header row from 190 to 210 and one taller blank row from 210
        // to 240, split into five columns by the vertical lines below.
        canvas.drawLine(450, 190, 822, 190, paint); // Top border
        canvas.drawLine(450, 210, 822, 210, paint); // Middle border
        canvas.drawLine(450, 240, 822, 240, paint); // Bottom border

        canvas.drawLine(450, 190, 450, 240, paint); // Left border
        canvas.drawLine(520, 190, 520, 240, paint); // Column divider
        canvas.drawLine(590, 190, 590, 240, paint); // Column divider
        canvas.drawLine(660, 190, 660, 240, paint); // Column divider
        canvas.drawLine(720, 190, 720, 240, paint); // Column divider
        canvas.drawLine(822, 190, 822, 240, paint); // Right border

        // With centre alignment, each header x is its column midpoint. For example, 771 =
        // (720+822)/2, 690 = (660+720)/2 and 485 = (450+520)/2. Alignment and size stay on the
        // Paint for every later drawText.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12);
        canvas.drawText("المادة", 771, 203, paint);
        canvas.drawText("رقم القاعة", 690, 203, paint);
        canvas.drawText("عدد المسجلين", 625, 203, paint);
        canvas.drawText("عدد الحاضرين", 555, 203, paint);
        canvas.drawText("عدد الغائبين", 485, 203, paint);

        canvas.drawLine(450, 280, 630, 280, paint); // Top border
        canvas.drawLine(450, 295, 630, 295, paint); // Middle border
        canvas.drawLine(450, 310, 630, 310, paint); // Middle border
        canvas.drawLine(450, 325, 630, 325, paint); // Middle border
        canvas.drawLine(450, 340, 630, 340, paint); // Middle border
        canvas.drawLine(450, 355, 630, 355, paint); // Middle border
        canvas.drawLine(450, 370, 630, 370, paint); // Bottom border

        canvas.drawLine(450, 280, 450, 370, paint); // Left border
        canvas.drawLine(500, 280, 500, 370, paint); // Column divider
        canvas.drawLine(605, 280, 605, 370, paint); // Column divider
        canvas.drawLine(630, 280, 630, 370, paint); // Right border


        // These x values centre the headers in columns 450–500, 500–605 and 605–630. For example,
        // (605+630)/2 = 617.5, which is drawn at 618.
        canvas.drawText("الملاحظة", 475, 290, paint);
        canvas.drawText("اللقب والإسم", 553, 290, paint);
        canvas.drawText("الرقم", 618, 290, paint);

        // Define the list of numbers
        String[] numbers1 = {"06", "07", "08", "09", "10"};

        // The baselines run 305, 320, 335, 350 and 365. Each lies 10 points below the top of its
        // 15-point row, so "06" lands in row 295–310 and "10" in row 355–370.
        float yPosition = 305;
        for (String number : numbers1) {
            canvas.drawText(number, 618, yPosition, paint); // Draw text at fixed x position
            yPosition += 15; // Increase position by 15 for the next line
        }


        // This table lies to the right of the one above and holds 01–05. In right-to-left reading
        // it comes first, so numbering runs 01–10 across the pair.
        canvas.drawLine(640, 280, 822, 280, paint); // Top border
        canvas.drawLine(640, 295, 822, 295, paint); // Middle border
        canvas.drawLine(640, 310, 822, 310, paint); // Middle border
        canvas.drawLine(640, 325, 822, 325, paint); // Middle border
        canvas.drawLine(640, 340, 822, 340, paint); // Middle border
        canvas.drawLine(640, 355, 822, 355, paint); // Middle border
        canvas.drawLine(640, 370, 822, 370, paint); // Bottom border

        canvas.drawLine(640, 280, 640, 370, paint); // Left border
        canvas.drawLine(690, 280, 690, 370, paint); // Column divider
        canvas.drawLine(795, 280, 795, 370, paint); // Column divider
        canvas.drawLine(822, 280, 822, 370, paint); // Right border

        canvas.drawText("الملاحظة", 665, 290, paint);
        canvas.drawText("اللقب والإسم", 743, 290, paint);
        canvas.drawText("الرقم", 809, 290, paint);
        // Define the list of numbers
        String[] numbers2 = {"01", "02", "03", "04", "05"};

        float yPosition2 = 305;
        for (String number : numbers2) {
            canvas.drawText(number, 809, yPosition2, paint); // Draw text at fixed x position
            yPosition2 += 15; // Increase position by 15 for the next line
        }


        // Guards table: a header row from 490 to 505 and three signature rows down to 550. Columns
        // break at 540, 660 and 790.
        canvas.drawLine(450, 490, 822, 490, paint); // Top border
        canvas.drawLine(450, 505, 822, 505, paint); // Middle border
        canvas.drawLine(450, 520, 822, 520, paint); // Middle border
        canvas.drawLine(450, 535, 822, 535, paint); // Middle border
        canvas.drawLine(450, 550, 822, 550, paint); // Bottom border

        canvas.drawLine(450, 490, 450, 550, paint); // Left border
        canvas.drawLine(540, 490, 540, 550, paint); // Column divider
        canvas.drawLine(660, 490, 660, 550, paint); // Column divider
        canvas.drawLine(790, 490, 790, 550, paint); // Column divider
        canvas.drawLine(822, 490, 822, 550, paint); // Right border


        // Column midpoints again: (450+540)/2 = 495, (540+660)/2 = 600, (660+790)/2 = 725 and
        // (790+822)/2 = 806.
        canvas.drawText("الإمضاء", 495, 500, paint);
        canvas.drawText("المادة", 600, 500, paint);
        canvas.drawText("اللقب والإسم", 725, 500, paint);
        canvas.drawText("الرقم", 806, 500, paint);

        // Define the list of numbers
        String[] numbers3 = {"01", "02", "03"};

        // The three guard numbers fall at 515, 530 and 545, each 10 points into its row.
        float yPosition3 = 515;
        for (String number : numbers3) {
            canvas.drawText(number, 806, yPosition3, paint); // Draw text at fixed x position
            yPosition3 += 15; // Increase position by 15 for the next line
        }


        // The left copy repeats the right-hand layout about 420 points further left. For example,
        // the right table spans 450–822 and this one spans 30–400, and the subject header moves
        // from 771 to 350.
        canvas.drawLine(30, 190, 400, 190, paint); // Top border
        canvas.drawLine(30, 210, 400, 210, paint); // Middle border
        canvas.drawLine(30, 240, 400, 240, paint); // Bottom border

        canvas.drawLine(30, 190, 30, 240, paint); // Left border
        canvas.drawLine(100, 190, 100, 240, paint); // Column divider
        canvas.drawLine(170, 190, 170, 240, paint); // Column divider
        canvas.drawLine(240, 190, 240, 240, paint); // Column divider
        canvas.drawLine(300, 190, 300, 240, paint); // Column divider
        canvas.drawLine(400, 190, 400, 240, paint); // Right border

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12);
        canvas.drawText("المادة", 350, 203, paint);
        canvas.drawText("رقم القاعة", 270, 203, paint);
        canvas.drawText("عدد المسجلين", 205, 203, paint);
        canvas.drawText("عدد الحاضرين", 135, 203, paint);
        canvas.drawText("عدد الغائبين", 65, 203, paint);

        // Left-side absentee table holding 06–10, with the same 15-point rows as the right-hand
        // one at x 450–630.
        canvas.drawLine(30, 280, 210, 280, paint); // Top border
        canvas.drawLine(30, 295, 210, 295, paint); // Middle border
        canvas.drawLine(30, 310, 210, 310, paint); // Middle border
        canvas.drawLine(30, 325, 210, 325, paint); // Middle border
        canvas.drawLine(30, 340, 210, 340, paint); // Middle border
        canvas.drawLine(30, 355, 210, 355, paint); // Middle border
        canvas.drawLine(30, 370, 210, 370, paint); // Bottom border

        canvas.drawLine(30, 280, 30, 370, paint); // Left border
        canvas.drawLine(80, 280, 80, 370, paint); // Column divider
        canvas.drawLine(185, 280, 185, 370, paint); // Column divider
        canvas.drawLine(210, 280, 210, 370, paint); // Right border


        canvas.drawText("الملاحظة", 55, 290, paint);
        canvas.drawText("اللقب والإسم", 133, 290, paint);
        canvas.drawText("الرقم", 198, 290, paint);

        // Define the list of numbers
        String[] numbers11 = {"06", "07", "08", "09", "10"};

        // Same baseline stepping as on the right side: 305 to 365 in steps of 15.
        float yPosition11 = 305;
        for (String number : numbers11) {
            canvas.drawText(number, 198, yPosition11, paint); // Draw text at fixed x position
            yPosition11 += 15; // Increase position by 15 for the next line
        }


        canvas.drawLine(220, 280, 400, 280, paint); // Top border
        canvas.drawLine(220, 295, 400, 295, paint); // Middle border
        canvas.drawLine(220, 310, 400, 310, paint); // Middle border
        canvas.drawLine(220, 325, 400, 325, paint); // Middle border
        canvas.drawLine(220, 340, 400, 340, paint); // Middle border
        canvas.drawLine(220, 355, 400, 355, paint); // Middle border
        canvas.drawLine(220, 370, 400, 370, paint); // Bottom border

        canvas.drawLine(220, 280, 220, 370, paint); // Left border
        canvas.drawLine(270, 280, 270, 370, paint); // Column divider
        canvas.drawLine(375, 280, 375, 370, paint); // Column divider
        canvas.drawLine(400, 280, 400, 370, paint); // Right border

        canvas.drawText("الملاحظة", 245, 290, paint);
        canvas.drawText("اللقب والإسم", 323, 290, paint);
        canvas.drawText("الرقم", 388, 290, paint);
        // Define the list of numbers
        String[] numbers22 = {"01", "02", "03", "04", "05"};

        float yPosition22 = 305;
        for (String number : numbers22) {
            canvas.drawText(number, 388, yPosition22, paint); // Draw text at fixed x position
            yPosition22 += 15; // Increase position by 15 for the next line
        }


        // Left-side guards table: the same three rows as the right-hand one at 490–550, with
        // columns at 120, 240 and 370.
        canvas.drawLine(30, 490, 400, 490, paint); // Top border
        canvas.drawLine(30, 505, 400, 505, paint); // Middle border
        canvas.drawLine(30, 520, 400, 520, paint); // Middle border
        canvas.drawLine(30, 535, 400, 535, paint); // Middle border
        canvas.drawLine(30, 550, 400, 550, paint); // Bottom border

        canvas.drawLine(30, 490, 30, 550, paint); // Left border
        canvas.drawLine(120, 490, 120, 550, paint); // Column divider
        canvas.drawLine(240, 490, 240, 550, paint); // Column divider
        canvas.drawLine(370, 490, 370, 550, paint); // Column divider
        canvas.drawLine(400, 490, 400, 550, paint); // Right border


        canvas.drawText("الإمضاء", 75, 500, paint);
        canvas.drawText("المادة", 180, 500, paint);
        canvas.drawText("اللقب والإسم", 305, 500, paint);
        canvas.drawText("الرقم", 385, 500, paint);

        // Define the list of numbers
        String[] numbers33 = {"01", "02", "03"};

        float yPosition33 = 515;
        for (String number : numbers33) {
            canvas.drawText(number, 385, yPosition33, paint); // Draw text at fixed x position
            yPosition33 += 15; // Increase position by 15 for the next line
        }


        // The school's town text comes from the stored school record and is followed by a blank
        // for the date. It is left-aligned near the bottom at y 565, below both guards tables.
        Common.addParagraphLeft2(paint, canvas, 13, new SaveUser().getSchool(ExamActivity.this).getSchoolBaladia() + "    في ..................   ", 60, 565, 480, 565);

        // The page must be finished before writeTo, because PdfDocument will not write while a
        // page is still open.
        document.finishPage(page);

        // Create a folder to save the PDF
        Common.createFolder(this, "تسيير الإختبارات");
        // Common.folder2 is read only after the createFolder call, so the file goes into whatever
        // folder that call left in the shared static field.
        File folder = Common.folder2;
        File file = new File(folder, "محضر سير الاختبارات.pdf");

        // The success toast appears only when writeTo returns. An IOException is printed to the
        // log, no toast is shown, and execution continues to close.
        try {

            document.writeTo(new FileOutputStream(file));
            Toast.makeText(this, "PDF saved successfully", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Closing releases the document's native resources. The document cannot be used after
        // this.
        document.close();
    }

    /**
     * Draws a single blank report form with fill-in lines for the guard, subject, class, room,
     * day, time, pupil, description and attached evidence. It uses the same page size, header and
     * side frames as the other form, then writes the page to its own file in the same folder.
     */
    private void createCopyPdf() {
        PdfDocument document = new PdfDocument();
        Paint paint = new Paint();

        // Use the custom font
        paint.setTypeface(PrintListActivity.typeface);

        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(842, 594, 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);

        Canvas canvas = page.getCanvas();

        // Call the header method to draw the header
        Common.entete2(paint, canvas, 13, ExamActivity.this);

        paint.setStrokeWidth(1);

        // The title is centred at y 150, inside the 130–158 span of the two frames drawn next,
        // which are 28 points tall here instead of 25.
        Common.addParagraphCenter2(paint, canvas, 18, "تقرير عن حالة غش", 206, 150, 635, 150);


        // Draw the borders
        canvas.drawLine(80, 130, 326, 130, paint); // Top border
        canvas.drawLine(80, 158, 326, 158, paint); // Bottom border
        canvas.drawLine(80, 130, 80, 158, paint); // Left border
        canvas.drawLine(326, 130, 326, 158, paint); // Right border

        canvas.drawLine(509, 130, 765, 130, paint); // Top border
        canvas.drawLine(509, 158, 765, 158, paint); // Bottom border
        canvas.drawLine(509, 130, 509, 158, paint); // Left border
        canvas.drawLine(765, 130, 765, 158, paint); // Right border
        // This is the same concatenated tatweel string as in the other form, at size 14 and at y
        // 180, below the frames.
        Common.addParagraphCenter2(paint, canvas, 14, "اخت" + "بـ" + "ـ" + "ـ" + "ـار الث" + "ـ" + "ـ" + "ـلاث" + "ـي : .................... ", 206, 180, 635, 180);


        // The fill-in lines step down 20 points at a time from 220 to 320, all right-aligned
        // within the span 400–822.
        Common.addParagraphRight2(paint, canvas, 13, "أنا الممضي أسفله الأستاذ:......................................  المكلف بحراسة", 400, 220, 822, 220);

        Common.addParagraphRight2(paint, canvas, 13, "امتحان مادة: ..............................................", 400, 240, 822, 240);

        Common.addParagraphRight2(paint, canvas, 13, "قسم:............................  بالقاعة رقم: ..............................", 400, 260, 822, 260);

        Common.addParagraphRight2(paint, canvas, 13, "يوم : .........................................  على الساعة: ..............................", 400, 280, 822, 280);

        Common.addParagraphRight2(paint, canvas, 13, "أثناء أداء المهام الموكلة إلي، تبين أن التلميذ(ة): ..................................", 400, 300, 822, 300);

        Common.addParagraphRight2(paint, canvas, 13, "قد قام بعملية غش أثناء الامتحان:", 400, 320, 822, 320);
        // Two dotted lines at 340 and 360 leave room for the description. The evidence section
        // below repeats the pattern at 400 and 420.
        Common.addParagraphRight2(paint, canvas, 10, "...........................................................................................................................", 400, 340, 822, 340);
        Common.addParagraphRight2(paint, canvas, 10, "...........................................................................................................................", 400, 360, 822, 360);


        Common.addParagraphRight2(paint, canvas, 14, "الدليل المرفق:", 400, 380, 822, 380);
        Common.addParagraphRight2(paint, canvas, 10, "...........................................................................................................................", 400, 400, 822, 400);
        Common.addParagraphRight2(paint, canvas, 10, "...........................................................................................................................", 400, 420, 822, 420);


        // The signature label uses the span 350–772, so it sits 50 points further left than the
        // lines above.
        Common.addParagraphRight2(paint, canvas, 14, "الإمضاء:", 350, 450, 772, 450);
        // The town and date line goes at y 490, well above the bottom edge at 594.
        Common.addParagraphLeft2(paint, canvas, 13, new SaveUser().getSchool(ExamActivity.this).getSchoolBaladia() + "    في ..................   ", 60, 490, 480, 490);
        // The page is finished before writing, as in the other form. This page is the document's
        // only page.
        document.finishPage(page);


        // Create a folder to save the PDF
        Common.createFolder(this, "تسيير الإختبارات");
        // The same static folder is reused, so both forms end up in one directory under different
        // file names.
        File folder = Common.folder2;
        File file = new File(folder, "تقرير الغش.pdf");

        try {

            // As in the other form, the toast appears only when the write does not throw.
            document.writeTo(new FileOutputStream(file));
            Toast.makeText(this, "PDF saved successfully", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }

        document.close();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish is called after the superclass handles back, so this screen closes.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This is the item from the up arrow enabled in onCreate. Other items reach only the
        // superclass, whose result is returned in both cases.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
