package com.RalteTec.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.RalteTec.view.fragment.RendementFragment;

/**
 * Three pages, one per month of the chosen trimester (the _1, _2 and _3 members of each
 * RendementTeacher criterion); each page is a RendementFragment for that month.
 */
public class RendementViewPagerAdapter extends FragmentStateAdapter {

    public RendementViewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // position runs 0 to 2 and picks the month; a new fragment is returned on every call
        // because FragmentStateAdapter recreates the pages it has dropped.
        return new RendementFragment(position);
    }

    @Override
    public int getItemCount() {
        // Has to match the tabs of activity_rendement's tab_rendement.
        return 3;
    }
}
