package com.RalteTec.view.activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.os.Environment;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;

import com.RalteTec.Common;
import com.RalteTec.model.Parent;
import com.RalteTec.model.Student;
import com.RalteTec.model.Worker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

// Builds registration-form PDFs for a worker and for a parent/student pair,
// saves them to the downloads folder and opens them.
public class LoginActivity extends AppCompatActivity {

    private File folder;

    private void createPdfFileWorker(Worker w) {

        final PdfDocument pdf = new PdfDocument();
        final Paint paint = new Paint();

        // Width is (int)(21 * 28.3f) = 594 points, about 21 cm at roughly 28.3 points per cm, and
        // 842 points is the A4 height. The centred x of 297 used below is half of 594.
        final PdfDocument.PageInfo info = new PdfDocument.PageInfo.Builder((int) (21*28.3f), 842, 1).create();

        PdfDocument.Page page = pdf.startPage(info);
        Canvas canvas = page.getCanvas();

        // Paint state carries over between draw calls, so every alignment, size and colour change
        // below also applies to all later text until it is changed again.
        paint.setTypeface(PrintListActivity.typeface);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16f);
        canvas.drawText("الجمهورية الجزائرية الديمقراطية الشعبية", 297, 40, paint);
        canvas.drawText("وزارة التربية الوطنية", 297, 65, paint);


        paint.setTextSize(22f);
        // The light-grey title box spans x 200 to 394, which is centred on 297. The colour has to
        // go back to black before the title is drawn, or the text would vanish into the box.
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(200, 105, 394, 160, paint);
        paint.setColor(Color.BLACK);
        canvas.drawText("\u0627\u0633\u062a\u0645\u0640\u0640\u0640\u0640\u0627\u0631\u0629 \u0627\u0644\u062a\u0633\u062c\u064a\u0644", 297, 140, paint);
        paint.setTextSize(15f);
        // Right-aligned text at x = 560 makes each right-to-left line end at the same right
        // margin.
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText("أنا الممضي(ة) أسفله السيد(ة):   " + w.getNom() + " " + w.getPrenom(), 560, 200, paint);
        canvas.drawText("المولود(ة) بتاريخ:   " + w.getDate(), 560, 225, paint);
        canvas.drawText("رقم التعريف الوظيفي:   " + w.getId(), 560, 250, paint);
        canvas.drawText("البريد الإلكتروني:   " + w.getEmail(), 560, 275, paint);
        canvas.drawText("أصرح أنني:   " + w.getGrade(), 560, 300, paint);
        canvas.drawText("المؤسسة:   " + w.getEtab(), 560, 325, paint);
        canvas.drawText("الإمضاء", 170, 360, paint);

        // This rule divides the declaration above from the receipt below. The receipt's y
        // positions assume the rule stays at this height.
        canvas.drawLine(30, 410, 570, 410, paint);

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(22f);
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(200, 415, 394, 470, paint);
        paint.setColor(Color.BLACK);
        canvas.drawText("وصل استلام", 297, 450, paint);
        paint.setTextSize(15f);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText("أنا الممضي(ة) أسفله السيد(ة) مدير(ة) :   " + w.getEtab(), 560, 510, paint);
        canvas.drawText("\u0623\u0635\u0631\u062d \u0628\u0623\u0646\u0647 \u062a\u0645 \u062a\u0623\u0643\u064a\u062f \u0627\u0644\u062d\u0633\u0627\u0628 \u0627\u0644\u062e\u0627\u0635 \u0628:   " + w.getNom() + " " + w.getPrenom(), 560, 535, paint);
        canvas.drawText("رقم التعريف الوظيفي:   " + w.getId(), 560, 560, paint);
        canvas.drawText("العامل بالمؤسسة برتبة :   " + w.getGrade(), 560, 585, paint);
        canvas.drawText("على مستوى تطبيق:  AliSchool      ", 560, 610, paint);
        canvas.drawText("ختم وإمضاء مدير(ة) المؤسسة", 220, 670, paint);


        String filename0 = String.format("%1s/%2s/%3s", Common.getInternalStorageDirectoryPath(LoginActivity.this), Environment.DIRECTORY_DOWNLOADS, "AliSchool");
        folder = new File(filename0);
        if (!folder.exists()) folder.mkdirs();

        // The file name comes only from the worker's names. FileOutputStream truncates an existing
        // file, so two workers with the same names overwrite each other's form.
        File pdfFile = new File(folder, "استمارة التسجيل " + w.getNom() + " " + w.getPrenom() + ".pdf");

        // The page must be finished before writeTo. PdfDocument rejects writing while a page is
        // still open.
        pdf.finishPage(page);

        try {
            pdf.writeTo(new FileOutputStream(pdfFile));
            // The toast and the opening step run only when writing succeeds. An IOException is
            // only logged, and the user sees nothing.
            Toast.makeText(this, "PDF saved successfully", Toast.LENGTH_SHORT).show();
            // The base name here is built separately from the file name above, without ".pdf", so
            // both strings must change together.
            Common.openPdf1(this, "استمارة التسجيل " + w.getNom() + " " + w.getPrenom());
        } catch (IOException e) {
            e.printStackTrace();
        }
        pdf.close();
    }

    private void createPdfFileParent(Parent p, Student s) {

        final PdfDocument pdf = new PdfDocument();
        final Paint paint = new Paint();

        final PdfDocument.PageInfo info = new PdfDocument.PageInfo.Builder((int) (21*28.3f), 842, 1).create();

        PdfDocument.Page page = pdf.startPage(info);
        Canvas canvas = page.getCanvas();

        paint.setTypeface(PrintListActivity.typeface);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16f);
        canvas.drawText("الجمهورية الجزائرية الديمقراطية الشعبية", 297, 40, paint);
        canvas.drawText("وزارة التربية الوطنية", 297, 65, paint);


        paint.setTextSize(22f);
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(200, 105, 394, 160, paint);
        paint.setColor(Color.BLACK);
        canvas.drawText("\u0625\u0633\u062a\u0645\u0640\u0640\u0640\u0640\u0627\u0631\u0629 \u0627\u0644\u062a\u0633\u062c\u064a\u0644", 297, 140, paint);
        paint.setTextSize(15f);
        paint.setTextAlign(Paint.Align.RIGHT);
        // This form starts at y = 180 rather than 200 because it has more rows. Its separator
        // therefore sits lower, at 430.
        canvas.drawText("أنا الممضي(ة) أسفله السيد(ة):   " + p.getNom() + " " + p.getPrenom(), 560, 180, paint);
        canvas.drawText("الهاتف:   " + p.getPhone(), 560, 205, paint);
        canvas.drawText("العنوان:   " + p.getAddress(), 560, 230, paint);
        canvas.drawText("البريد الإلكتروني:   " + p.getEmail(), 560, 255, paint);
        canvas.drawText("أصرح أنني ولي(ة) التلميذ(ة):   " + s.getNom() + " " + s.getPrenom(), 560, 280, paint);
        canvas.drawText("المولود(ة) بتاريخ:   " + s.getDate() + " بـ: " + s.getLieu(), 560, 305, paint);
        canvas.drawText("المتمدرس بـ:   " + p.getEtab(), 560, 330, paint);
        canvas.drawText("بالقسم:   " + Common.transfer(s), 560, 355, paint);
        canvas.drawText("إمضاء ولي الأمر", 250, 390, paint);

        canvas.drawLine(30, 430, 570, 430, paint);

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(22f);
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(200, 435, 394, 490, paint);
        paint.setColor(Color.BLACK);
        canvas.drawText("وصل إستلام", 297, 470, paint);
        paint.setTextSize(15f);
        paint.setTextAlign(Paint.Align.RIGHT);
        int id = (int)p.getId();
        canvas.drawText("أنا الممضي(ة) أسفله السيد(ة) مدير(ة) :   " + p.getEtab(), 560, 545, paint);
        canvas.drawText("أصرح بأنه تم تأكيد علاقة الولي:   " + p.getNom() + " " + p.getPrenom() + " بالتلميذ(ة): " + s.getNom() + " " + s.getPrenom(), 560, 570, paint);
        canvas.drawText("رقم التعريف المدرسي:   " + id, 560, 595, paint);
        canvas.drawText("المتمدرس بالقسم:   " + Common.transfer(s), 560, 620, paint);
        canvas.drawText("في تطبيق:  AliSchool      ", 560, 645, paint);
        canvas.drawText("ختم وإمضاء مدير(ة) المؤسسة", 220, 690, paint);


        String filename0 = String.format("%1s/%2s/%3s", Common.getInternalStorageDirectoryPath(LoginActivity.this), Environment.DIRECTORY_DOWNLOADS, "AliSchool");
        folder = new File(filename0);
        if (!folder.exists()) folder.mkdirs();

        // The file is named after the parent alone. Forms for several children of the same parent
        // therefore overwrite one another.
        File pdfFile = new File(folder, "استمارة التسجيل " + p.getNom() + " " + p.getPrenom() + ".pdf");

        pdf.finishPage(page);

        try {
            pdf.writeTo(new FileOutputStream(pdfFile));
            Toast.makeText(this, "PDF saved successfully", Toast.LENGTH_SHORT).show();
            Common.openPdf1(this, "استمارة التسجيل " + p.getNom() + " " + p.getPrenom());
        } catch (IOException e) {
            e.printStackTrace();
        }
        pdf.close();
    }
}
