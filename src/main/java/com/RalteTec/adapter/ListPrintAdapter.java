/*
 * Turns a tapped label into a PDF table. The label picks a row builder, and teachers or students
 * gathers rows from the shared static lists in AdminActivity into named sections. The
 * three-argument print then lays each section out on its own page, and Common.openPdf shows the
 * file. Sections map a heading to rows of cells, with "" marking one untitled list. The header
 * array fixes how many cells each row should have. Only the monthly absence list reads Firebase
 * first and prints from its callback, and the marks come from PrintListActivity's static lists, so
 * those lists must be filled before the tap.
 */
package com.RalteTec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.model.DaftarNossos;
import com.RalteTec.model.Parent;
import com.RalteTec.model.Student;
import com.RalteTec.model.StudentNote;
import com.RalteTec.model.Teacher;
import com.RalteTec.view.activity.AdminActivity;
import com.RalteTec.view.activity.PrintListActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Rows of PrintListActivity: one printable list per label. A tap writes the list as a PDF under
 * Download/SchoolApp/القوائم/<label>.pdf and opens it. "teacher" prints from
 * AdminActivity.teacherListAll, "student" from AdminActivity.studentListAll (one page per class),
 * "teacherStudent" the same student lists limited to the logged teacher's classes plus the marks
 * lists of the teacher's subject (PrintListActivity.sn1 to sn3), and "notification" prints the
 * whole list as one PDF, its first line being the title. The lists are chosen by label, so the
 * labels shared by "student" and "teacherStudent" print the same way. The DaftarNossos and int
 * arguments are not used.
 */
public class ListPrintAdapter extends RecyclerView.Adapter<ListPrintAdapter.PrintViewHolder> {

    private Context context;
    private List<String> listPrint;
    /**
     * Selects what a tap does: "notification" prints the whole list, "teacherStudent" narrows
     * students() to the logged teacher's classes, and any other value prints by label over all
     * classes.
     */
    private String type;
    /**
     * Shared header for the plain name lists; it lines up with the three cells that name()
     * returns.
     */
    private static final String[] NAME = {"اللقب", "الاسم", "تاريخ الميلاد"};

    public ListPrintAdapter(Context context, DaftarNossos daftarNossos, List<String> listPrint, int test, String type) {
        this.context = context;
        this.listPrint = listPrint;
        this.type = type;
    }

    @NonNull
    @Override
    public PrintViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_print, parent, false);
        return new PrintViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PrintViewHolder holder, int position) {
        holder.listPrintTV.setText(listPrint.get(position));
        // The listener reads the position at click time through getAdapterPosition, not the bound
        // position. A row that moved since binding therefore prints its current label. The label
        // is trimmed because the case strings in print(label) carry no surrounding spaces.
        holder.listPrintTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row of a notification list prints the same PDF. Entry 0 becomes the title
                // and the file name, and each later entry becomes one single-cell row under
                // "البيان". A list of four entries thus gives three numbered rows.
                if (type.equals("notification")) {
                    Map<String, List<String[]>> lines = new LinkedHashMap<>();
                    lines.put("", new ArrayList<>());
                    for (String line : listPrint.subList(1, listPrint.size()))
                        lines.get("").add(new String[]{line});
                    print(listPrint.get(0), new String[]{"البيان"}, lines);
                } else
                    print(listPrint.get(holder.getAdapterPosition()).trim());
            }
        });
    }

    @Override
    public int getItemCount() {
        return listPrint.size();
    }

    /**
     * Builds and prints the list that the label names.
     */
    private void print(String label) {
        // The single untitled section that the reception-hour and student-count cases fill
        // themselves; the other cases build their own maps and ignore it.
        Map<String, List<String[]>> one = new LinkedHashMap<>();
        one.put("", new ArrayList<>());
        // A label with no matching case falls through the switch, so nothing is written or opened.
        switch (label) {
            // Teachers
            case "قائمة الأساتذة":
                print(label, new String[]{"اللقب", "الاسم", "تاريخ الميلاد", "الرتبة", "المادة", "الدرجة"},
                        teachers(t -> true, t -> new String[]{t.getNom(), t.getPrenom(), t.getDate(), t.getGrade(), t.getMatiere(), t.getEchlon()}));
                break;
            case "قائمة حسب الهاتف والبريد الإلكتروني":
                print(label, new String[]{"اللقب", "الاسم", "المادة", "الهاتف", "البريد الإلكتروني"},
                        teachers(t -> true, t -> new String[]{t.getNom(), t.getPrenom(), t.getMatiere(), t.getPhone(), t.getEmail()}));
                break;
            case "الأساتذة المكونين":
            case "الأساتذة الرئيسيين":
            case "الأساتذة المتعاقدين":
                // The three labels share one branch. The grade word is matched as a substring of
                // getGrade, so any grade text containing it qualifies.
                String grade = label.equals("الأساتذة المكونين") ? "مكون" : label.equals("الأساتذة الرئيسيين") ? "رئيسي" : "متعاقد";
                print(label, new String[]{"اللقب", "الاسم", "المادة", "الرتبة"},
                        teachers(t -> t.getGrade().contains(grade), t -> new String[]{t.getNom(), t.getPrenom(), t.getMatiere(), t.getGrade()}));
                break;
            case "منسقي المواد":
                // Only teachers whose getChiefMatiere is exactly "1" are listed.
                print(label, new String[]{"اللقب", "الاسم", "المادة"},
                        teachers(t -> t.getChiefMatiere().equals("1"), t -> new String[]{t.getNom(), t.getPrenom(), t.getMatiere()}));
                break;
            case "منسقي الأقسام":
                // An empty chief class, or one still starting with the prompt "اختر", means no
                // class is set, and the teacher is skipped.
                print(label, new String[]{"اللقب", "الاسم", "المادة", "القسم"},
                        teachers(t -> !t.getChiefClass().equals("") && !t.getChiefClass().startsWith("اختر"),
                                t -> new String[]{t.getNom(), t.getPrenom(), t.getMatiere(), t.getChiefClass()}));
                break;
            case "ساعات الإستقبال":
                // A timetable hour whose class is "استقبال" is a reception hour; d1 to j8 are
                // the days Sunday to Thursday of hours 1 to 8.
                for (Teacher t : AdminActivity.teacherListAll) {
                    String[] slots = {t.getD1(), t.getL1(), t.getM1(), t.getR1(), t.getJ1(), t.getD2(), t.getL2(), t.getM2(), t.getR2(), t.getJ2(),
                            t.getD3(), t.getL3(), t.getM3(), t.getR3(), t.getJ3(), t.getD4(), t.getL4(), t.getM4(), t.getR4(), t.getJ4(),
                            t.getD5(), t.getL5(), t.getM5(), t.getR5(), t.getJ5(), t.getD6(), t.getL6(), t.getM6(), t.getR6(), t.getJ6(),
                            t.getD7(), t.getL7(), t.getM7(), t.getR7(), t.getJ7(), t.getD8(), t.getL8(), t.getM8(), t.getR8(), t.getJ8()};
                    // Slots run hour by hour, five days per hour, so i % 5 picks the day and i / 5
                    // + 1 the hour. For example, i = 12 gives Common.days[2] and hour 3. A teacher
                    // with several reception hours gets one row per hour, and null slots are
                    // skipped.
                    for (int i = 0; i < slots.length; i++) {
                        if (slots[i] != null && Common.firstPart(slots[i]).equals("استقبال"))
                            one.get("").add(new String[]{t.getNom(), t.getPrenom(), t.getMatiere(), Common.days[i % 5], "الساعة " + (i / 5 + 1)});
                    }
                }
                print(label, new String[]{"اللقب", "الاسم", "المادة", "اليوم", "الساعة"}, one);
                break;
            case "الإسن\u0640\u0640\u0640اد":
                print("الإسناد", new String[]{"اللقب", "الاسم", "المادة", "الأقسام"},
                        teachers(t -> true, t -> new String[]{t.getNom(), t.getPrenom(), t.getMatiere(), String.join(" ، ", classes(t))}));
                break;
            case "كشف غياب شهري للأساتذة":
                // days() gives two headers plus 31 day columns, 33 in all. blank(33, ...) gives
                // each teacher a row of the same width, with only the name and subject filled.
                print(label, days("اللقب والاسم", "المادة"),
                        teachers(t -> true, t -> blank(33, t.getNom() + " " + t.getPrenom(), t.getMatiere())));
                break;

            // Students
            case "كشف الحضور الشهري":
                // One header plus 31 days makes 32 cells, so rows are blank(32, ...). With the
                // number column that is 33 columns, past nine, so the page turns landscape.
                print(label, days("اللقب والاسم"), students(s -> true, s -> blank(32, s.getNom() + " " + s.getPrenom())));
                break;
            case "قوائم التلاميذ":
                print(label, new String[]{"اللقب", "الاسم", "تاريخ الميلاد", "مكان الميلاد", "الجنس", "النظام", "معيد"},
                        students(s -> true, s -> new String[]{s.getNom(), s.getPrenom(), s.getDate(), s.getLieu(), s.getSex(), s.getSystem(), s.getRedouble()}));
                break;
            case "قوائم التلاميذ بالولي ورقم الهاتف":
                print(label, new String[]{"اللقب", "الاسم", "الولي", "الهاتف", "العنوان"},
                        students(s -> true, s -> new String[]{s.getNom(), s.getPrenom(), s.getParentName(), phone(s), s.getAddress()}));
                break;
            case "محضر تسليم كشوف النقاط":
                // Per class, one line per teacher of the class, to be dated and signed on delivery.
                Map<String, List<String[]>> delivery = students(s -> true, s -> null);
                for (String className : delivery.keySet()) {
                    delivery.get(className).clear();
                    for (Teacher t : AdminActivity.teacherListAll) {
                        if (classes(t).contains(className))
                            delivery.get(className).add(new String[]{t.getMatiere(), t.getNom() + " " + t.getPrenom(), "", ""});
                    }
                }
                print(label, new String[]{"المادة", "الأستاذ", "تاريخ التسليم", "الإمضاء"}, delivery);
                break;
            case "قائمة التلاميذ الداخليين":
                print(label, NAME, students(s -> s.getSystem().equals("داخلي"), this::name));
                break;
            case "قائمة التلاميذ النصف داخلي":
                print(label, NAME, students(s -> s.getSystem().equals("نصف داخلي"), this::name));
                break;
            case "قائمة التلاميذ الخارجيين":
                print(label, NAME, students(s -> s.getSystem().equals("خارجي"), this::name));
                break;
            case "قائمة التلاميذ المعوزين":
                print(label, NAME, students(s -> s.getMoawaz().equals("نعم"), this::name));
                break;
            case "قائمة التلاميذ المرضى وذوي الاحتياجات الخاصة":
                print(label, new String[]{"اللقب", "الاسم", "تاريخ الميلاد", "المرض"},
                        students(s -> !s.getMalade().equals("") && !s.getMalade().equals("لا"),
                                s -> new String[]{s.getNom(), s.getPrenom(), s.getDate(), s.getMalade()}));
                break;
            case "قائمة التلاميذ المعيدين":
                print(label, NAME, students(s -> s.getRedouble().equals("نعم"), this::name));
                break;
            case "تعداد التلاميذ":
                int boys = 0, girls = 0;
                // Rows carry only the sex, and every value other than "ذكر" counts as a girl. A
                // class of 30 with 12 "ذكر" gives the row 12, 18, 30. The final row adds up all
                // the classes.
                for (Map.Entry<String, List<String[]>> c : students(s -> true, s -> new String[]{s.getSex()}).entrySet()) {
                    int b = 0;
                    for (String[] sex : c.getValue())
                        if (sex[0].equals("ذكر")) b++;
                    one.get("").add(new String[]{c.getKey(), b + "", c.getValue().size() - b + "", c.getValue().size() + ""});
                    boys += b;
                    girls += c.getValue().size() - b;
                }
                one.get("").add(new String[]{"المجموع", boys + "", girls + "", boys + girls + ""});
                print(label, new String[]{"القسم", "ذكور", "إناث", "المجموع"}, one);
                break;
            case "قائمة التلاميذ المعفيين من التربية البدنية":
                print(label, NAME, students(s -> s.getSport().equals("1"), this::name));
                break;
            case "قائمة التلاميذ اليتامى":
                print(label, new String[]{"اللقب", "الاسم", "تاريخ الميلاد", "يتيم"},
                        students(s -> !s.getYatim().equals("") && !s.getYatim().equals("لا"),
                                s -> new String[]{s.getNom(), s.getPrenom(), s.getDate(), s.getYatim()}));
                break;
            case "قائمة حالات إنفصال الوالدين":
                print(label, NAME, students(s -> s.getFissal().equals("نعم"), this::name));
                break;
            case "قائمة أبناء القطاع":
                print(label, NAME, students(s -> s.getKita3().equals("نعم"), this::name));
                break;
            case "قوائم حقوق التمدرس":
                print(label, new String[]{"اللقب", "الاسم", "تاريخ الميلاد", "مسدد", "الإمضاء"},
                        students(s -> true, s -> new String[]{s.getNom(), s.getPrenom(), s.getDate(), s.getKhales(), ""}));
                break;
            case "قائمة الممنوحين":
                print(label, NAME, students(s -> s.getMamnouh().equals("نعم"), this::name));
                break;
            case "قائمة غير الممنوحين":
                print(label, NAME, students(s -> !s.getMamnouh().equals("نعم"), this::name));
                break;
            case "قائمة مندوبي الأقسام":
                // A student with both flags is listed once, as المندوب, because getChief1 is
                // tested first.
                print(label, new String[]{"اللقب", "الاسم", "الصفة"},
                        students(s -> s.getChief1().equals("1") || s.getChief2().equals("1"),
                                s -> new String[]{s.getNom(), s.getPrenom(), s.getChief1().equals("1") ? "المندوب" : "نائب المندوب"}));
                break;
            case "نسبة غيابات التلاميذ الشهرية":
                printMonthAbsence(label);
                break;
            case "بطاقات التلاميذ":
                // Each card is one multi-line cell. The null header makes print use three equal
                // columns, with no number column and no header row.
                print(label, null, cards(students(s -> true, s -> new String[]{"بطاقة التلميذ" + "\n" + Common.etab(context)
                        + "\n" + "اللقب والاسم: " + s.getNom() + " " + s.getPrenom() + "\n" + "تاريخ ومكان الميلاد: " + s.getDate() + " " + s.getLieu()
                        + "\n" + "القسم: " + Common.transfer(s) + "\n" + "النظام: " + s.getSystem() + "\n" + "الموسم الدراسي: " + Common.saison(context)})));
                break;
            case "بطاقات المكتبة":
                print(label, null, cards(students(s -> true, s -> new String[]{"بطاقة المكتبة" + "\n" + Common.etab(context)
                        + "\n" + "اللقب والاسم: " + s.getNom() + " " + s.getPrenom() + "\n" + "القسم: " + Common.transfer(s)
                        + "\n" + "الموسم الدراسي: " + Common.saison(context)})));
                break;
            case "بطاقات الإطعام":
                // Only "خارجي" students are left out; every other system value gets a meal card.
                print(label, null, cards(students(s -> !s.getSystem().equals("خارجي"), s -> new String[]{"بطاقة الإطعام" + "\n" + Common.etab(context)
                        + "\n" + "اللقب والاسم: " + s.getNom() + " " + s.getPrenom() + "\n" + "القسم: " + Common.transfer(s)
                        + "\n" + "النظام: " + s.getSystem() + "\n" + "الموسم الدراسي: " + Common.saison(context)})));
                break;

            // The teacher's own classes
            case "متابعة التلاميذ":
                // Five headers and blank(5, ...) keep the rows aligned: the name first, then four
                // empty cells.
                print(label, new String[]{"اللقب والاسم", "المشاركة", "إنجاز الواجبات", "تحضير الدروس", "ملاحظات"},
                        students(s -> true, s -> blank(5, s.getNom() + " " + s.getPrenom())));
                break;
            case "قوائم التنقيط فارغة":
                // Seven cells per row match the seven headers; only the two names are filled.
                print(label, new String[]{"اللقب", "الاسم", "التقويم", "الفرض", "الاختبار", "المعدل", "الملاحظة"},
                        students(s -> true, s -> new String[]{s.getNom(), s.getPrenom(), "", "", "", "", ""}));
                break;
            case "قوائم التنقيط":
                printMarks(label);
                break;
        }
    }

    /**
     * The teachers matching the filter, as one section.
     */
    private Map<String, List<String[]>> teachers(Predicate<Teacher> filter, Function<Teacher, String[]> row) {
        Map<String, List<String[]>> sections = new LinkedHashMap<>();
        // Always one "" section, in the order of AdminActivity.teacherListAll. An empty result
        // still prints a page holding only the header row.
        sections.put("", new ArrayList<>());
        for (Teacher t : AdminActivity.teacherListAll) {
            if (filter.test(t))
                sections.get("").add(row.apply(t));
        }
        return sections;
    }

    /**
     * The students matching the filter, one section per class in class order; for
     * "teacherStudent" only the logged teacher's classes.
     */
    private Map<String, List<String[]>> students(Predicate<Student> filter, Function<Student, String[]> row) {
        // teacherClasses stays null for every type except "teacherStudent", and null lets every
        // class through.
        List<String> teacherClasses = type.equals("teacherStudent") ? classes(Common.saveUser.getTeacher(context)) : null;
        // The TreeMap sorts sections by class name in natural String order, and that order becomes
        // the page order. Only classes with at least one matching student get a key.
        Map<String, List<String[]>> sections = new TreeMap<>();
        for (Student s : AdminActivity.studentListAll) {
            // Common.transfer(s) supplies the class name, used both as the section key and for the
            // membership test against the teacher's classes().
            String className = Common.transfer(s);
            if ((teacherClasses == null || teacherClasses.contains(className)) && filter.test(s)) {
                if (!sections.containsKey(className))
                    sections.put(className, new ArrayList<>());
                sections.get(className).add(row.apply(s));
            }
        }
        return sections;
    }

    /**
     * A teacher's classes from class_name, without the "اختر القسم" and "استقبال" markers.
     */
    private List<String> classes(Teacher t) {
        // For example, "1A,اختر القسم,,استقبال,2B" splits into five entries and ends as [1A, 2B].
        // removeAll drops every occurrence of the markers, including the empty entries left by
        // doubled commas.
        List<String> list = new ArrayList<>(Arrays.asList(t.getClass_name().split(",")));
        list.removeAll(Arrays.asList("", "اختر القسم", "استقبال"));
        return list;
    }

    private String[] name(Student s) {
        return new String[]{s.getNom(), s.getPrenom(), s.getDate()};
    }

    /**
     * The phone of the parent linked to the student (same id), else the student's.
     */
    private String phone(Student s) {
        // The first parent whose id matches wins; with no match, the student's own phone is used.
        for (Parent parent : AdminActivity.parentListAll) {
            if (parent.getId() == s.getId())
                return parent.getPhone();
        }
        return s.getPhone();
    }

    /**
     * A row of n cells, the given ones first and the rest empty.
     */
    private String[] blank(int n, String... first) {
        // first must not be longer than n, or arraycopy throws. blank(3) with no values gives
        // three empty strings.
        String[] row = new String[n];
        Arrays.fill(row, "");
        System.arraycopy(first, 0, row, 0, first.length);
        return row;
    }

    /**
     * The given headers followed by the days 1 to 31 of a month.
     */
    private String[] days(String... first) {
        // With one given header the array holds 32 cells: the header sits at index 0 and day d
        // lands at index d. With two headers, the days shift one place to indexes 2 to 32.
        String[] header = blank(first.length + 31, first);
        for (int d = 1; d <= 31; d++)
            header[first.length - 1 + d] = String.valueOf(d);
        return header;
    }

    /**
     * Every card of every section, three to a row.
     */
    private Map<String, List<String[]>> cards(Map<String, List<String[]>> sections) {
        // Each section's list is replaced in place. Seven cards become rows of three, three and
        // one, with the last row padded by two empty cells. Only cell 0 of each card row is read.
        for (Map.Entry<String, List<String[]>> section : sections.entrySet()) {
            List<String[]> rows = new ArrayList<>();
            for (int i = 0; i < section.getValue().size(); i += 3) {
                String[] row = blank(3);
                for (int j = 0; j < 3 && i + j < section.getValue().size(); j++)
                    row[j] = section.getValue().get(i + j)[0];
                rows.add(row);
            }
            section.setValue(rows);
        }
        return sections;
    }

    /**
     * Absences of the current month per class, from Attendance/<date>/<class>/<student>: the rate is
     * the absences over the class's students times the days recorded in the month.
     */
    private void printMonthAbsence(String label) {
        Calendar calendar = Calendar.getInstance();
        // The suffix is "-", the month number without zero padding, "-", then the year; in the
        // third month it starts "-3-". Only attendance date keys ending in exactly that form are
        // counted.
        String month = "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.YEAR);
        // The wait dialog stays up until the single read returns, and both callbacks dismiss it.
        Common.Dialog(context, Common.wait1);
        Common.dialog.show();
        Common.ref(context).child("Attendance").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                int days = 0;
                Map<String, Integer> absences = new HashMap<>();
                for (DataSnapshot date : snapshot.getChildren()) {
                    if (date.getKey().endsWith(month)) {
                        // days counts matching date keys, not calendar days. Each child under a
                        // class node counts one absence for that class.
                        days++;
                        for (DataSnapshot classSnapshot : date.getChildren()) {
                            for (DataSnapshot student : classSnapshot.getChildren())
                                absences.put(classSnapshot.getKey(), absences.getOrDefault(classSnapshot.getKey(), 0) + 1);
                        }
                    }
                }
                Map<String, List<String[]>> one = new LinkedHashMap<>();
                one.put("", new ArrayList<>());
                // Classes come from students(), so only classes with students in studentListAll
                // appear, narrowed to the teacher's classes in teacher mode. Absences stored under
                // any other class key are ignored.
                for (Map.Entry<String, List<String[]>> c : students(s -> true, s -> null).entrySet()) {
                    int a = absences.getOrDefault(c.getKey(), 0);
                    // For example, 30 students over 4 recorded days with 6 absences gives 100 × 6
                    // / 120 = 5.00 %. With no recorded day the rate is 0, which avoids dividing by
                    // zero.
                    double rate = days == 0 ? 0 : 100.0 * a / (c.getValue().size() * days);
                    one.get("").add(new String[]{c.getKey(), c.getValue().size() + "", a + "", String.format("%.2f", rate) + " %"});
                }
                Common.dialog.dismiss();
                // substring(1) drops the leading dash, so the title, and the file name, is the
                // label, a space, then month-year.
                print(label + " " + month.substring(1), new String[]{"القسم", "عدد التلاميذ", "عدد الغيابات", "النسبة"}, one);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // On a failed read the dialog closes and no PDF is written or opened.
                Common.dialog.dismiss();
            }
        });
    }

    /**
     * The logged teacher's marks in the teacher's subject, per trimester and class.
     */
    private void printMarks(String label) {
        // The subject and the class list both come from the logged teacher, so marks of other
        // subjects held in the same StudentNote are ignored.
        String matiere = Common.saveUser.getTeacher(context).getMatiere();
        List<String> teacherClasses = classes(Common.saveUser.getTeacher(context));
        String[] trimestres = {"الفصل الأول", "الفصل الثاني", "الفصل الثالث"};
        List<List<StudentNote>> notes = Arrays.asList(PrintListActivity.sn1, PrintListActivity.sn2, PrintListActivity.sn3);
        Map<String, List<String[]>> sections = new LinkedHashMap<>();
        int marks = 0;
        for (int t = 0; t < 3; t++) {
            // A TreeMap per trimester sorts its classes, while the outer LinkedHashMap keeps the
            // trimesters in order. The result is one page per trimester and class.
            Map<String, List<String[]>> trimestre = new TreeMap<>();
            for (StudentNote n : notes.get(t)) {
                if (!teacherClasses.contains(n.getClassName()))
                    continue;
                String[] m = marks(n, matiere);
                // Keeps the length of the last note read, which picks the header below; marks()
                // returns the same length for every note of one subject.
                marks = m.length;
                // The row has at least five cells. A three-mark subject gives 2 + 3 = 5 cells, and
                // a four-mark subject gives 6. An unmatched subject with no marks gives five
                // cells, three of them empty, matching the five-column header.
                String[] row = blank(Math.max(2 + m.length, 5), n.getNom(), n.getPrenom());
                System.arraycopy(m, 0, row, 2, m.length);
                if (!trimestre.containsKey(trimestres[t] + " - " + n.getClassName()))
                    trimestre.put(trimestres[t] + " - " + n.getClassName(), new ArrayList<>());
                trimestre.get(trimestres[t] + " - " + n.getClassName()).add(row);
            }
            sections.putAll(trimestre);
        }
        print(label + " - " + matiere, marks == 4 ? new String[]{"اللقب", "الاسم", "التقويم", "الأعمال", "الفرض", "الاختبار"}
                : new String[]{"اللقب", "الاسم", "التقويم", "الفرض", "الاختبار"}, sections);
    }

    /**
     * A subject's marks as TeacherNoteAdapter keeps them: four for the subjects with practical work,
     * three for the others (economics: the accounting marks).
     */
    private String[] marks(StudentNote n, String matiere) {
        // The subject must equal the teacher's subject string exactly; any other value returns an
        // empty array.
        switch (matiere) {
            case "علوم الطبيعية والحياة": return new String[]{n.getSc1(), n.getSc2(), n.getSc3(), n.getSc4()};
            case "العلوم الفيزيائية": return new String[]{n.getPc1(), n.getPc2(), n.getPc3(), n.getPc4()};
            case "اللغة الإنجليزية": return new String[]{n.getEng1(), n.getEng2(), n.getEng3(), n.getEng4()};
            case "الأدب العربي": return new String[]{n.getAr1(), n.getAr2(), n.getAr3(), n.getAr4()};
            case "اللغة الفرنسية": return new String[]{n.getFr1(), n.getFr2(), n.getFr3(), n.getFr4()};
            case "اللغة الأمازيغية": return new String[]{n.getAmz1(), n.getAmz2(), n.getAmz3(), n.getAmz4()};
            case "الإعلام الآلي": return new String[]{n.getInf1(), n.getInf2(), n.getInf3(), n.getInf4()};
            case "اللغة الألمانية": return new String[]{n.getAlm1(), n.getAlm2(), n.getAlm3(), n.getAlm4()};
            case "اللغة الإسبانية": return new String[]{n.getEsp1(), n.getEsp2(), n.getEsp3(), n.getEsp4()};
            case "اللغة الإيطالية": return new String[]{n.getIt1(), n.getIt2(), n.getIt3(), n.getIt4()};
            case "الهندسة المدنية": return new String[]{n.getGc1(), n.getGc2(), n.getGc3(), n.getGc4()};
            case "الهندسة الكهربائية": return new String[]{n.getElc1(), n.getElc2(), n.getElc3(), n.getElc4()};
            case "الهندسة الميكانيكية": return new String[]{n.getMec1(), n.getMec2(), n.getMec3(), n.getMec4()};
            case "هندسة الطرائق": return new String[]{n.getPr1(), n.getPr2(), n.getPr3(), n.getPr4()};
            case "العلوم الاقتصادية": return new String[]{n.getMoh1(), n.getMoh2(), n.getMoh3(), n.getMoh4()};
            case "الرياضيات": return new String[]{n.getMath1(), n.getMath2(), n.getMath3()};
            case "الفلسفة": return new String[]{n.getPh1(), n.getPh2(), n.getPh3()};
            case "العلوم الإسلامية": return new String[]{n.getIs1(), n.getIs2(), n.getIs3()};
            case "التاريخ والجغرافيا": return new String[]{n.getHg1(), n.getHg2(), n.getHg3()};
            case "التربية البدنية والرياضية": return new String[]{n.getSpr1(), n.getSpr2(), n.getSpr3()};
            default: return new String[0];
        }
    }

    /**
     * Writes the PDF and opens it: the header, the title, then each section (a class, or "" for a
     * single list) on its own page under its name, as a table with a numbered first column. With no
     * header the rows are cards, unnumbered. Pages are landscape past eight columns.
     */
    private void print(String title, String[] header, Map<String, List<String[]>> sections) {
        // The font is registered from the bundled path under the alias "a" and loaded with
        // Identity-H embedding, so Unicode Arabic glyphs can be written.
        FontFactory.register("assets/s.ttf", "a");
        Font font = FontFactory.getFont("a", BaseFont.IDENTITY_H, true);
        // An empty map still gets one untitled section, so the PDF always has a page with the
        // header and title.
        if (sections.isEmpty())
            sections.put("", new ArrayList<>());
        // The extra column holds the row number. Landscape starts once there are nine or more
        // headers, which makes columns 10 or more.
        int columns = header == null ? 3 : header.length + 1;
        Document document = new Document(columns > 9 ? PageSize.A4.rotate() : PageSize.A4);
        document.setMargins(20, 20, 20, 20);
        Common.createFolder(context, "القوائم");
        // The file is named after the title, so printing the same list again overwrites the
        // earlier file. Common.folder2 is read only after createFolder runs for "القوائم", the
        // same folder name openPdf receives.
        File file = new File(Common.folder2, title + ".pdf");
        try {
            PdfWriter.getInstance(document, new FileOutputStream(file));
            document.open();
            boolean first = true;
            for (Map.Entry<String, List<String[]>> section : sections.entrySet()) {
                if (!first)
                    document.newPage();
                first = false;
                // Common.en_tete and the title are repeated at the top of each section's page.
                Common.en_tete(document, context);
                Common.addParagraphCenter(document, title, font, 16, 10, 5);
                if (!section.getKey().equals(""))
                    Common.addParagraphCenter(document, section.getKey(), font, 14, 0, 5);
                // The size is set on the shared font after the title paragraphs, so table cells
                // use 8 in landscape and 11 otherwise.
                font.setSize(columns > 9 ? 8 : 11);
                // Each column as wide as its longest text (two characters at least), cards all
                // alike; the widths go from left to right, the reverse of the RTL cells.
                float[] widths = new float[columns];
                Arrays.fill(widths, 2);
                for (int i = 0; header != null && i < header.length; i++) {
                    // The widths array runs left to right, while header i sits at index
                    // columns-2-i and the number column stays at the last index with width 2. For
                    // example, with three headers, header 0 goes to index 2 and header 2 to index
                    // 0. Cell text counts at most 30 characters, and the header's own length sets
                    // the floor.
                    widths[columns - 2 - i] = header[i].length();
                    for (String[] row : section.getValue())
                        widths[columns - 2 - i] = Math.max(widths[columns - 2 - i], row[i] == null ? 0 : Math.min(row[i].length(), 30));
                }
                PdfPTable table = new PdfPTable(widths);
                table.setWidthPercentage(100);
                table.setRunDirection(PdfWriter.RUN_DIRECTION_RTL);
                // With a header, iText repeats this first row at the top of every page the table
                // spills onto.
                table.setHeaderRows(header == null ? 0 : 1);
                if (header != null) {
                    addCell(table, "الرقم", font);
                    for (String h : header)
                        addCell(table, h, font);
                }
                // Numbering restarts at 1 for each section.
                int n = 1;
                for (String[] row : section.getValue()) {
                    if (header != null)
                        addCell(table, String.valueOf(n++), font);
                    for (String cell : row)
                        addCell(table, cell, font);
                }
                document.add(table);
            }
            document.close();
        } catch (DocumentException | FileNotFoundException e) {
            // A write failure is only logged; openPdf still runs afterwards.
            e.printStackTrace();
        }
        Common.openPdf(context, "القوائم", title);
    }

    private void addCell(PdfPTable table, String text, Font font) {
        // Null values print as empty cells.
        PdfPCell cell = new PdfPCell(new Phrase(text == null ? "" : text, font));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setPaddingBottom(4);
        table.addCell(cell);
    }

    /**
     * Holds the one TextView that shows the label and receives the tap.
     */
    public static class PrintViewHolder extends RecyclerView.ViewHolder {
        TextView listPrintTV;

        public PrintViewHolder(@NonNull View itemView) {
            super(itemView);
            listPrintTV = itemView.findViewById(R.id.listPrintTV);
        }
    }
}
