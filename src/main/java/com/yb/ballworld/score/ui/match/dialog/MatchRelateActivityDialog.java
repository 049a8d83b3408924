/*
 * Shows a bottom-anchored, full-width list of one league's related matches, decoded from JSON
 * passed in the launching intent and rendered by a score adapter picked from sportType. Tapping a
 * row's star either routes to login or asks FollowedVM to follow or unfollow that match. Each
 * follow result becomes a MatchCollectEvent that handle broadcasts, writes into the sport's
 * ScoreDataManager and applies to the matching row. bindEvent relies on the adapter and views that
 * initView creates, so initView must run first. On destroy the list, with any focus changes, is
 * posted back as JSON before it is cleared.
 */
package com.yb.ballworld.score.ui.match.dialog;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bfw.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.base.utils.launcher.ActivityLauncher;
import com.yb.ballworld.base.utils.launcher.entity.MatchLibDetailParams;
import com.yb.ballworld.baselib.data.match.FollowedResultBean;
import com.yb.ballworld.baselib.utils.ActivityHelper;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.base.BaseActivity;
import com.yb.ballworld.common.base.LifecycleHandler;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.JsonUtil;
import com.yb.ballworld.common.widget.DialogInterface;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.common.event.MatchCollectEvent;
import com.yb.ballworld.score.data.MatchScheduleScoreBean;
import com.yb.ballworld.score.ui.detail.vm.MatchDetailVM;
import com.yb.ballworld.score.ui.match.manager.BaseballDataManager;
import com.yb.ballworld.score.ui.match.manager.BasketballDataManager;
import com.yb.ballworld.score.ui.match.manager.FootballDataManager;
import com.yb.ballworld.score.ui.match.manager.ScoreDataManager;
import com.yb.ballworld.score.ui.match.manager.TennisDataManager;
import com.yb.ballworld.score.ui.match.scorelist.bean.MatchEventListResponse;
import com.yb.ballworld.score.ui.match.scorelist.ui.baseball.ScoreBaseballAdapter;
import com.yb.ballworld.score.ui.match.scorelist.ui.basketball.ScoreBasketballAdapter;
import com.yb.ballworld.score.ui.match.scorelist.ui.football.ScoreFootballAdapter;
import com.yb.ballworld.score.ui.match.scorelist.ui.tennis.ScoreTennisballAdapter;
import com.yb.ballworld.score.ui.match.scorelist.vm.FollowedVM;
import com.yb.ballworld.score.ui.match.widget.DividerItemDecoration;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 一周交战dialog
 */
public class MatchRelateActivityDialog extends BaseActivity {
    private BaseMultiItemQuickAdapter adapter;
    private String leagueName;
    private String leagueId;
    private String leagueLogo;

    private int seasonId;
    private List<MultiItemEntity> relateMatchList = new ArrayList<>();
    /**
     * Holds the row from the most recent item-child click. Being static, it is shared by every
     * instance and outlives the activity. The add-follow failure callback reads it to learn which
     * match the failed request was for.
     */
    static MatchScheduleScoreBean data;
    private TextView tx_match_name, tx_match_data;
    private ImageView img_match_icon;
    private int sportType;//运动类型：1足球，2篮球，3棒球，5网球
    private MatchDetailVM matchDetailVM;
    protected FollowedVM followedVM;
    private LinearLayoutManager layoutManager;
    /**
     * Collects the position-lookup subscriptions made in handle and is cleared in onDestroy.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * 异步处理Handler
     */
    protected LifecycleHandler lifecycleHandler = new LifecycleHandler(this);

    @Override
    protected void initVM() {
        matchDetailVM = getViewModel(MatchDetailVM.class);
        followedVM = getViewModel(FollowedVM.class);
        followedVM.setOwner(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_match_relate_layout;
    }

    @Override
    public void initView() {

        // The window is pinned to the bottom edge at full width so the activity sits like a bottom
        // sheet over the previous screen.
        Window window = this.getWindow();
        //底部显示
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        Intent intent = getIntent();
        leagueId = intent.getStringExtra("leagueId");
        leagueLogo = intent.getStringExtra("leagueLogo");
        leagueName = intent.getStringExtra("leagueName");
        // seasonId defaults to 0 when the extra is missing and is later passed, as a string, to
        // the match library screen.
        seasonId = intent.getIntExtra("seasonId", 0);
        sportType = intent.getIntExtra("sportType", 0);
        String relateMatchListStr = intent.getStringExtra("relateMatchList");
        // This local list shadows the static field of the same name. Its rows are copied into
        // relateMatchList, which is the list handed to the adapter, so adapter and activity share
        // one list and later casts assume every entry is a MatchScheduleScoreBean.
        List<MatchScheduleScoreBean> data = JsonUtil.jsonToList(relateMatchListStr, MatchScheduleScoreBean.class);
        relateMatchList.addAll(data);
        tx_match_name = (TextView) findViewById(R.id.tx_match_name);
        img_match_icon = (ImageView) findViewById(R.id.img_match_icon);
        tx_match_name.setText(leagueName);
        ImgLoadUtil.loadWrapTeamLogo(this, leagueLogo, img_match_icon);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tx_match_data = (TextView) findViewById(R.id.tx_match_data);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(getItemDivider());
        recyclerView.setLayoutManager(layoutManager);
        // An adapter is only created for sportType 1, 2, 5 or 3, and setCustomDialogInterface
        // below dereferences it, so the caller must pass one of these values. Every branch turns
        // on full-time display.
        if(sportType == 1){
            adapter = new ScoreFootballAdapter(0, relateMatchList, getContext());
            ((ScoreFootballAdapter)adapter).setDisplayFullTime(true);
        }else if(sportType == 2){
            adapter = new ScoreBasketballAdapter(0, relateMatchList);
            ((ScoreBasketballAdapter)adapter).setDisplayFullTime(true);
        }else if(sportType == 5){
            adapter = new ScoreTennisballAdapter(0, relateMatchList);
            ((ScoreTennisballAdapter)adapter).setDisplayFullTime(true);
        }else if(sportType == 3){
            adapter = new ScoreBaseballAdapter(0, relateMatchList);
            ((ScoreBaseballAdapter)adapter).setDisplayFullTime(true);
        }

        adapter.setCustomDialogInterface(new DialogInterface() {
            @Override
            public void onItemClick(Object o, int pos) {
                // The close is delayed 500 ms through lifecycleHandler. onDestroy removes its
                // pending callbacks, so the delayed finish and removeBaseMatchActivity are dropped
                // if the activity is destroyed first.
                lifecycleHandler.postDelayed(()->{
                    finish();
                    ActivityHelper.removeBaseMatchActivity();
                },500);

            }
        });
        recyclerView.setAdapter(adapter);


    }

    private RecyclerView.ItemDecoration getItemDivider() {
        // Draws a 5 dp band in bg_f8faff between rows, and also before the first row and after the
        // last one.
        DividerItemDecoration divider = new DividerItemDecoration(AppUtils.getColor(R.color.bg_f8faff),
                DisplayUtil.dp2px(5), 0, 0, 0)
                .setDrawFirstDivider(true).setDrawLatDivider(true).setDrawLastItem(true);
        return divider;
    }


    @Override
    protected void bindEvent() {
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The clicked row is stored before the view id is checked, so any child click replaces
            // the row that the failure handler will later use.
            data = (MatchScheduleScoreBean) adapter.getItem(position);
            if (view.getId() == R.id.hisfrStarIv) {
                if(LoginManager.getUserInfo() == null){
                    // With no logged-in user, the login route opens with request code 3003 if the
                    // match is not yet followed and 3004 if it is, so the code records which
                    // action was intended.
                    ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(MatchRelateActivityDialog.this,data.getMatch().focus == 0?3003:3004);
                }else {
                    if (data.getMatch().focus == 0) {//未收藏点击收藏
                        // The league id is sent in string form alongside the match id and sport
                        // type.
                        followedVM.addFollowed4User(data.getMatch().matchId, sportType, String.valueOf(data.getMatch().leagueId));
                    } else {//已收藏点击取消
                        followedVM.cancelFollowed4User(data.getMatch().matchId,sportType);
                    }
                }
            }
        });

        if(sportType > 2){//目前只足球和篮球多队几个项目暂无数据库
            tx_match_data.setVisibility(View.INVISIBLE);
            findView(R.id.img_arrow).setVisibility(View.INVISIBLE);
        }else{
            // Opens the match library detail for this league and season on tab index 1, resets the
            // sport manager's detail match id to 0, and then closes this screen.
            tx_match_data.setOnClickListener(v -> {

                    MatchLibDetailParams matchLibDetailParams = new MatchLibDetailParams(sportType, leagueId, String.valueOf(seasonId));
                    matchLibDetailParams.setTabIndex(1);
                    ActivityLauncher.matchLibDetailActivity(this, matchLibDetailParams);

                    if(sportType == 1){//重置详情matchId
                        FootballDataManager.getInstance().setDetailMatchId(0);
                    }else if(sportType == 2){
                        BasketballDataManager.getInstance().setDetailMatchId(0);
                    }else if(sportType == 5){
                        TennisDataManager.getInstance().setDetailMatchId(0);
                    }else if(sportType == 3){
                        BaseballDataManager.getInstance().setDetailMatchId(0);
                    }
                finish();
            });
        }
        followedVM.addFollowedResult.observe(this, new LiveDataObserver<FollowedResultBean>() {
            @Override
            public void onSuccess(FollowedResultBean bean) {
                showToastMsgShort("收藏成功");
                handle(new MatchCollectEvent(bean.matchId, 1,sportType));
            }

            @Override
            public void onFailed(int code, @Nullable String msg) {
                showToastMsgShort("收藏失败");
                // On failure the stored row's match is reported with focus 0, so its star is reset
                // to unfollowed.
                handle(new MatchCollectEvent(data.getMatch().matchId, 0,sportType));
            }
        });

        //取消收藏结果
        followedVM.cancelFollowedResult.observe(this, new LiveDataObserver<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                hideDialogLoading();
                showToastMsgShort("取消成功");
                handle(new MatchCollectEvent(integer, 0,sportType));
            }

            @Override
            public void onFailed(int code, @Nullable String msg) {
                // A failed unfollow sends no event, so the row keeps its current star.
                hideDialogLoading();
                showToastMsgShort("取消失败");
            }
        });
        //比分跟新
        matchDetailVM.matchEventListResult.observe(this, new LiveDataObserver<MatchEventListResponse>() {
            @Override
            public void onSuccess(MatchEventListResponse resp) {

                // The response itself is not read here; a non-empty list only triggers a redraw of
                // the visible rows.
                if (adapter != null && adapter.getData().size() > 0) {
                    adapterNotifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int code, @Nullable String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * Uses a full refresh when at most one row is visible. findLastVisibleItemPosition gives -1
     * when nothing is laid out, so that case also gets a full refresh. Otherwise it sends a
     * "preload" payload to a range starting at the first visible row, with a count of last minus
     * first plus one. For example, first 2 and last 6 gives 5 rows starting at position 2.
     */
    private void adapterNotifyDataSetChanged() {
        //todo 优化刷新逻辑
        if (layoutManager != null) {
            int fistViewPosition = layoutManager.findFirstVisibleItemPosition();
            int lastViewPosition = layoutManager.findLastVisibleItemPosition();
            if (fistViewPosition == lastViewPosition || lastViewPosition == 0) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyItemRangeChanged(fistViewPosition, lastViewPosition - fistViewPosition + 1, "preload");
            }
        }else {
            // layoutManager is only null before initView has run, in which case the whole list is
            // refreshed.
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list is posted before it is cleared so that receivers get the rows with their
        // updated focus values; after the clear, the field is set to null.
        LiveEventBus.get("KEY_KEY_MATCH_DIALOG_DISMISS",String.class).post(JsonUtil.toJsonStr(relateMatchList));
        if(compositeDisposable != null){
            compositeDisposable.clear();
        }
        relateMatchList.clear();
        relateMatchList = null;
        lifecycleHandler.removeCallbacksAndMessages(null);
        lifecycleHandler = null;
    }

    private void handle(MatchCollectEvent event) {
        // The event first goes out on the bus, then into the sport's ScoreDataManager, and then
        // the row is found off the main thread so its focus can be patched on the main thread.
        LiveEventBus.get("KEY_MatchCollectEvent").post(event);
        ScoreDataManager.getScoreDataManager(sportType).updateFollowed(event.getMatchId(), event.getFocus());
        compositeDisposable.add(loadMatchPosition(event.getMatchId())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(position -> {
                    // The trailing -1 and any stale index are filtered out by the null check and
                    // the id comparison, so only a row whose match id still equals the event's is
                    // changed and redrawn.
                    MatchScheduleScoreBean item = (MatchScheduleScoreBean) adapter.getItem(position);
                    if (item != null && item.getMatch().getMatchId() == event.getMatchId()) {
                        item.getMatch().focus = event.getFocus();
                        adapter.notifyItemChanged(position);
                    }
                }));
    }

    private Observable<Integer> loadMatchPosition(int matchId) {
        // The copy is taken on the calling thread, so the computation thread walks a stable list
        // even if relateMatchList changes or is cleared. Every index with a matching id is
        // emitted, and then -1 always follows. For example, a match at index 3 emits 3 and then
        // -1.
        final List<MultiItemEntity> snapshot = new ArrayList<>(relateMatchList);
        return Observable.create((ObservableEmitter<Integer> e) -> {
            for (int i = 0; i < snapshot.size(); i++) {
                MatchScheduleScoreBean item = (MatchScheduleScoreBean) snapshot.get(i);
                if (item.getMatch().matchId == matchId) {
                    e.onNext(i);
                }
            }
            e.onNext(-1);
        });
    }
}
