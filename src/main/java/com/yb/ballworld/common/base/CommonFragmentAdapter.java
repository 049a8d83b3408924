/*
 * Pager adapter over a caller-supplied list of fragments, built with
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT so only the visible page reaches RESUMED. Tab titles come
 * from an array or from a list copied into one, and with no titles every page title is "". As a
 * FragmentPagerAdapter it keeps each created fragment in the FragmentManager while paging, and
 * restoreState failures are printed instead of thrown.
 */
package com.yb.ballworld.common.base;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CommonFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Held, not copied, so edits to the caller's list show up in getItem and getCount.
     */
    private final List<Fragment> fragmentList;
    private String[] titleArr;

    public CommonFragmentAdapter(@NonNull FragmentManager fm, List<Fragment> list) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentList = list;
    }
    public CommonFragmentAdapter(FragmentManager fm, List<Fragment> list,String[] titleArr) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentList = list;
        this.titleArr=titleArr;
    }

    public CommonFragmentAdapter(FragmentManager fragmentManager, List<Fragment> mFragments, List<String> mTabNames) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentList = mFragments;
        // Titles are copied into a new array here, so later edits to mTabNames do not change them.
        this.titleArr=mTabNames.toArray(new String[]{});
    }




    @Override
    public @Nullable
    CharSequence getPageTitle(int position) {
        // When titles exist, position indexes the array directly, so it needs an entry for every
        // page that is asked for.
        if (titleArr==null || titleArr.length==0){
            return "";
        }
        return titleArr[position];
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list reports zero pages.
        if (fragmentList == null)
            return 0;
        else return fragmentList.size();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        try {
            // Errors while restoring the saved pager state are printed and swallowed, and pages
            // are then built from fragmentList.
            super.restoreState(state, loader);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
