/*
 * Renders a two-team ban/pick header. setMatchInfo fills in the team logos and names and builds
 * four horizontal RecyclerViews: host bans and picks on the left, away bans and picks on the
 * right. updateBanPickRcv then fills them from per-team DotaBanPick records, together with the
 * score, elapsed time, camp-colored name backgrounds and achievement tags. updateBanPickRcv and
 * getAchieveTextView read matchInfo and matchType, which setMatchInfo sets, so setMatchInfo must
 * run first; until it does, updates are ignored.
 */
package com.renralia.ballworld.match.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.mty.codec.binary.StringUtils;
import com.renralia.ballworld.match.model.dota.DotaBanPick;
import com.renralia.ballworld.match.ui.adapter.dota.DotaBanPickRcvAdapter;
import com.renralia.ballworld.match.util.ImgUtil;
import com.renralia.ballworld.match.util.MatchUtil;
import com.yb.ballworld.baselib.data.AchieveEnum;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.common.data.bean.MatchInfo;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.match.R;
import com.yb.ballworld.utils.NumUtil;
import com.yb.ballworld.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class DotaBanPickLayout extends LinearLayout {

    /**
     * Set by setMatchInfo. Its host id decides which DotaBanPick record becomes the left side, and
     * while it is null updateBanPickRcv returns at once.
     */
    private MatchInfo matchInfo;
    private ImageView leftLogoIv;
    private TextView leftNameTv;
    private ImageView rightLogoIv;
    private TextView rightNameTv;
    private TextView leftScoreTv;
    private TextView rightScoreTv;
    private TextView timePlayedTv;
    private RecyclerView leftBanRcv;
    private RecyclerView rightBanRcv;
    private RecyclerView leftPickRcv;
    private RecyclerView rightPickRcv;
    private FlexboxLayout leftFlex;
    private FlexboxLayout rightFlex;

    private DotaBanPickRcvAdapter leftBanRcvAdapter;
    private DotaBanPickRcvAdapter rightBanRcvAdapter;
    private DotaBanPickRcvAdapter leftPickRcvAdapter;
    private DotaBanPickRcvAdapter rightPickRcvAdapter;

    /**
     * These four lists are created once and handed to the adapters in setMatchInfo.
     * updateBanPickRcv changes their contents with clear and addAll rather than replacing the list
     * objects.
     */
    private final List<String> leftBanList = new ArrayList<>();
    private final List<String> rightBanList = new ArrayList<>();
    private final List<String> leftPickList = new ArrayList<>();
    private final List<String> rightPickList = new ArrayList<>();
    /**
     * Copied from matchInfo and passed to MatchUtil.getCampColor, so camp colors depend on the
     * game. It stays 0 until setMatchInfo runs.
     */
    private int matchType = 0;

    public DotaBanPickLayout(Context context) {
        super(context);
        init();
    }

    public DotaBanPickLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DotaBanPickLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the header layout into this view and caches its children. Every constructor calls
     * it, so the fields are assigned before any public method can run.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.match_header_dota_outs_banpick, this);
        leftLogoIv = findViewById(R.id.iv_left_team_logo);
        leftNameTv = findViewById(R.id.tv_left_team_name);
        rightLogoIv = findViewById(R.id.iv_right_team_logo);
        rightNameTv = findViewById(R.id.tv_right_team_name);
        leftScoreTv = findViewById(R.id.tv_left_score);
        rightScoreTv = findViewById(R.id.tv_right_score);
        timePlayedTv = findViewById(R.id.tv_match_time);
        leftBanRcv = findViewById(R.id.rcv_left_ban);
        rightBanRcv = findViewById(R.id.rcv_right_ban);
        leftPickRcv = findViewById(R.id.rcv_left_pick);
        rightPickRcv = findViewById(R.id.rcv_right_pick);
        leftFlex = findViewById(R.id.fl_left_achieve);
        rightFlex = findViewById(R.id.fl_right_achieve);
    }

    public void setMatchInfo(MatchInfo matchInfo) {
        if (matchInfo == null) {
            return;
        }
        this.matchInfo = matchInfo;
        matchType = matchInfo.getMatchType();
        ImgLoadUtil.loadOriginTeamLogo(getContext(), matchInfo.getHostLogo(), leftLogoIv);
        leftNameTv.setText(matchInfo.getHostName());
        ImgLoadUtil.loadOriginTeamLogo(getContext(), matchInfo.getAwayLogo(), rightLogoIv);
        rightNameTv.setText(matchInfo.getAwayName());
        // Ban slot count depends on the game: MatchEnum.DOTA gives 7, MatchEnum.KOG gives 4 and
        // any other type gives 5. The pick rows always use 5.
        int banCount = 5;
        if (matchType == MatchEnum.DOTA.code) {
            banCount = 7;
        } else if (matchType == MatchEnum.KOG.code) {
            banCount = 4;
        }
        // Calling setMatchInfo again builds fresh adapters over the same backing lists, so entries
        // already loaded are passed to the new adapters.
        leftBanRcvAdapter = new DotaBanPickRcvAdapter(getContext(), leftBanList, true, banCount);
        leftBanRcv.setAdapter(leftBanRcvAdapter);
        // The left lists use a reversed layout, which puts the first item at the right edge. This
        // mirrors the right-side lists, which start at the left edge.
        leftBanRcv.setLayoutManager(new LinearLayoutManager(getContext(), HORIZONTAL, true));

        rightBanRcvAdapter = new DotaBanPickRcvAdapter(getContext(), rightBanList, true, banCount);
        rightBanRcv.setAdapter(rightBanRcvAdapter);
        rightBanRcv.setLayoutManager(new LinearLayoutManager(getContext(), HORIZONTAL, false));

        leftPickRcvAdapter = new DotaBanPickRcvAdapter(getContext(), leftPickList, false, 5);
        leftPickRcv.setAdapter(leftPickRcvAdapter);
        leftPickRcv.setLayoutManager(new LinearLayoutManager(getContext(), HORIZONTAL, true));

        rightPickRcvAdapter = new DotaBanPickRcvAdapter(getContext(), rightPickList, false, 5);
        rightPickRcv.setAdapter(rightPickRcvAdapter);
        rightPickRcv.setLayoutManager(new LinearLayoutManager(getContext(), HORIZONTAL, false));
    }

    /**
     * Each record whose team id equals the host id becomes the left side, and every other record
     * becomes the right side. If several records fall on one side, the last one in the list wins.
     */
    public void updateBanPickRcv(List<DotaBanPick> banPickList) {
        if (banPickList == null || banPickList.isEmpty() || matchInfo == null) {
            return;
        }
        DotaBanPick hostBanPick = null;
        DotaBanPick awayBanPick = null;
        for (DotaBanPick banPick : banPickList) {
            if (StringUtils.equals(banPick.getTeamId(), matchInfo.getHostId())) {
                hostBanPick = banPick;
            } else {
                awayBanPick = banPick;
            }
        }
        // A missing side gets an empty DotaBanPick so the score, camp and detail reads below still
        // work, but only a real record sets the elapsed time. When both records exist, the away
        // record's time is written last and is the one shown.
        if (hostBanPick == null) {
            hostBanPick = new DotaBanPick();
        } else {
            timePlayedTv.setText(NumUtil.formatTimePlayed2(hostBanPick.getTimePlayed()));
        }
        if (awayBanPick == null) {
            awayBanPick = new DotaBanPick();
        } else {
            timePlayedTv.setText( NumUtil.formatTimePlayed2(awayBanPick.getTimePlayed()));
        }
        leftScoreTv.setText(String.valueOf(hostBanPick.getScore()));
        rightScoreTv.setText(String.valueOf(awayBanPick.getScore()));
        int hostCamp = hostBanPick.getCamp();
        int awayCamp = awayBanPick.getCamp();
        // Name backgrounds use the camp color with a corner value of 3. If ImgUtil returns null,
        // the label keeps its previous background.
        GradientDrawable leftDrawable = ImgUtil.getCornerDrawable(MatchUtil.getCampColor(matchType, hostCamp), 3);
        GradientDrawable rightDrawable = ImgUtil.getCornerDrawable(MatchUtil.getCampColor(matchType, awayCamp), 3);
        if (null != leftDrawable) {
            leftNameTv.setBackground(leftDrawable);
        }
        if (null != rightDrawable) {
            rightNameTv.setBackground(rightDrawable);
        }
        DotaBanPick.BanPick hostBanPickDetail = hostBanPick.getBanPick();
        if (hostBanPickDetail != null) {
            // If the record's ban or pick list is null, the entries already shown stay in place
            // instead of being cleared.
            if (leftBanRcvAdapter != null && hostBanPickDetail.getTeamSmallBanList() != null) {
                leftBanList.clear();
                leftBanList.addAll(hostBanPickDetail.getTeamSmallBanList());
                leftBanRcvAdapter.notifyDataSetChanged();
            }
            if (leftPickRcvAdapter != null && hostBanPickDetail.getTeamSmallPickList() != null) {
                leftPickList.clear();
                leftPickList.addAll(hostBanPickDetail.getTeamSmallPickList());
                leftPickRcvAdapter.notifyDataSetChanged();
            }
        }
        DotaBanPick.BanPick awayBanPickDetail = awayBanPick.getBanPick();
        if (awayBanPickDetail != null) {
            if (rightBanRcvAdapter != null && awayBanPickDetail.getTeamSmallBanList() != null) {
                rightBanList.clear();
                rightBanList.addAll(awayBanPickDetail.getTeamSmallBanList());
                rightBanRcvAdapter.notifyDataSetChanged();
            }
            if (rightPickRcvAdapter != null && awayBanPickDetail.getTeamSmallPickList() != null) {
                rightPickList.clear();
                rightPickList.addAll(awayBanPickDetail.getTeamSmallPickList());
                rightPickRcvAdapter.notifyDataSetChanged();
            }
        }
        // Achievement tags are rebuilt from scratch on each call, so a null or empty list leaves
        // the container empty. Each code is turned into text by AchieveEnum.getDesc and colored by
        // that team's camp.
        leftFlex.removeAllViews();
        List<Integer> hostAchieveList = hostBanPick.getAchieveList();
        if (hostAchieveList != null && !hostAchieveList.isEmpty()) {
            for (Integer achieve : hostAchieveList) {
                leftFlex.addView(getAchieveTextView(AchieveEnum.getDesc(achieve), hostCamp));
            }
        }
        rightFlex.removeAllViews();
        List<Integer> awayAchieveList = awayBanPick.getAchieveList();
        if (awayAchieveList != null && !awayAchieveList.isEmpty()) {
            for (Integer achieve : awayAchieveList) {
                rightFlex.addView(getAchieveTextView(AchieveEnum.getDesc(achieve), awayCamp));
            }
        }
    }

    /**
     * Builds one achievement tag. It inflates the tag layout with no parent, takes its TextView,
     * and passes it to ViewUtil.removeViewFormParent before returning it, because Android's
     * addView rejects a view that still has a parent. The tag gets a camp-colored background with
     * a corner value of 2 when ImgUtil returns one.
     */
    private TextView getAchieveTextView(String text, int camp) {
        View view = View.inflate(getContext(), R.layout.match_layout_achieve, null);
        TextView tv = view.findViewById(R.id.tv_dota_achieve_host);
        tv.setText(text);
        ViewUtil.removeViewFormParent(tv);
        GradientDrawable drawable = ImgUtil.getCornerDrawable(MatchUtil.getCampColor(matchType, camp), 2);
        if (null != drawable) {
            tv.setBackground(drawable);
        }
        return tv;
    }

}
