/*
 * Supplies ViewPager2 pages whose number and order depend on the account type read through
 * SaveUser on every call. getItemCount and createFragment test the same two strings in the same
 * order. An account of "مدير" gets five pages, "ناظر" gets four, and any other type gets two. The
 * two methods must stay in step, because the pager only asks createFragment for positions below
 * the count.
 */
package com.RalteTec.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.RalteTec.storage.SaveUser;
import com.RalteTec.view.fragment.ParentDataFragment;
import com.RalteTec.view.fragment.SchoolDataFragment;
import com.RalteTec.view.fragment.StudentDataFragment;
import com.RalteTec.view.fragment.TeacherDataFragment;
import com.RalteTec.view.fragment.WorkerDataFragment;

public class DataViewPagerAdapter extends FragmentStateAdapter {
    Context context;

    public DataViewPagerAdapter(@NonNull FragmentActivity fragmentActivity ,Context context) {
        super(fragmentActivity);
        this.context=context;
    }

    @Override
    public int getItemCount() {
        // SaveUser is queried on each call instead of cached, so a changed account type is seen on
        // the next count. The strings must match the ones compared in createFragment exactly.
        if(new SaveUser().getAccountType(context).equals("مدير")) return 5;
        else if(new SaveUser().getAccountType(context).equals("ناظر"))return 4;
        return 2;
    }

    @NonNull
    @Override
    public Fragment createFragment(int i) {
        if(new SaveUser().getAccountType(context).equals("مدير")){
            switch (i) {
                case 0: return new SchoolDataFragment();
                case 1: return new StudentDataFragment();
                case 2: return new TeacherDataFragment();
                case 3: return new WorkerDataFragment();
                case 4: return new ParentDataFragment();
                // Unreachable while the count is five; it falls back to the first page.
                default: return new SchoolDataFragment();
            }
        }else  if(new SaveUser().getAccountType(context).equals("ناظر")){
            switch (i) {
                case 0: return new StudentDataFragment();
                case 1: return new TeacherDataFragment();
                case 2: return new WorkerDataFragment();
                case 3: return new ParentDataFragment();
                default: return new StudentDataFragment();
            }
        }
        // Any account type that matches neither string gets only the student page at 0 and the
        // parent page at 1.
        switch (i) {
            case 0: return new StudentDataFragment();
            case 1: return new ParentDataFragment();
            default: return new StudentDataFragment();
        }
    }

}
