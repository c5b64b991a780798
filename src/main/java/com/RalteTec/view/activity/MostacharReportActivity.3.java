package com.RalteTec.view.activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.RalteTec.Common;
import com.RalteTec.model.Teacher;
import com.RalteTec.model.Worker;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Builds the daily report PDF from form fields and absence lists, then opens it and returns to the
 * report list.
 */
public class MostacharReportActivity extends AppCompatActivity {

    private EditText rapportDate, rapportNbr;
    private RadioButton naderReportRB, mostacharReportRB;

    private int mataamAbsF, mataamAbsG;
    private File pdfFile;
    private Document document; // The pdf document.
    private PdfWriter pdfWriter;
    private String day;

    /**
     * Section order is fixed: header, three tables, t4, page break, optional t5, then t6 and t7;
     * reordering changes the printed layout.
     */
    private void createPdf(List<Teacher>missingT, List<Worker>missingE)throws DocumentException {
        // IDENTITY_H with embedding is needed so Arabic glyphs render from the registered font
        // rather than a built-in Latin font.
        FontFactory.register("assets/s.ttf", "a");
        Font titles = FontFactory.getFont("a", BaseFont.IDENTITY_H, true);
        Font tableFont = FontFactory.getFont("a", BaseFont.IDENTITY_H, true);

        Common.createFolder(this,"\u0627\u0644\u062a\u0642\u0627\u0631\u064a\u0631 \u0627\u0644\u064a\u0648\u0645\u064a\u0629");
        // The file name is the raw date text, so two reports with the same date overwrite each
        // other.
        pdfFile = new File(Common.folder2, rapportDate.getText().toString()+".pdf");
        document = new Document(PageSize.A4);
        document.setMargins(20, 20, 5, 5);
        try {
            // If the writer cannot be created, execution continues and document.open() runs
            // without an attached writer.
            pdfWriter = PdfWriter.getInstance(document, new FileOutputStream((pdfFile)));
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // Open document for editing
        document.open();

        // Header part
        a1(titles, tableFont);

        tableTeacher(missingT,titles);
        tableStudent(titles);
        tableMochrif(missingE,titles);

        t4(titles);
        // Everything after this break starts on the second page.
        document.newPage();

        // Only when at least one canteen absence was recorded
        if (mataamAbsG!=0 || mataamAbsF!=0)
            t5(titles);

        t6(titles);

        t7(titles);

        // Close document after editing
        document.close();

        // Shown only after close(), when the file has been fully written.
        Toast.makeText(this, "PDF created", Toast.LENGTH_SHORT).show();

        // Folder name and date must match those used in createFolder and pdfFile, or the wrong
        // path is opened.
        Common.openPdf(this,"\u0627\u0644\u062a\u0642\u0627\u0631\u064a\u0631 \u0627\u0644\u064a\u0648\u0645\u064a\u0629", rapportDate.getText().toString());

        // Go back to reports  list
        Intent intent = new Intent(this, MostacharReportListActivity.class);
        // Passes the file name, including ".pdf", to the list screen.
        intent.putExtra("DATE",rapportDate.getText().toString()+".pdf");
        startActivity(intent);
        // Removes this form from the back stack so Back does not return to it.
        finish();
    }

    private void a1(Font head, Font tab) {
        Common.addParagraphCenter(document, "\u0627\u0644\u062c\u0645\u0647\u0648\u0631\u064a\u0640\u0640\u0629  \u0627\u0644\u062c\u0632\u0627\u0626\u0631\u064a\u0640\u0640\u0629  \u0627\u0644\u062f\u064a\u0645\u0642\u0631\u0627\u0637\u064a\u0640\u0640\u0629  \u0627\u0644\u0634\u0639\u0628\u064a\u0640\u0640\u0629",
                head, 14, 0, 0);
        Common.addParagraphCenter(document, "\u0648\u0632\u0627\u0631\u0629  \u0627\u0644\u062a\u0631\u0628\u064a\u0640\u0640\u0629  \u0627\u0644\u0648\u0637\u0646\u064a\u0640\u0640\u0629",
                head, 14, 0, 0);
        Common.addParagraphTable2(document,head,13, "\u0645\u062f\u064a\u0631\u064a\u0629 \u0627\u0644\u062a\u0631\u0628\u064a\u0629 \u0644\u0648\u0644\u0627\u064a\u0629 "+ Common.acadimy(this), Common.etab(this));

        // If neither radio button is checked, no title line is written.
        if (mostacharReportRB.isChecked())
            Common.addParagraphCenter(document, "\u0627\u0644\u062a\u0642\u0631\u064a\u0631   \u0627\u0644\u064a\u0648\u0645\u064a   \u0644\u0645\u0633\u062a\u0634\u0627\u0631   \u0627\u0644\u062a\u0631\u0628\u064a\u0629", head, 24, 0, 0);
        else if (naderReportRB.isChecked())
            Common.addParagraphCenter(document, "\u062a\u0642\u0631\u064a\u0640\u0640\u0631   \u0627\u0644\u0645\u0635\u0644\u062d\u0640\u0640\u0629   \u0627\u0644\u0628\u064a\u062f\u0627\u063a\u0648\u062c\u064a\u0640\u0640\u0629",
                    head, 24, 0, 0);
        Common.addParagraphCenter(document, "\u0627\u0644\u0645\u0648\u0627\u0641\u0642  \u0644\u064a\u0648\u0645  :   " + day + "  :  "
                + rapportDate.getText().toString() + "     \u0627\u0644\u0631\u0642\u0645 :  "
                + rapportNbr.getText().toString(), head, 14, 0, 10);
        Common.addParagraphRight(document,"1-1   \u062f\u0631\u0648\u0633 \u0644\u0645 \u062a\u0642\u062f\u0645", head,13);
    }
}
