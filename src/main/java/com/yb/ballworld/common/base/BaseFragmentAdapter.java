/*
 * Pager adapter over a list of fragments with optional titles; setFragments removes the old
 * fragments from the manager before swapping in the new list. Because every item reports
 * POSITION_NONE, notifyDataSetChanged rebuilds all pages from the current list.
 */
package com.yb.ballworld.common.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.yb.ballworld.common.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentAdapter extends FragmentPagerAdapter {

	/**
	 * The second constructor calls setFragments while this is still the empty default, so the
	 * removal transaction runs with nothing to remove.
	 */
	List<Fragment> fragmentList = new ArrayList<>();

	private List<String> mTitles;

	public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
		super(fm);
		this.fragmentList = fragmentList;
	}

	public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> mTitles) {
		super(fm);
		this.mTitles = mTitles;
		setFragments(fm, fragmentList, mTitles);
	}

	public void setFragments(FragmentManager fragmentManager, List<Fragment> fragments, List<String> mTitles) {
		this.mTitles = mTitles;
		if (this.fragmentList != null) {
			// The removal runs at once so the pager cannot pick up the old fragments when it
			// rebuilds pages.
			FragmentTransaction ft = fragmentManager.beginTransaction();
			for (Fragment f : this.fragmentList) {
				ft.remove(f);
			}
			ft.commitAllowingStateLoss();
			fragmentManager.executePendingTransactions();
		}
		this.fragmentList = fragments;
		notifyDataSetChanged();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Titles are used only when the list is non-empty, and each position must then fall inside
		// it.
		if (!CollectionUtils.isNullOrEmpty(mTitles)) {
			return mTitles.get(position);
		} else {
			return "";
		}
	}

	@Override
	public Fragment getItem(int position) {
		return fragmentList.get(position);
	}

	@Override
	public int getCount() {
		return fragmentList.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// Marks every page as changed, so the pager discards and recreates pages on
		// notifyDataSetChanged.
		return POSITION_NONE;
	}
}
