/*
 * An activity styled as a full-width bottom sheet that lists matches related to one tournament.
 * initView reads a MatchInfo parcelable and a JSON match list from the intent, fills
 * MatchListRcvAdapter and loads the tournament logo. bindEvent connects row taps to the esports
 * detail page for the match type, and star taps to follow or unfollow calls on CommonMatchVM. The
 * result observers update the follow flag on the matching adapter row. onDestroy posts the list as
 * JSON on the event bus so other screens can react to the sheet closing.
 */
package com.renralia.ballworld.match.ui.dialog;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bfw.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.renralia.ballworld.match.ui.activity.CsDetailESportsActivity;
import com.renralia.ballworld.match.ui.activity.DotaDetailESportsActivity;
import com.renralia.ballworld.match.ui.activity.KogDetailESportsActivity;
import com.renralia.ballworld.match.ui.activity.LolDetailESportsActivity;
import com.renralia.ballworld.match.ui.adapter.MatchListRcvAdapter;
import com.renralia.ballworld.match.vm.MatchListVM;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.data.MatchItem;
import com.yb.ballworld.common.base.BaseActivity;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.JsonUtil;
import com.yb.ballworld.common.vm.CommonMatchVM;
import com.yb.ballworld.match.R;
import com.yb.ballworld.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事活动弹窗
 */
public class ESportMatchRelateActivityDialog extends BaseActivity {
    /**
     * 相关赛事数据
     */
    private List<MatchItem> list = new ArrayList<>();

    private MatchListRcvAdapter adapter;
    private MatchInfo matchInfo;
    private TextView tx_match_name;
    private ImageView img_match_icon;
    private String logoUrl;
    private MatchListVM matchListVM;
    private CommonMatchVM commonMatchVM;

    @Override
    protected void initVM() {
        matchListVM = getViewModel(MatchListVM.class);
        commonMatchVM = getViewModel(CommonMatchVM.class);
    }

    /**
     * A null list is ignored. The logo comes from the first item, and the adapter is refreshed
     * only if initView has already created it.
     */
    public void setData(List<MatchItem> list) {
        if (list == null) {
            return;
        }
        this.list = list;
        if (list.size() > 0)
            setTeamLogo(list.get(0).getTournamentLogo());
        if (adapter != null)
            adapter.setNewData(list);

    }

    /**
     * initData only writes the league name once the name view exists, so calling this before
     * initView stores the value without showing it.
     */
    public void setMatchInfo(MatchInfo matchInfo) {
        this.matchInfo = matchInfo;
        if (matchInfo == null) {
            return;
        }
        initData();

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_match_relate_layout;
    }

    @Override
    public void initView() {
        //设置弹窗显示在底部
        Window window = getWindow();
        // 获取window的LayoutParams
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Bottom gravity plus MATCH_PARENT width make the activity window appear as a sheet along
        // the bottom edge.
        wlp.gravity = Gravity.BOTTOM;

        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;

        window.setAttributes(wlp);


        Intent intent = getIntent();
        matchInfo = intent.getParcelableExtra("matchInfo");
        String jsonStr = intent.getStringExtra("relateMatchList");
        // The list is parsed from the JSON string under "relateMatchList", and the match from the
        // "matchInfo" parcelable extra.
        list = JsonUtil.jsonToList(jsonStr, MatchItem.class);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        View tx_match_data = findViewById(R.id.tx_match_data);
        View img_arrow = findViewById(R.id.img_arrow);
        // The data label and arrow from the shared layout are hidden in this sheet.
        tx_match_data.setVisibility(View.GONE);
        img_arrow.setVisibility(View.GONE);
        tx_match_name = (TextView) findViewById(R.id.tx_match_name);
        img_match_icon = (ImageView) findViewById(R.id.img_match_icon);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MatchListRcvAdapter(this);
        adapter.setFullTime(true);
        adapter.addData(list);
        recyclerView.setAdapter(adapter);
        // The logo comes from the first related match if it has one; an empty result falls back to
        // the matchInfo tournament logo.
        if (list != null && list.size() > 0)
            logoUrl = list.get(0).getTournamentLogo();
        if (TextUtils.isEmpty(logoUrl))
            logoUrl = matchInfo.getTournamentLogo();
        ImgLoadUtil.loadOriginTeamLogo(this, logoUrl, img_match_icon);
    }

    @Override
    protected void bindEvent() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            MatchItem matchItem = (MatchItem) adapter.getData().get(position);
            // Rows whose item type is 2 do not react to taps.
            if (matchItem.getItemType() == 2) return;
            // The sheet closes before the detail page opens, so going back does not return to it.
            finish();
            startDetailActivity(matchItem.getMatchId(), matchItem.getMatchType());
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            MatchItem matchItem = (MatchItem) adapter.getItem(position);
            if (view.getId() == R.id.hisfrStarIv) {
                // hasFollow 0 sends an add request; any other value sends a cancel for the same
                // match type and id.
                if (matchItem.getHasFollow() == 0) {
                    commonMatchVM.addCollection(matchItem.getMatchType(), matchItem.getMatchId());
                } else {
                    commonMatchVM.cancelCollection(matchItem.getMatchType(), matchItem.getMatchId());
                }
            }
        });

        // On success the observer gets the matchId back and uses it to set that row's follow flag
        // to 1; a failure only shows a toast.
        commonMatchVM.addCollectionResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String matchId) {
                ToastUtils.showToast("收藏成功");
                changeCollection(matchId, true);
            }

            @Override
            public void onFailed(int errorCode, @Nullable String message) {
                ToastUtils.showToast("收藏失败");
            }
        });

        // Same as the add observer, but a success sets the row's follow flag to 0.
        commonMatchVM.cancelCollectionResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String matchId) {
                showToastMsgShort("取消成功");
                changeCollection(matchId, false);
            }

            @Override
            public void onFailed(int errorCode, @Nullable String message) {
                ToastUtils.showToast("取消失败");
            }
        });
    }

    /**
     * 进入赛事详情
     */
    private void startDetailActivity(String matchId, int matchType) {
        // Taps that come too quickly after a previous one are dropped.
        if (ViewUtil.isFastDoubleClick()) {
            return;
        }
        // Only CS, DOTA, KOG and LOL codes open a page; any other type opens nothing.
        if (matchType == MatchEnum.CS.code) {
            CsDetailESportsActivity.start(this, matchId);
        } else if (matchType == MatchEnum.DOTA.code) {
            DotaDetailESportsActivity.start(this, matchId);
        } else if (matchType == MatchEnum.KOG.code) {
            KogDetailESportsActivity.start(this, matchId);
        } else if (matchType == MatchEnum.LOL.code) {
            LolDetailESportsActivity.start(this, matchId);
        }
    }

    @Override
    public void initData() {
        if (matchInfo == null) {
            return;
        }
        if (tx_match_name !=null)
        tx_match_name.setText("" + matchInfo.getLeagueName());
    }



    /**
     * Keeps the URL and loads it at once only if the icon view already exists; otherwise initView
     * loads logoUrl later.
     */
    private void setTeamLogo(String logoUrl) {
        this.logoUrl=logoUrl;
        if (img_match_icon != null)
            ImgLoadUtil.loadOriginTeamLogo(this, logoUrl, img_match_icon);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //发送弹窗关闭消息
        LiveEventBus.get("KEY_KEY_MATCH_DIALOG_DISMISS", String.class).post(JsonUtil.toJsonStr(list));
        list.clear();
        list = null;

    }

    //更新收藏状态
    private void changeCollection(String matchId, boolean dataStatus) {
        if (adapter == null) {
            return;
        }
        List<MatchItem> newsdata = adapter.getData();
        // Stays -1 when matchId is empty or no row has that id.
        int position = -1;
        int size = newsdata.size();
        for (int i = 0; i < size; i++) {
            MatchItem table = newsdata.get(i);
            // The loop stops at the first row with this id, so only one row is updated.
            if (!TextUtils.isEmpty(matchId) && matchId.equals(table.getMatchId())) {
                table.setHasFollow(dataStatus ? 1 : 0);
                position = i;
                break;
            }
        }
        adapter.notifyItemChanged(position);
        // Posts true for both follow and unfollow, as a signal that the follow state changed.
        LiveEventBus.get("MATCH_COLLECTION_ADD_CHANGE", Boolean.class).post(true);
    }


}
