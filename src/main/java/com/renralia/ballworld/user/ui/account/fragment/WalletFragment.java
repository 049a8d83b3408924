/*
 * Shows the user's wealth level: avatar, current and next level icons, a tip with the experience
 * still needed, a progress bar, and a fixed grid of six ways to gain experience. initView puts the
 * bar in a minimal 0% state. initData then fills the header from LoginManager's cached user and
 * wealth data and fills the grid. A percentage above 10 is animated from 0 by setAnimation, which
 * starts at once when showAni is true and otherwise waits until setUserVisibleHint reports the
 * fragment visible. Tapping the info icon toggles the description and its overlay, and tapping the
 * overlay hides both.
 */
package com.renralia.ballworld.user.ui.account.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renralia.ballworld.user.data.UserWealthItem;
import com.renralia.ballworld.user.ui.account.activity.UserWealthActivity;
import com.renralia.ballworld.user.ui.account.adapter.WalletDescAdapter;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.UserWealth;
import com.yb.ballworld.baselib.helper.span.TextSpanHelper;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.user.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WalletFragment extends BaseFragment {

    private WalletDescAdapter adapter;

    private ImageView showDesc;
    private TextView tvProgress, tvLevel, tvLevelUp, tvDesc;
    private ImageView ivIcon, ivLevel, ivGif, ivNextLevel, ivWenli;

    private RelativeLayout rlProgress, rlAnimation;

    /**
     * Holds a built but unstarted animation; it is set to null once started, so each animation
     * runs at most once.
     */
    private ValueAnimator animator;

    private View vDescLayout;

    /**
     * True starts the progress animation as soon as it is built; false leaves it pending until the
     * fragment becomes visible.
     */
    private boolean showAni = false;

    public static Fragment newInstance(boolean showAni) {
        Fragment fragment = new WalletFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showAni", showAni);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getArguments() != null) {
            showAni = getArguments().getBoolean("showAni", false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_wallet_fragment_wealth;
    }

    @Override
    protected void initView() {
        showDesc = findViewById(R.id.iv_show_wealth);
        tvProgress = findViewById(R.id.tv_progress);
        tvProgress.setTypeface(TextSpanHelper.getNewNumberFontTypeface());
        ivIcon = findViewById(R.id.iv_wealth_icon);
        ivLevel = findViewById(R.id.iv_wealth_level);
        ivGif = findViewById(R.id.iv_gif_view);
        tvLevel = findViewById(R.id.tv_current_level);
        ivNextLevel = findViewById(R.id.iv_next_level);
        tvLevelUp = findViewById(R.id.tv_level_up);
        rlProgress = findViewById(R.id.rl_progress);
        ivWenli = findViewById(R.id.iv_progress_wenli);
        rlAnimation = findViewById(R.id.rl_progress_ani);
        tvDesc = findViewById(R.id.tv_wealth_desc);
        vDescLayout = findViewById(R.id.v_main_layout);

        RecyclerView tabList = findViewById(R.id.rv_wealth_tab);
        // Three columns with vertical scrolling turned off, so the six entries sit in two fixed
        // rows.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

        };
        tabList.setLayoutManager(manager);

        adapter = new WalletDescAdapter(new ArrayList<>());
        tabList.setAdapter(adapter);

        // Initial state before initData: bar at the minimum width of 8 percent and text "0%".
        ImgLoadUtil.loadOrigin(mContext, R.drawable.xiaoren, ivGif);
        setProgressView(8);
        rlAnimation.setBackgroundResource(R.drawable.bg_wealth_progress_1);
        tvProgress.setText("0%");
    }

    @Override
    public void initVM() {

    }

    @Override
    protected void bindEvent() {
        showDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // vDescLayout is set first, while tvDesc still holds its old visibility, so both
                // views switch the same way; in the other order they would end up opposite.
                vDescLayout.setVisibility(tvDesc.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                tvDesc.setVisibility(tvDesc.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        vDescLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the overlay only hides; showing is done by the icon alone.
                if (tvDesc.getVisibility() == View.VISIBLE) {
                    tvDesc.setVisibility(View.GONE);
                    vDescLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initData() {

        // Any exception is only printed; if initHeader throws, initWealthList does not run and the
        // grid stays empty.
        try {
            initHeader();
            initWealthList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initHeader() {
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            ImgLoadUtil.loadWrapAvatar(mContext, userInfo.getImg(), ivIcon);
        }
        UserWealth userWealth = LoginManager.getUserWealth();
        ImgLoadUtil.loadOrigin(mContext, R.drawable.xr, ivGif);
        if (userWealth != null) {
            ImgLoadUtil.loadWrap(mContext, userWealth.getWealthLevelImg(), ivLevel);
            ImgLoadUtil.loadWrap(mContext, userWealth.getNextWealthLevelImg(), ivNextLevel);

            // 精确1位小数
            float fc = userWealth.getNextWealthLevelDifferExperience() / 100f;
            String value = null;
            try {
                BigDecimal f1 = new BigDecimal(fc);
                value = "" + f1.setScale(1, BigDecimal.ROUND_DOWN).floatValue();
            } catch (Exception e) {
                // Fallback shows the unrounded quotient.
                value = "" + userWealth.getNextWealthLevelDifferExperience() / 100f;
            }
            String tip = "还需要" + value + "财富经验值达到" + (userWealth.getWealthLevel() + 1) + "级";
            // Level 0 gets its own tip, and the progress bar is hidden.
            if (userWealth.getWealthLevel() == 0) {
                tip = "您目前财富经验值为0.0，再有" + value + "财富经验值就能获得直播间特有的财富等级及标识，等你哦！";
                rlProgress.setVisibility(View.GONE);
            } else {
                rlProgress.setVisibility(View.VISIBLE);
                // Above 10 percent the bar animates; at 10 or below only the text is set, and the
                // bar keeps the minimum width from initView.
                if (userWealth.getExperiencePercentage() > 10f) {
                    rlAnimation.setBackgroundResource(R.drawable.bg_wealth_progress);
                    setAnimation(userWealth.getExperiencePercentage());
                } else {
                    tvProgress.setText((int) userWealth.getExperiencePercentage() + "%");
                    ImgLoadUtil.loadOrigin(mContext, R.drawable.xiaoren, ivGif);
                }
            }

            tvLevel.setText("V" + userWealth.getWealthLevel());
            tvLevelUp.setText(tip);
        } else {
            rlProgress.setVisibility(View.GONE);
            ImgLoadUtil.loadOrigin(mContext, R.drawable.xiaoren, ivGif);
        }
    }

    /**
     * Width is dp_194 times progress/100, so 50 gives half of dp_194. Values below 10 are raised
     * to 8 with the texture hidden and the plain background, so a small nonzero bar stays visible.
     */
    private void setProgressView(int progress) {
        ivWenli.setVisibility(View.VISIBLE);
        if (progress < 10) {
            progress = 8;
            ivWenli.setVisibility(View.INVISIBLE);
            rlAnimation.setBackgroundResource(R.drawable.bg_wealth_progress_1);
        } else {
            rlAnimation.setBackgroundResource(R.drawable.bg_wealth_progress);
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlAnimation.getLayoutParams();
        params.width = (int) (getResources().getDimension(R.dimen.dp_194) * ((float) progress / 100));
        rlAnimation.setLayoutParams(params);
    }

    /**
     * 初始化体系数据
     */
    private void initWealthList() {
        List<UserWealthItem> list = new ArrayList<>();

        list.add(new UserWealthItem("赠送礼物", "狂刷礼物 飙升经验", R.drawable.icon_zslw));

        list.add(new UserWealthItem("充值球钻", "充值不停 快感不止", R.drawable.icon_czqz));

        list.add(new UserWealthItem("购买贵族", "贵族尊享 经验加倍", R.drawable.icon_gmgz));
        list.add(new UserWealthItem("贵族礼物", "球钻礼物 增值经验", R.drawable.icon_gzlw));
        list.add(new UserWealthItem("购买定制礼物", "贵族专属 无与伦比", R.drawable.icon_gmdzlw));
        list.add(new UserWealthItem("赠送定制礼物", "拉风炫酷 闪亮登场", R.drawable.icon_zsdzlw));

        adapter.setNewData(list);
    }


    /**
     * 初始化进度动画
     */
    private void setAnimation(float percentage) {
        // Duration scales with the target: 100 percent takes 2500 ms and 40 percent takes 1000 ms.
        animator = ValueAnimator.ofFloat(0, percentage).setDuration((int) ((percentage / 100.0f) * 2500f));
        animator.addUpdateListener((val -> {
            // Updates apply only while the host is a UserWealthActivity that is neither finishing
            // nor destroyed; under any other host the views are not touched.
            if (mContext instanceof UserWealthActivity && !((UserWealthActivity) mContext).isFinishing() && !((UserWealthActivity) mContext).isDestroyed()) {
                float value = (float) val.getAnimatedValue();
                tvProgress.setText((int) value + "%");
                setProgressView((int) value);
            }
        }));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {

            }

            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                // Same host check before the animation figure is set back at the end.
                if (mContext instanceof UserWealthActivity && !((UserWealthActivity) mContext).isFinishing() && !((UserWealthActivity) mContext).isDestroyed()) {
                    ImgLoadUtil.loadOrigin(mContext, R.drawable.xiaoren, ivGif);
                }
            }
        });
        // When showAni is false the animator stays stored, so setUserVisibleHint can start it
        // later.
        if (showAni) {
            animator.start();
            animator = null;
        }
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Starts the pending animation the first time the fragment becomes visible, and only in
        // the showAni-false case.
        if (!showAni && isVisibleToUser && animator != null) {
            animator.start();
            animator = null;
        }
    }
}
