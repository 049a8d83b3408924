package com.yb.ballworld.common.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments (the state-saving one of CommonFragmentStateAdapter).
 */
public class BaseFragmentStateAdapter extends CommonFragmentStateAdapter {

    public BaseFragmentStateAdapter(@NonNull FragmentManager fm, List<Fragment> list) {
        super(fm, list);
    }
}
