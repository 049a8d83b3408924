/*
 * Lists a player's match records in a vertical RecyclerView and hides itself when there are none.
 * One adapter is created on the first setData call and kept. Every later call clears its items and
 * refills them from data.matchRecord, so the view reflects only the latest data.
 */
package com.renralia.ballworld.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renralia.ballworld.match.model.PlayerDetailInfoData;
import com.renralia.ballworld.match.model.PlayerDetailMatchRecord;
import com.renralia.ballworld.match.ui.adapter.PlayerMatchRecordAdapter;
import com.yb.ballworld.match.R;

import java.util.List;

/**
 * 主页选手细节
 * 选手历史战绩
 * */
public class PlayerMatchHistoryLayout extends RelativeLayout {

    private PlayerMatchRecordAdapter recentMatchAdapter;
    private RecyclerView rcv_match_history;

    public PlayerMatchHistoryLayout(Context context) {
        super(context);
        init();
    }

    public PlayerMatchHistoryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayerMatchHistoryLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_player_match_history, this);
        rcv_match_history = findViewById(R.id.rcv_match_history);
        rcv_match_history.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setData(PlayerDetailInfoData data) {
        if(data == null){
            // A null argument becomes a new PlayerDetailInfoData, so matchRecord can be read
            // directly.
            data = new PlayerDetailInfoData();
        }
        List<PlayerDetailMatchRecord> matchRecordList = data.matchRecord;
        if (recentMatchAdapter == null) {
            recentMatchAdapter = new PlayerMatchRecordAdapter();
            rcv_match_history.setAdapter(recentMatchAdapter);
        }
        // Clearing happens before the branch, so old records are dropped in both cases. The empty
        // branch calls notifyDataSetChanged itself because nothing else after the clear asks the
        // adapter to redraw.
        recentMatchAdapter.getData().clear();
        if (matchRecordList == null || matchRecordList.isEmpty()) {
            recentMatchAdapter.notifyDataSetChanged();
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            recentMatchAdapter.addData(matchRecordList);
        }
    }
}
