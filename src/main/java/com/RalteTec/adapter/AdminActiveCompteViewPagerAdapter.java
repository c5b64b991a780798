package com.RalteTec.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.RalteTec.view.fragment.TeacherActiveFragment;

/**
 * Pages of the vendor's activation screen (ActiveCompteActivity with ADMIN "1"): the directors of
 * a wilaya (0), its "ناظر" workers (1) and its counsellors (2), all TeacherActiveFragment.
 */
public class AdminActiveCompteViewPagerAdapter extends FragmentStateAdapter {

    public AdminActiveCompteViewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The position is handed to TeacherActiveFragment as the kind of list to show, so
        // positions 0 to 2 must keep the order described above and stay equal to getItemCount.
        return new TeacherActiveFragment(position);
    }

    @Override
    public int getItemCount() {
        return 3;
    }
}
