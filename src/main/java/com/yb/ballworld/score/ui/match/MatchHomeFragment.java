/*
 * Shows one content page at a time, chosen by the pair of shownSport and shownLabel. Every switch
 * ends in show(): football, basketball, the tennis and baseball strip, and each server label.
 * show() returns at once when the pair is unchanged. Otherwise it updates the shared managers, the
 * selected states and the strip's visibility, then replaces the child fragment. Label switches are
 * added later, when the label request succeeds, by copying the football switch's layout. The
 * tennis and baseball managers are created in onCreate and ended in onDestroy, so they live as
 * long as this fragment.
 */
package com.yb.ballworld.score.ui.match;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.api.WorldCupDataManager;
import com.yb.ballworld.baselib.api.data.WorldCupBean;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.im.iminterface.PushUtils;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.component.manager.ScoreAnimationHelper;
import com.yb.ballworld.score.ui.match.manager.BaseballDataManager;
import com.yb.ballworld.score.ui.match.manager.MatchHomeDataManager;
import com.yb.ballworld.score.ui.match.manager.TennisDataManager;
import com.yb.ballworld.score.ui.match.scorelist.ui.baseball.AllBaseballFragment;
import com.yb.ballworld.score.ui.match.scorelist.ui.basketball.BasketballIndexFragment;
import com.yb.ballworld.score.ui.match.scorelist.ui.football.FootballIndexFragment;
import com.yb.ballworld.score.ui.match.scorelist.ui.tennis.AllTennisFragment;
import com.yb.ballworld.score.ui.match.scorelist.ui.worldcup.WorldCupFragmentFactory;
import com.yb.ballworld.score.ui.match.scorelist.ui.worldcup.WorldCupIndexFragment;
import com.yb.ballworld.score.ui.match.widget.MatchTennisBaseBallTab;

import java.util.ArrayList;
import java.util.List;

/**
 * The match tab: a switch between the football and basketball score pages and the tennis and
 * baseball lists, which MatchTennisBaseBallTab chooses between. The shown sport is kept in
 * MatchHomeDataManager, which the lists read, and handed to PushUtils for that sport's pushes.
 * The server's match labels (special tournaments such as the World Cup, matchLableList type 1) are
 * kept in WorldCupDataManager and each adds a switch: a ball-sport label shows its
 * WorldCupIndexFragment, an e-sports one the factory's list.
 */
public class MatchHomeFragment extends BaseFragment {
    private TextView footballView;
    private TextView basketballView;
    private TextView tennisBaseballView;
    private MatchTennisBaseBallTab tennisBaseballTab;
    /**
     * Starts at 0, which no switch uses, so the first showSport(1) in initData is not skipped.
     */
    private int shownSport;
    /**
     * Compared by reference in show(); null means a sport switch is shown.
     */
    private WorldCupBean shownLabel;
    private final List<TextView> labelViews = new ArrayList<>();

    public static MatchHomeFragment newInstance() {
        return new MatchHomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tennis and baseball lists have no index page of their own; their managers live with
        // this page, as the football and basketball managers live with theirs.
        TennisDataManager.getInstance().setScoreAnimationHelper(new ScoreAnimationHelper(getActivity()));
        TennisDataManager.getInstance().onCreate();
        BaseballDataManager.getInstance().onCreate();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_home;
    }

    @Override
    protected void initView() {
        footballView = findView(R.id.tv_match_home_football);
        basketballView = findView(R.id.tv_match_home_basketball);
        tennisBaseballView = findView(R.id.tv_match_home_tennis_baseball);
        tennisBaseballTab = findView(R.id.match_home_tennis_baseball_tab);
    }

    @Override
    protected void bindEvent() {
        footballView.setOnClickListener(v -> showSport(1));
        basketballView.setOnClickListener(v -> showSport(2));
        // Tennis first; the strip highlights it and tells the listener.
        tennisBaseballView.setOnClickListener(v -> tennisBaseballTab.findViewById(R.id.ll_wangqiu).performClick());
        tennisBaseballTab.setOnMatchTabSelectedListener((type, tag) -> {
            // Only the tennis and baseball tags change the page; any other tag is ignored.
            if (tag == MatchEnum.TENNIS_BALL.code || tag == MatchEnum.BASE_BALL.code) {
                showSport(tag);
            }
        });
    }

    @Override
    protected void initData() {
        // The football page is shown before the labels request, so the page is never blank while
        // that request runs.
        showSport(1);
        new MatchHttpApi().getMatchLableList(1, new ApiCallback<List<WorldCupBean>>() {
            @Override
            public void onSuccess(List<WorldCupBean> labels) {
                WorldCupDataManager.getInstance().setWorldCupBeans(labels);
                // post queues addLabels on the main thread, where views can be added, whatever
                // thread delivers the callback.
                footballView.post(() -> addLabels(labels));
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
            }
        });
    }

    /** One switch per label after the sports' switches, styled as theirs. */
    private void addLabels(List<WorldCupBean> labels) {
        // The label switches join the football switch's parent, after the switches already in it.
        ViewGroup switches = (ViewGroup) footballView.getParent();
        for (WorldCupBean label : labels) {
            TextView view = new TextView(getContext());
            view.setGravity(footballView.getGravity());
            view.setPadding(footballView.getPaddingLeft(), 0, footballView.getPaddingRight(), 0);
            view.setText(label.getLeagueName());
            view.setTag(label);
            // The label's own sportType is passed, so the managers and pushes follow the label's
            // sport.
            view.setOnClickListener(v -> show(label.getSportType(), label));
            labelViews.add(view);
            switches.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** sportType 1 football, 2 basketball, 5 tennis, 3 baseball. */
    private void showSport(int sportType) {
        show(sportType, null);
    }

    private void show(int sportType, WorldCupBean label) {
        // Clicking the switch already shown rebuilds nothing. A label with sport 1 still differs
        // from plain football because the labels differ.
        if (sportType == shownSport && label == shownLabel) {
            return;
        }
        shownSport = sportType;
        shownLabel = label;
        MatchHomeDataManager.getInstance().setSportType(sportType);
        PushUtils.getInstance().setSportType(sportType);
        // A label never lights the tennis and baseball switch or shows the strip, even when it is
        // a tennis or baseball label.
        boolean tennisOrBaseball = label == null && (sportType == MatchEnum.TENNIS_BALL.code || sportType == MatchEnum.BASE_BALL.code);
        footballView.setSelected(label == null && sportType == 1);
        basketballView.setSelected(label == null && sportType == 2);
        tennisBaseballView.setSelected(tennisOrBaseball);
        for (TextView view : labelViews) {
            // Each view's tag is its label, so reference identity selects exactly the shown
            // label's switch. With no label, none is selected.
            view.setSelected(view.getTag() == label);
        }
        tennisBaseballTab.setVisibility(tennisOrBaseball ? View.VISIBLE : View.GONE);
        Fragment page = label == null ? page(sportType)
                : label.isESports() ? WorldCupFragmentFactory.buildWorldCupFragment(label) : WorldCupIndexFragment.newInstance(label);
        // commitAllowingStateLoss does not throw if the state is already saved, but such a change
        // can be lost when the state is restored.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_match_home_content, page).commitAllowingStateLoss();
    }

    private Fragment page(int sportType) {
        switch (sportType) {
            case 2:
                return BasketballIndexFragment.newInstance();
            case 5:
                return AllTennisFragment.newInstance(0);
            case 3:
                return AllBaseballFragment.newInstance(0);
            // Any sportType not listed, including 1, gets the football page.
            default:
                return FootballIndexFragment.newInstance();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the onCreate calls of the two managers.
        TennisDataManager.getInstance().onDestroy();
        BaseballDataManager.getInstance().onDestroy();
    }
}
