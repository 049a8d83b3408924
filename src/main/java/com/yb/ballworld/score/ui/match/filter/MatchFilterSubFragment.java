/*
 * Shows, as a plain vertical RecyclerView, the league groups that the league tab hands over. The
 * parent fragment keeps the leagues and ticks in matchFilterSubVM, puts groups in with show(), and
 * calls refresh() after changing ticks. filterId and filterType are only passed on to the adapter.
 */
package com.yb.ballworld.score.ui.match.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yb.ballworld.score.data.MatchFilterDataTitleListBean;
import com.yb.ballworld.score.ui.match.filter.adapter.MatchFilterSubAdapter;

import java.util.List;

/**
 * The league list of the league filter tab: the leagues of one quick filter (filterId) in groups,
 * two a row; the ticks live in matchFilterSubVM.
 */
public class MatchFilterSubFragment extends Fragment {
    /**
     * Created together with the fragment, so the parent can fill it before this fragment's view
     * exists.
     */
    public final MatchFilterSubVM matchFilterSubVM = new MatchFilterSubVM();
    private MatchFilterSubAdapter adapter;
    private int filterId;
    /**
     * Stays 1 unless newInstance() sets it.
     */
    private int filterType = 1;

    public static MatchFilterSubFragment newInstance(int filterId, int filterType) {
        MatchFilterSubFragment fragment = new MatchFilterSubFragment();
        // These are plain fields, not arguments, so a fragment rebuilt by the system gets 0 and 1
        // instead.
        fragment.filterId = filterId;
        fragment.filterType = filterType;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built in code, with no layout file.
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new MatchFilterSubAdapter(inflater.getContext(), filterId, 2, filterType);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /** Shows the groups of the leagues kept in matchFilterSubVM. */
    public void show(List<MatchFilterDataTitleListBean> groups) {
        // Does nothing before onCreateView(); the groups are not kept for later.
        if (adapter != null) {
            adapter.setData(groups);
        }
    }

    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
