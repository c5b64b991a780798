/*
 * Shows, for one month page of the trimester chosen in RendementActivity, the performance rows of
 * one category of staff, and lets the user filter, print or export them. onCreateView reads the
 * page from the arguments, finds the views and wires the buttons, reloads the three category lists
 * from the database, then hands the selected list to a RendementListAdapter. The list to show and
 * the titles depend on RendementActivity's static selectGrade and selectTrimestre, which must be
 * set before the fragment is built. The three lists and the buttons are static, so every page
 * instance shares them and each load replaces them; every button reloads before it prints or
 * exports.
 */
package com.RalteTec.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.adapter.RendementListAdapter;
import com.RalteTec.model.RendementTeacher;
import com.RalteTec.view.activity.AdminActivity;
import com.RalteTec.view.activity.PrintListActivity;
import com.RalteTec.view.activity.RendementActivity;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the SearchView's query listener itself: text changes filter the rows, submits are left
 * to the view.
 */
public class RendementFragment extends Fragment implements SearchView.OnQueryTextListener{
    private LinearLayout mochrifRendementLL, teacherRendementLL,
                            omalRendementLL;
    private SearchView searchView;
    /**
     * Public and static: each instance's teacherFind overwrites them with its own buttons, so they
     * point at the newest page's views.
     */
    public static Button rendementPrintBtn,rendementPrintTableGeneralBtn,
                            exportBtn;
    private RecyclerView rendementRV;
    private RendementListAdapter teacherListAdapter;
    private View view;

    /**
     * Static and replaced whole by load(): the first list is what the database helper returns, the
     * other two are rebuilt there by splitting the second table.
     */
    public static List<RendementTeacher> firstGradeTeachers = new ArrayList<>();
    public static List<RendementTeacher> secondGradeTeachers = new ArrayList<>();
    public static List<RendementTeacher> thirdGradeTeachers = new ArrayList<>();
    /**
     * The page: the month (0 to 2) of the trimester whose marks the rows edit.
     */
    private int position;

    /**
     * Stores the page in the arguments rather than a field, so the value survives re-creation
     * through the empty constructor; onCreateView reads it back.
     */
    public RendementFragment(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        setArguments(args);
    }

    // The framework re-creates the fragment (after a rotation, say) with this constructor
    // and the arguments it kept.
    public RendementFragment() {
    }

    /**
     * Loads the three categories: teachers from the rendement table, the supervisors (grade with
     * "مشرف" or "مساعد") and the other workers from the rendement_mochrif table; lists the one
     * picked in RendementActivity under its header.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException if no arguments were set.
        position = requireArguments().getInt("position");
        // Inflated before teacherFind, which looks up every view inside it.
        view = inflater.inflate(R.layout.fragment_rendement, container, false);
        teacherFind();
        // Must run before shown(), which picks one of the lists it fills.
        load();
        if (RendementActivity.selectGrade.equals("الأساتذة"))
            teacherRendementLL.setVisibility(View.VISIBLE);
        else if (RendementActivity.selectGrade.equals("المشرفون"))
            mochrifRendementLL.setVisibility(View.VISIBLE);
        else
            omalRendementLL.setVisibility(View.VISIBLE);
        // The adapter keeps the list object shown() returns now; a later load() puts new lists in
        // the static fields and leaves this object as it is.
        teacherListAdapter = new RendementListAdapter(getContext(), shown(), position);
        rendementRV.setLayoutManager(new LinearLayoutManager(getContext()));
        rendementRV.setAdapter(teacherListAdapter);
        return view;
    }

    /**
     * Fills the three lists afresh from the database, so the buttons write the marks saved since
     * the page was built.
     */
    private void load() {
        firstGradeTeachers = Common.dbHelper.getRendementData();
        secondGradeTeachers = new ArrayList<>();
        thirdGradeTeachers = new ArrayList<>();
        for (RendementTeacher t : Common.dbHelper.getRendementMochrifData()) {
            // A grade containing either word anywhere goes to the second list; any other grade, an
            // empty one included, goes to the third.
            if (t.getGrade().contains("مشرف") || t.getGrade().contains("مساعد"))
                secondGradeTeachers.add(t);
            else
                thirdGradeTeachers.add(t);
        }
    }

    private List<RendementTeacher> shown() {
        // Same three-way choice as onCreateView: any label other than the first two falls to the
        // third list.
        if (RendementActivity.selectGrade.equals("الأساتذة"))
            return firstGradeTeachers;
        return RendementActivity.selectGrade.equals("المشرفون") ? secondGradeTeachers : thirdGradeTeachers;
    }

    private String title(String what) {
        // Example: position 0 with trimester T gives "what - T - الشهر 1"; the page index is
        // zero-based, the printed month one-based.
        return what + " - " + RendementActivity.selectTrimestre + " - الشهر " + (position + 1);
    }

    /**
     * A person's row as it holds it: name, grade, the seven marks of this page's month, mark and
     * rank.
     */
    private List<String> row(RendementTeacher t) {
        List<String> row = new ArrayList<>(Arrays.asList(t.getNom() + " " + t.getPrenom(), t.getGrade()));
        // Print and export both take this order as column order, so changing it changes both
        // outputs.
        row.addAll(teacherListAdapter.marks(t));
        row.add(String.valueOf(t.getNote()));
        row.add(t.getRotba());
        return row;
    }

    /**
     * Prints the rows as StatisticsActivity prints its lists: the title, then one line a person.
     */
    private void print(String title, List<RendementTeacher> list) {
        // The lines travel through this static list rather than the intent, so it is cleared and
        // refilled before startActivity; index 0 holds the title.
        AdminActivity.teacherListNot.clear();
        AdminActivity.teacherListNot.add(title);
        for (RendementTeacher t : list)
            AdminActivity.teacherListNot.add(TextUtils.join("  -  ", row(t)));
        Intent intent = new Intent(getContext(), PrintListActivity.class);
        intent.putExtra("TYPE", "notification");
        startActivity(intent);
    }

    /**
     * Writes the shown rows to an .xlsx beside the printed lists, under Download/SchoolApp.
     */
    private void export() {
        String title = title("مردودية " + RendementActivity.selectGrade);
        // Called before Common.folder2 is read to build the file path.
        Common.createFolder(getContext(), "القوائم");
        // The title is the file name, so exporting the same category, trimester and month again
        // overwrites the earlier file.
        File file = new File(Common.folder2, title + ".xlsx");
        // Both resources close at the end of the block; an IOException, including failure to open
        // the file, is only logged and no toast appears.
        try (XSSFWorkbook workbook = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            Sheet sheet = workbook.createSheet();
            sheet.createRow(0).createCell(0).setCellValue(title);
            for (RendementTeacher t : shown()) {
                // Row 0 holds the title, so getLastRowNum()+1 gives row 1 for the first person, 2
                // for the next, and so on.
                Row row = sheet.createRow(sheet.getLastRowNum() + 1);
                List<String> cells = row(t);
                for (int i = 0; i < cells.size(); i++)
                    row.createCell(i).setCellValue(cells.get(i));
            }
            workbook.write(out);
            Toast.makeText(getContext(), "تم الحفظ في " + file.getPath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Initial view initialization.
     * Get reference from main layout by id.
     */
    private void teacherFind() {
        mochrifRendementLL = view.findViewById(R.id.mochrifRendementLL);
        teacherRendementLL = view.findViewById(R.id.teacherRendementLL);
        searchView = view.findViewById(R.id.searchView);
        // The search box starts without focus.
        searchView.clearFocus();
        searchView.setOnQueryTextListener(this);
        omalRendementLL = view.findViewById(R.id.omalRendementLL);

        rendementPrintBtn = view.findViewById(R.id.rendementPrintBtn);
        exportBtn = view.findViewById(R.id.exportBtn);
        rendementRV = view.findViewById(R.id.rendementRV);
        rendementPrintTableGeneralBtn = view.findViewById(R.id.rendementPrintTableGeneralBtn);

        rendementPrintBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
                print(title("مردودية " + RendementActivity.selectGrade), shown());
            }
        });
        rendementPrintTableGeneralBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
                // The general table lists the first category's people, then the second's, then the
                // third's.
                List<RendementTeacher> all = new ArrayList<>(firstGradeTeachers);
                all.addAll(secondGradeTeachers);
                all.addAll(thirdGradeTeachers);
                print(title("الجدول العام للمردودية"), all);
            }
        });
        exportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
                export();
            }
        });
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Both sides are lowercased, so matching ignores case; an empty query is contained in
        // every name, so clearing the box lists everyone again.
        String userInput = s.toLowerCase();
        ArrayList<RendementTeacher> teacherListTemp = new ArrayList<>();
        if (RendementActivity.selectGrade.equals("الأساتذة")) {
            for (RendementTeacher t : firstGradeTeachers) {
                String teacherNom = t.getNom().toLowerCase();
                String teacherPrenom = t.getPrenom().toLowerCase();
                if (teacherNom.contains(userInput) || teacherPrenom.contains(userInput)) {
                    teacherListTemp.add(t);
                }
            }
        } else if (RendementActivity.selectGrade.equals("المشرفون")) {
            for (RendementTeacher t : secondGradeTeachers) {
                String teacherNom = t.getNom().toLowerCase();
                String teacherPrenom = t.getPrenom().toLowerCase();
                if (teacherNom.contains(userInput) || teacherPrenom.contains(userInput)) {
                    teacherListTemp.add(t);
                }
            }
        }else if (RendementActivity.selectGrade.equals("الإداريون والعمال")) {
            for (RendementTeacher t : thirdGradeTeachers) {
                String teacherNom = t.getNom().toLowerCase();
                String teacherPrenom = t.getPrenom().toLowerCase();
                if (teacherNom.contains(userInput) || teacherPrenom.contains(userInput)) {
                    teacherListTemp.add(t);
                }
            }
        }

        // A new list is built on each change; the category lists themselves are not altered.
        teacherListAdapter.setFilter(teacherListTemp);
        return true;
    }

    /**
     * Returning false lets the SearchView take its default action on submit; filtering already
     * happens on every change.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {return false;}

}
