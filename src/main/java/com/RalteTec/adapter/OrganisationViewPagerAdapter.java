/*
 * Supplies the two pages of a ViewPager2: position 0 builds a TeacherAffectationFragment and
 * position 1 a teacherPlanningFragment, each created new when the pager asks for it.
 */
package com.RalteTec.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.RalteTec.view.fragment.TeacherAffectationFragment;
import com.RalteTec.view.fragment.teacherPlanningFragment;

public class OrganisationViewPagerAdapter extends FragmentStateAdapter {

    public OrganisationViewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new TeacherAffectationFragment();
            case 1:
                return new teacherPlanningFragment();
            // Unreachable while getItemCount returns 2, but keeps the method returning a page for
            // any position.
            default:
                return new TeacherAffectationFragment();
        }
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
