/*
 * Supplies the pages of a ViewPager2 for teacher attendance, choosing them from the account type
 * stored by SaveUser and, for one account type, from the static AdminActivity.absT flag. When the
 * stored type equals the fixed string compared in both methods and absT is not 1, the
 * take-attendance page is left out and two pages remain; every other case gives three.
 * createFragment and getItemCount re-read both values on each call with the same branching, so
 * they agree while those values stay unchanged.
 */
package com.RalteTec.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.RalteTec.storage.SaveUser;
import com.RalteTec.view.activity.AdminActivity;
import com.RalteTec.view.fragment.TeacherAttendanceFragment;
import com.RalteTec.view.fragment.TeacherShowAttendanceFragment;
import com.RalteTec.view.fragment.TeacherShowLateFragment;

public class TeacherAttendanceViewPagerAdapter extends FragmentStateAdapter {
    Context context;

    public TeacherAttendanceViewPagerAdapter(@NonNull FragmentActivity fragmentActivity,Context context) {
        super(fragmentActivity);
        this.context = context;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // A new SaveUser is made on each call and reads the account type through the context
        // passed at construction.
        SaveUser saveUser = new SaveUser();
        if (saveUser.getAccountType(context).equals("\u0645\u0634\u0631\u0641 \u0627\u0644\u062a\u0631\u0628\u064a\u0629")){
            if (AdminActivity.absT==1){
                switch (position){
                    case 0:
                        return new TeacherAttendanceFragment();
                    case 1:
                        return new TeacherShowAttendanceFragment();
                    case 2:
                        return new TeacherShowLateFragment();
                }
                return new TeacherAttendanceFragment();
            }else {
                switch (position){
                    case 0:
                        return new TeacherShowAttendanceFragment();
                    case 1:
                        return new TeacherShowLateFragment();
                }
                // A position past the set falls back to its first page, so a non-null fragment is
                // still returned.
                return new TeacherShowAttendanceFragment();
            }
        }else {
            switch (position){
                case 0:
                    return new TeacherAttendanceFragment();
                case 1:
                    return new TeacherShowAttendanceFragment();
                case 2:
                    return new TeacherShowLateFragment();
            }
            return new TeacherAttendanceFragment();
        }
    }

    @Override
    public int getItemCount() {
        SaveUser saveUser = new SaveUser();
        if (saveUser.getAccountType(context).equals("\u0645\u0634\u0631\u0641 \u0627\u0644\u062a\u0631\u0628\u064a\u0629")){
            if (AdminActivity.absT==1){
                return 3;
            }else return 2;
        }else return 3;
    }
}
