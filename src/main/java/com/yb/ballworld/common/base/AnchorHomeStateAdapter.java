/*
 * Serves a fixed list of fragments to a ViewPager, keeping only the current page resumed and
 * saving the state of pages it destroys. Page titles come from a separate tab list matched by each
 * entry's tabIndex rather than list position, so the two lists may differ in order or size.
 */
package com.yb.ballworld.common.base;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.yb.ballworld.common.widget.HomeTabEntity;

import java.util.List;

public class AnchorHomeStateAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragmentList;
 private   List<HomeTabEntity> titleList;

    public AnchorHomeStateAdapter(FragmentManager fm, List<Fragment> fragments, List<HomeTabEntity> titles) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragmentList = fragments;
        this.titleList = titles;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A null or empty title list, or a position no tab claims, yields an empty title; the
        // first tab whose tabIndex equals the position wins, and later duplicates are ignored.
        if (titleList==null||titleList.size()==0)return "";
        for (HomeTabEntity homeTabEntity : titleList) {
            if (homeTabEntity.tabIndex==position){
                return homeTabEntity.tabName;
            }
        }
        return "";
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        // Any exception from restoring saved page state is printed and dropped, so the adapter
        // carries on without that state instead of failing the restore.
        try {
            super.restoreState(state, loader);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
