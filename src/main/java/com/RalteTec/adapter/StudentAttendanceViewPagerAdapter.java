/*
 * Supplies the pages of a ViewPager2 for the student attendance screen, picking both the page set
 * and the page count from the account type string given at construction. createFragment and
 * getItemCount branch on the same three cases: "t" gives three pages, "CONTINE" gives two, and any
 * other value gives four. The two methods must stay in step, since the pager only asks for
 * positions below the count.
 */
package com.RalteTec.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.RalteTec.view.fragment.ContineFragment;
import com.RalteTec.view.fragment.ContineShowAttendanceFragment;
import com.RalteTec.view.fragment.StudentAttendanceFragment;
import com.RalteTec.view.fragment.StudentIchaarFragment;
import com.RalteTec.view.fragment.StudentShowAttendanceFragment;
import com.RalteTec.view.fragment.StudentShowLateFragment;

public class StudentAttendanceViewPagerAdapter extends FragmentStateAdapter {
    /**
     * Set once by the constructor and passed to every fragment created; it must be non-null
     * because both methods call equals on it.
     */
    String intentAccountType;
    public StudentAttendanceViewPagerAdapter(@NonNull FragmentActivity fragmentActivity, String intentAccountType) {
        super(fragmentActivity);
        this.intentAccountType = intentAccountType;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if (intentAccountType.equals("t")){
            switch (position){
                case 0:
                    return new StudentAttendanceFragment(intentAccountType);
                case 1:
                    return new StudentShowAttendanceFragment(intentAccountType);
                case 2:
                    return new StudentShowLateFragment(intentAccountType);
            }
            // Reached only for a position outside 0 to 2, which a count of 3 never produces; the
            // first page is returned so the method still meets its @NonNull contract.
            return new StudentAttendanceFragment(intentAccountType);
        }else if(intentAccountType.equals("CONTINE")){
            switch (position){
                case 0:
                    return new ContineFragment(intentAccountType);
                case 1:
                    return new ContineShowAttendanceFragment(intentAccountType);
            }
            return new ContineFragment(intentAccountType);
        }
        else{
            switch (position){
                case 0:
                    return new StudentAttendanceFragment(intentAccountType);
                case 1:
                    return new StudentShowAttendanceFragment(intentAccountType);
                case 2:
                    return new StudentShowLateFragment(intentAccountType);
                case 3:
                    return new StudentIchaarFragment(intentAccountType);
            }
            return new StudentAttendanceFragment(intentAccountType);
        }
    }

    @Override
    public int getItemCount() {
        if (intentAccountType.equals("t")){ return 3; }
        else if(intentAccountType.equals("CONTINE")){ return 2; }
        else { return 4; }
    }
}
