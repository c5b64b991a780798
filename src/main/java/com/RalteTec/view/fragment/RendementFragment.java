package com.RalteTec.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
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
        rendementPrintTableGeneralBtn = view.findViewById(R.id.rendementSaveBtn);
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
