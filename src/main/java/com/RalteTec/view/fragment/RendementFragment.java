package com.RalteTec.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.adapter.RendementListAdapter;
import com.RalteTec.model.RendementTeacher;
import com.RalteTec.view.activity.RendementActivity;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment listing performance entries for one staff category, filtered live by the search box;
 * the category comes from RendementActivity.selectGrade.
 */
public class RendementFragment extends Fragment implements SearchView.OnQueryTextListener{
    private LinearLayout mochrifRendementLL, teacherRendementLL,
                            omalRendementLL;
    private SearchView searchView;
    public static Button rendementPrintBtn,rendementPrintTableGeneralBtn,
                            exportBtn;
    private RecyclerView rendementRV;
    private RendementListAdapter teacherListAdapter;
    private View view;

    /**
     * Shared static lists, one per category; they outlive any single fragment and are read by
     * every instance.
     */
    public static List<RendementTeacher> firstGradeTeachers = new ArrayList<>();
    public static List<RendementTeacher> secondGradeTeachers = new ArrayList<>();
    public static List<RendementTeacher> thirdGradeTeachers = new ArrayList<>();
    /**
     * The page: the month (0 to 2) of the trimester whose marks the rows edit.
     */
    private int position;

    public RendementFragment(int position) {
        this.position = position;
    }

    /**
     * Loads the category picked in RendementActivity: teachers from the rendement table, the
     * supervisors (grade with "مشرف" or "مساعد") and the other workers from the rendement_mochrif
     * table, and shows that category's header.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_rendement, container, false);
        teacherFind();
        List<RendementTeacher> teacherList;
        if (RendementActivity.selectGrade.equals("الأساتذة")) {
            firstGradeTeachers = Common.dbHelper.getRendementData();
            teacherList = firstGradeTeachers;
            teacherRendementLL.setVisibility(View.VISIBLE);
        } else {
            secondGradeTeachers.clear();
            thirdGradeTeachers.clear();
            for (RendementTeacher t : Common.dbHelper.getRendementMochrifData()) {
                if (t.getGrade().contains("مشرف") || t.getGrade().contains("مساعد"))
                    secondGradeTeachers.add(t);
                else
                    thirdGradeTeachers.add(t);
            }
            if (RendementActivity.selectGrade.equals("المشرفون")) {
                teacherList = secondGradeTeachers;
                mochrifRendementLL.setVisibility(View.VISIBLE);
            } else {
                teacherList = thirdGradeTeachers;
                omalRendementLL.setVisibility(View.VISIBLE);
            }
        }
        teacherListAdapter = new RendementListAdapter(getContext(), teacherList, position);
        rendementRV.setLayoutManager(new LinearLayoutManager(getContext()));
        rendementRV.setAdapter(teacherListAdapter);
        return view;
    }



    /**
     * Initial view initialization.
     * Get reference from main layout by id.
     */
    private void teacherFind() {
        mochrifRendementLL = view.findViewById(R.id.mochrifRendementLL);
        teacherRendementLL = view.findViewById(R.id.teacherRendementLL);
        searchView = view.findViewById(R.id.searchView);
        // Clearing focus keeps the search box from grabbing focus as soon as the view is shown.
        searchView.clearFocus();
        searchView.setOnQueryTextListener(this);
        omalRendementLL = view.findViewById(R.id.omalRendementLL);

        rendementPrintBtn = view.findViewById(R.id.rendementPrintBtn);
        exportBtn = view.findViewById(R.id.exportBtn);
        rendementRV = view.findViewById(R.id.rendementRV);
        rendementPrintTableGeneralBtn = view.findViewById(R.id.rendementPrintTableGeneralBtn);
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Both the query and the names are lower-cased, so matching ignores case; an empty query
        // matches every entry.
        String userInput = s.toLowerCase();
        ArrayList<RendementTeacher> teacherListTemp = new ArrayList<>();
        // The category strings must match selectGrade exactly; any other value leaves the result
        // empty, so the adapter shows nothing.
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

        // Each keystroke replaces the adapter's contents with a new list; the static source lists
        // are never changed.
        teacherListAdapter.setFilter(teacherListTemp);
        // Returning true marks the change as handled, so the SearchView runs no default action.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {return false;}

}
