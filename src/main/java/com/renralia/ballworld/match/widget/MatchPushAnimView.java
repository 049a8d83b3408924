/*
 * Shows match event popups as a stack of cards. addMatchPush queues events, and a Handler runnable
 * takes one every 500 ms, builds a card for it and adds it to a vertical container. Each card's
 * AnimatorSet waits 3.5 s, shrinks the card and slides it up over 400 ms, then removes it. The set
 * is kept as the card's tag so an evicted card's animation can be cancelled. Tapping the container
 * opens the detail screen for the latest event's game type. While the app is in front, sound and
 * vibration follow the notice settings. clear drops the queue, handler and runnable, after which
 * addMatchPush does nothing.
 */
package com.renralia.ballworld.match.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.skin.support.content.res.SkinCompatResources;
import com.renralia.ballworld.match.model.MatchPushEvent;
import com.renralia.ballworld.match.ui.activity.CsDetailESportsActivity;
import com.renralia.ballworld.match.ui.activity.DotaDetailESportsActivity;
import com.renralia.ballworld.match.ui.activity.KogDetailESportsActivity;
import com.renralia.ballworld.match.ui.activity.LolDetailESportsActivity;
import com.renralia.ballworld.match.util.MatchUtil;
import com.yb.ballworld.baselib.data.AchieveEnum;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.manager.MatchNoticeManager;
import com.yb.ballworld.match.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事动画推送view
 */
public class MatchPushAnimView extends FrameLayout {
    /**
     * Pending events, with the next one to show at index 0.
     */
    private List<MatchPushEvent> eventList;
    /**
     * The no-argument Handler binds to the looper of the thread that builds this view, so the
     * runnable runs on that thread.
     */
    private Handler handler;
    private Runnable runnable;
    private LinearLayout contentLl;
    /**
     * Kept for launching detail activities from the click listener.
     */
    private Context context;

    public MatchPushAnimView(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public MatchPushAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public MatchPushAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.common_layout_float_window, this, true);
        contentLl = findViewById(R.id.ll_anim_content);
        // LayoutTransition animates each card as it is added to or removed from the container.
        contentLl.setLayoutTransition(new LayoutTransition());

        eventList = new ArrayList<>();
        handler = new Handler();
        // Shows the head event, then reposts itself. The chain stops on the run that takes the
        // last queued event.
        runnable = () -> {
            // The head event is shown before it is removed. The run that takes the last event does
            // not repost, which lets addMatchPush restart the chain.
            if (eventList != null && !eventList.isEmpty()) {
                startTask(eventList.get(0));
                eventList.remove(0);
                if (!eventList.isEmpty()) {
                    handler.postDelayed(runnable, 500);
                }
            }
        };
    }

    public void addMatchPush(List<MatchPushEvent> list) {
        // After clear, handler and runnable are null, so every later call returns here.
        if (list == null || list.isEmpty() || eventList == null || handler == null || runnable == null) {
            return;
        }
        for (MatchPushEvent data : list) {
            eventList.add(data);
            // The chain is posted only when the queue goes from empty to one item; otherwise the
            // running chain picks the new events up. Adding three events to an empty queue shows
            // them at about 500, 1000 and 1500 ms, and the chain then stops.
            if (eventList.size() == 1) {
                handler.postDelayed(runnable, 500);
            }
        }
    }

    public void clear() {
        if (eventList != null) {
            eventList.clear();
        }
        if (handler != null) {
            // Removing pending callbacks stops the chain. Nulling the fields makes clear one-way
            // for this view.
            handler.removeCallbacks(runnable);
            handler = null;
            runnable = null;
        }
    }

    private void startTask(MatchPushEvent data) {
        if (data == null || contentLl == null) {
            return;
        }
        View view = getAnimView(data);
        // 当动画堆叠大于3个，最底层动画直接结束
        if (contentLl.getChildCount() >= 4) {
            View childAt = contentLl.getChildAt(0);
            contentLl.removeView(childAt);
            Object tag = childAt.getTag();
            if (tag instanceof AnimatorSet) {
                AnimatorSet animatorSet = (AnimatorSet) tag;
                animatorSet.cancel();
            }
        }
        contentLl.addView(view);
        // The listener is replaced for every shown event, so a tap anywhere in the container opens
        // the most recent event's match.
        contentLl.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Intent intent = null;
                // Game types other than these four leave intent null, and the tap does nothing.
                if (data.getMatchType() == MatchEnum.CS.code) {
                    intent = new Intent(context, CsDetailESportsActivity.class);
                } else if (data.getMatchType() == MatchEnum.DOTA.code) {
                    intent = new Intent(context, DotaDetailESportsActivity.class);
                } else if (data.getMatchType() == MatchEnum.KOG.code) {
                    intent = new Intent(context, KogDetailESportsActivity.class);
                } else if (data.getMatchType() == MatchEnum.LOL.code) {
                    intent = new Intent(context, LolDetailESportsActivity.class);
                }
                if (intent != null) {
                    intent.putExtra("matchId", data.getMatchId());
                    intent.putExtra("battleId", "");
                    // NEW_TASK lets startActivity work even when the stored context is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
        // In the background the card is still added, but no sound or vibration plays.
        if (!AppContext.isFrontRunning()) {
            return;
        }
        //是否需要声音提醒
        if (MatchNoticeManager.getSoundNotice()) {
            startRing();
        }
        //是否需要震动提醒
        if (MatchNoticeManager.getVibrateNotice()) {
            startVibrator();
        }
    }

    @NonNull
    private View getAnimView(MatchPushEvent data) {
        // Inflated without a parent; addView in startTask gives the card the container's layout
        // params.
        View view = View.inflate(getContext(), R.layout.common_layout_anim_push, null);
        ImageView matchLogoIv = view.findViewById(R.id.iv_anim_match_logo);
        TextView hostNameTv = view.findViewById(R.id.tv_anim_host_name);
        TextView awayNameTv = view.findViewById(R.id.tv_anim_away_name);
        TextView hostScoreTv = view.findViewById(R.id.tv_anim_host_score);
        TextView awayScoreTv = view.findViewById(R.id.tv_anim_away_score);
        ImageView eventIconIv = view.findViewById(R.id.iv_anim_event_icon);
        TextView eventNameTv = view.findViewById(R.id.tv_anim_event_name);
        TextView eventTeamTv = view.findViewById(R.id.tv_anim_event_team);
        TextView firstGetTv = view.findViewById(R.id.tv_anim_first_get);
        LinearLayout contentViewLl = view.findViewById(R.id.ll_root);
        ImageView animIv1 = view.findViewById(R.id.iv_anim_1);
        ImageView animIv2 = view.findViewById(R.id.iv_anim_2);

        // SkinCompatResources supplies these drawables and the color, so the card follows the
        // active skin.
        contentViewLl.setBackground(SkinCompatResources.getDrawable(getContext(), R.drawable.match_img_push_event));
        animIv1.setImageDrawable(SkinCompatResources.getDrawable(getContext(), R.drawable.match_img_anim_alpha_2));
        animIv2.setImageDrawable(SkinCompatResources.getDrawable(getContext(), R.drawable.match_img_anim_alpha_2));
        firstGetTv.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_skin_push));

        hostNameTv.setText(data.getHostName());
        awayNameTv.setText(data.getAwayName());
        hostScoreTv.setText(String.valueOf(data.getHostScore()));
        awayScoreTv.setText(String.valueOf(data.getAwayScore()));

        int matchType = data.getMatchType();
        int type = data.getType();
        int team = data.getTeam();
        // This switch has no default, so other game types keep the logo set in the layout.
        switch (MatchEnum.typeOfValue(data.getMatchType())) {
            case LOL:
                matchLogoIv.setImageResource(R.drawable.logo_lol);
                break;
            case DOTA:
                matchLogoIv.setImageResource(R.drawable.logo_dota);
                break;
            case CS:
                matchLogoIv.setImageResource(R.drawable.logo_csgo);
                break;
            case KOG:
                matchLogoIv.setImageResource(R.drawable.logo_kog);
                break;
        }
        // A non-positive id means there is no icon for this event type, and the icon view is
        // hidden.
        int eventIcon = MatchUtil.getESportPushImg(matchType, type);
        if (eventIcon > 0) {
            eventIconIv.setImageResource(eventIcon);
        } else {
            eventIconIv.setVisibility(GONE);
        }
        eventNameTv.setText(AchieveEnum.getDesc(type));
        // Team 1 marks the host as the scoring side. Any other value is treated as away, and the
        // opposite side's name and score are dimmed to half-transparent white.
        if (team == 1) {
            eventTeamTv.setText(data.getHostName());
            awayNameTv.setTextColor(0x80ffffff);
            awayScoreTv.setTextColor(0x80ffffff);
        } else {
            eventTeamTv.setText(data.getAwayName());
            hostNameTv.setTextColor(0x80ffffff);
            hostScoreTv.setTextColor(0x80ffffff);
        }

        // The animation starts here, before the card is added, so the 3.5 s delay counts from when
        // the card is built.
        startScaleAnim(view);
        return view;
    }

    private void startScaleAnim(View view) {
        // 内容view的缩放和位移动画
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 0.3f);
        ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(view, "translationY", -400f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setStartDelay(3500);
        animatorSet.setDuration(400);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (contentLl != null) {
                    contentLl.removeView(view);
                }
            }
        });
        animatorSet.playTogether(scaleXAnim, translationYAnim);
        animatorSet.start();
        // startTask reads this tag to cancel the animation of a card evicted from a full stack.
        view.setTag(animatorSet);
    }

    /**
     * 提示音
     */
    private void startRing() {
        try {
            // MediaPlayer.create returns null when it cannot prepare the sound. Releasing on
            // completion frees each player once it finishes.
            @SuppressLint("ResourceType") MediaPlayer mp = MediaPlayer.create(AppUtils.getContext(), R.raw.f_goal_);
            if (mp != null){
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * 震动提示
     */
    @SuppressLint("MissingPermission")
    private void startVibrator() {
        try {
            // Any exception, including a missing vibrator service, is printed and ignored. The
            // buzz lasts 300 ms.
            Vibrator vibrator = (Vibrator) AppUtils.getContext().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(300);  //震动300毫秒
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
