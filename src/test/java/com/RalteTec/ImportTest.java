/*
 * Drives the director's institution-data screen through the student, parent and repeater imports
 * and the staff import. Each import is fed a small .xlsx built in the test, and the results are
 * read back from the app's SQLite helper through db(). Each test first opens the screen and its
 * first page, then imports one sheet per button id and checks row counts, defaults and the class
 * list. The tests fix the sheet layouts the code reads: students and repeaters from row 1, parents
 * from row 6 and staff from row 4. They also check that a faulty file leaves the students as they
 * were.
 */
package com.RalteTec;

import static org.junit.Assert.*;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.RalteTec.model.Parent;
import com.RalteTec.model.Student;
import com.RalteTec.model.Teacher;
import com.RalteTec.model.Worker;

import org.junit.Test;

import java.util.List;

/** The school page's Excel imports, on small .xlsx files made here. */
public class ImportTest extends DirectorScreens {


    /**
     * Students are imported twice from one sheet, then the parents' and repeaters' sheets update
     * those same students, so the three imports must run in this order.
     */
    @Test
    public void studentsFromRowOneThenParentsFromRowSixThenRepeaters() throws Exception {
        Activity data = card(directorHome(), "بيانات المؤسسة");
        View page = page(data, 0);
        Uri sheet = xlsx(STUDENT_HEADER,
                student(101, "بن علي", "أحمد", "ذكر", "البليدة", "أولى", "جدع مشترك آداب", 1, "خارجي"),
                student(102, "سعدي", "مريم", "أنثى", "بوفاريك", "ثانية", "رياضيات", 2, "داخلي"),
                null,   // a blank row is skipped
                student(103, "قاسم", "ليلى", "أنثى", null, "ثانية", "رياضيات", 2, "نصف داخلي"));
        importFile(data, page, R.id.student, sheet);
        importFile(data, page, R.id.student, sheet);   // a second import replaces the first
        List<Student> students = db().getStudentData();
        // Three students, not six, after two imports, and the blank row adds none.
        assertEquals(3, students.size());
        Student s = find(students, 102);
        assertEquals("سعدي", s.getNom());
        // Common.transfer builds the class name from year, branch and class number: row 102
        // (second year, maths, class 2) gives 2ر2.
        assertEquals("2ر2", Common.transfer(s));
        assertEquals("داخلي", s.getSystem());
        assertEquals("بوفاريك", s.getLieu());
        assertEquals("5-3-2009", s.getDate());
        // A missing birthplace cell is stored as an empty string, not null.
        assertEquals("", find(students, 103).getLieu());
        // Each imported student also gets a parent row and a row in the third notes table, so both
        // counts follow the student count.
        assertEquals(3, db().getParentData().size());
        assertEquals(3, db().getStudentNoteData3().size());
        // Imported parents get the default password 1234; the teacher import checks the same
        // default.
        assertEquals("1234", db().getParentData().get(0).getPassword());
        // The class list starts with the all-classes entry, then each distinct class once: 101
        // gives 1آ1, and 102 and 103 share 2ر2.
        assertEquals(java.util.Arrays.asList("الكل", "1آ1", "2ر2"), Common.saveUser.getClass(app()));

        // Parents' sheet: rows 0..5 are the ministry's title and header, data from row 6, 12 cells.
        Object[] title = {"وزارة التربية الوطنية"};
        // Data rows have 12 cells, and their first cell is a counter, not the student id, yet they
        // reach students 101 and 102, whose surname and first name they carry.
        Object[] pHeader = {"", "", "", "", "", "", "اللقب", "الإسم", "", "مكان الميلاد", "اسم الأب", "العنوان"};
        importFile(data, page, R.id.parent, xlsx(title, title, title, title, title, pHeader,
                new Object[]{"1", "", "", "", "", "", "بن علي", "أحمد", "", "البليدة", "محمد", "حي النصر"}, null,
                new Object[]{"2", "", "", "", "", "", "سعدي", "مريم", "", "بوفاريك", "عمر", "وسط المدينة"}));
        // The parent's name and address are written onto the student row as well.
        s = find(db().getStudentData(), 101);
        assertEquals("محمد", s.getParentName());
        assertEquals("حي النصر", s.getAddress());
        Parent p = null;
        for (Parent x : db().getParentData()) if (x.getId() == 102) p = x;
        // On the parent row the father's name becomes the first name.
        assertEquals("عمر", p.getPrenom());
        assertEquals("وسط المدينة", p.getAddress());

        // Repeaters: rows from 1, 12 cells, ID in column 1, the flag in column 7.
        db().getWritableDatabase().execSQL("UPDATE student SET h1 = 'x' WHERE id = 102");
        // Just before this, the test writes h1 = 'x' for student 102 in SQL, so the checks below
        // show that this import changes only the repeat flag.
        Object[] rHeader = {"", "رقم التعريف", "", "", "", "", "", "الإعادة", "", "", "", ""};
        importFile(data, page, R.id.redouble, xlsx(rHeader,
                new Object[]{"", 102, "", "", "", "", "", "نعم", "", "", "", ""}, null,
                new Object[]{"", 103, "", "", "", "", "", "لا", "", "", "", ""}));
        assertEquals("نعم", find(db().getStudentData(), 102).getRedouble());
        assertEquals("x", find(db().getStudentData(), 102).getH1());
        assertEquals("لا", find(db().getStudentData(), 103).getRedouble());
        // Student 101 is not in the repeaters' sheet: its flag stays empty and its parent data
        // from the earlier import stay.
        assertEquals("", find(db().getStudentData(), 101).getRedouble());
        assertEquals("محمد", find(db().getStudentData(), 101).getParentName());
    }

    /**
     * The staff sheet is imported twice, a one-teacher sheet and then the full one, and the rank
     * column sorts each row into teachers, workers or neither.
     */
    @Test
    public void teachersAndWorkersFromRowFourByGrade() throws Exception {
        Activity data = card(directorHome(), "بيانات المؤسسة");
        View page = page(data, 0);
        Object[] title = {"قائمة المستخدمين"};
        Object[] header = {"", "الرقم", "اللقب", "الإسم", "تاريخ الميلاد", "الرتبة", "المادة", "الدرجة", ""};
        importFile(data, page, R.id.teacher, staffSheet(staff(501, "حداد", "كريم", "أستاذ التعليم الثانوي", "الرياضيات", 5)));
        // Rows 0 to 3 are two titles, the school name and the header, so data start at row 4; the
        // blank row is skipped.
        importFile(data, page, R.id.teacher, xlsx(title, title, new Object[]{"ثانوية النور", "", ""}, header,
                new Object[]{"1", 501, "حداد", "كريم", day(1980, 1, 2), "أستاذ التعليم الثانوي", "الرياضيات", 5, ""},
                new Object[]{"2", 502, "مرابط", "سعاد", day(1985, 6, 7), "أستاذ رئيسي للتعليم الثانوي", "الفلسفة", 3, null}, null,
                new Object[]{"3", 601, "زروقي", "نبيل", day(1979, 9, 9), "مشرف التربية", "", 4, ""},
                new Object[]{"4", 701, "عمراني", "رشيد", day(1970, 1, 1), "مدير ثانوية", "", 8, ""}));
        List<Teacher> teachers = db().getTeacherData();
        // Two teachers, not three: the second import replaces the first, so 501 is not doubled.
        assertEquals(2, teachers.size());
        // The order of the two rows is not fixed, so 501 is picked by id.
        Teacher t = teachers.get(0).getId() == 501 ? teachers.get(0) : teachers.get(1);
        assertEquals("الرياضيات", t.getMatiere());
        assertEquals("1234", t.getPassword());
        // day(1980, 1, 2) is stored as day-month-year without padding: 2-1-1980.
        assertEquals("2-1-1980", t.getDate());
        assertEquals("", t.getChiefClass());
        List<Worker> workers = db().getWorkerData();
        assertEquals(1, workers.size());   // the director's own row is not a worker
        assertEquals("مشرف التربية", workers.get(0).getGrade());
        // Each teacher gets a rendement row and an exam-teacher row, and the one supervisor a
        // supervisor rendement row.
        assertEquals(2, db().getRendementData().size());
        assertEquals(2, db().getExamTeacherData().size());
        assertEquals(1, db().getRendementMochrifData().size());
    }

    /**
     * The first import succeeds; the second holds a good row and then a bad one, and is refused
     * whole.
     */
    @Test
    public void aRowShortOfCellsStopsTheImport() throws Exception {
        Activity data = card(directorHome(), "بيانات المؤسسة");
        View page = page(data, 0);
        Object[] header = new Object[16];
        java.util.Arrays.fill(header, "h");
        Object[] shortRow = student(202, "ب", "ب", "ذكر", "البليدة", "أولى", "جدع مشترك آداب", 1, "خارجي");
        // The second row carries - in cell 5 in place of its value.
        shortRow[5] = "-";
        importFile(data, page, R.id.student, xlsx(header, student(200, "ج", "ج", "ذكر", "البليدة", "أولى", "جدع مشترك آداب", 1, "خارجي")));
        importFile(data, page, R.id.student, xlsx(header,
                student(201, "أ", "أ", "ذكر", "البليدة", "أولى", "جدع مشترك آداب", 1, "خارجي"), shortRow));
        assertEquals(" تأكد من الملف اكسال ", toast());
        assertEquals(1, db().getStudentData().size());   // the bad file leaves the students as they were
        // find throws if student 200 was lost, so this line is itself a check.
        find(db().getStudentData(), 200);

        // Imports need a season.
        choose((android.widget.AdapterView<?>) page.findViewById(R.id.adminSchoolSaison), "إختر الموسم");
        // The season spinner is first set back to its prompt; with no season the import button
        // only shows that prompt as a toast.
        page.findViewById(R.id.dataExcelBtn).performClick();
        idle();
        assertEquals("إختر الموسم", toast());
    }

    /**
     * Ids are doubles here, matched with ==; the test fails naming the id when no student matches.
     */
    private static Student find(List<Student> list, double id) {
        for (Student s : list) if (s.getId() == id) return s;
        throw new AssertionError("no student " + id);
    }
}
