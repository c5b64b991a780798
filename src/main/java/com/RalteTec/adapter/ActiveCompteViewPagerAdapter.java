/*
 * Builds the pages of a swipeable pager of fragments, and the set of pages depends on the account
 * type saved for the current user. getItemCount and createFragment both read that type through
 * Common.saveUser with the given context, so they agree on the page count: three pages for "مدير",
 * two for "ناظر", and one for any other type.
 */
package com.RalteTec.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.RalteTec.Common;
import com.RalteTec.view.fragment.ParentActiveFragment;
import com.RalteTec.view.fragment.TeacherActiveFragment;
import com.RalteTec.view.fragment.WorkerActiveFragment;

public class ActiveCompteViewPagerAdapter extends FragmentStateAdapter {
    Context context;


    public ActiveCompteViewPagerAdapter(@NonNull FragmentActivity fragmentActivity, Context context) {
        super(fragmentActivity);
        this.context=context;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The type is read again on every call, so changing the saved account type changes which
        // fragment a position returns.
        if(Common.saveUser.getAccountType(context).equals("مدير")){
            switch (position){
                case 0 : return new TeacherActiveFragment(position);
                case 1 : return new WorkerActiveFragment();
                case 2 : return new ParentActiveFragment();
            }
            // A position outside the switch falls back to the first page's fragment.
            return new TeacherActiveFragment(0);
        }else if(Common.saveUser.getAccountType(context).equals("ناظر")){
            switch (position){
                case 0 : return new TeacherActiveFragment(position);
                case 1 : return new ParentActiveFragment();
            }
            return new TeacherActiveFragment(0);
        }else {
            switch (position){
                case 0 : return new ParentActiveFragment();
            }
            return new ParentActiveFragment();
        }
    }

    /**
     * Must match the cases in createFragment for the same account type, so that every requested
     * position has a page.
     */
    @Override
    public int getItemCount() {
        if(Common.saveUser.getAccountType(context).equals("مدير")){
            return 3;
        }else if(Common.saveUser.getAccountType(context).equals("ناظر")){
            return 2;
        }
        return 1;
    }
}
