/*
 * Shows one football player in a lineup: avatar, shirt number on a light or dark badge, name, and
 * rows of small event icons above and below. The layout is inflated once at construction and its
 * child views are cached, so setData can be called repeatedly; each call clears the previous icons
 * before building new ones. Icons come from a '^'-separated list of per-type counts in the bean's
 * events string. Types 1–5 go to the bottom row and higher types to the top row, each row shows at
 * most four icons, and imgResId picks the drawable for each type.
 */
package com.yb.ballworld.score.ui.detail.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.scorenet.sncomponent.loglib.Logan;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.yb.ballworld.baselib.api.data.MatchLineupItemBean;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 足球球员视图
 */
public class FootballPlayerView extends LinearLayout {

    private static final String TAG = "FootballPlayerView";

    private AppCompatImageView ivAvatar;
    private View vNumBg;
    private TextView tvNum;
    private LinearLayout llTopEvents;
    private LinearLayout llBottomEvents;
    private TextView tvName;

    /**
     * Shared LayoutParams slot. setData replaces it with a fresh object for every icon before use,
     * so no two icons share one params instance and each keeps its own margins.
     */
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    public FootballPlayerView(Context context) {
        this(context, null);
    }

    public FootballPlayerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FootballPlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_football_player, this);

        ivAvatar = findViewById(R.id.ivAvatar);
        vNumBg = findViewById(R.id.vNumBg);
        tvNum = findViewById(R.id.tvNum);
        llTopEvents = findViewById(R.id.llTopEvents);
        llBottomEvents = findViewById(R.id.llBottomEvents);
        tvName = findViewById(R.id.tvName);


        // Emptying both rows right after inflation means they hold only icons that setData adds.
        llTopEvents.removeAllViews();
        llBottomEvents.removeAllViews();
    }
    /**
     * Icons built during the current setData call, kept apart per row until the four-icon limit is
     * applied.
     */
    List<ImageView> topImageViews = new ArrayList<>();
    List<ImageView> bottomImageViews = new ArrayList<>();
    /**
     * The bean must be non-null. isDark picks a black badge with a white number; otherwise the
     * badge is white with a black number. Example: events "x^1^0^2^0^0^0^1" splits into eight
     * entries. Entry 1 yields one type-1 icon and entry 3 yields two type-3 icons, all in the
     * bottom row, while entry 7 yields one type-7 icon in the top row.
     */
    public void setData(MatchLineupItemBean bean, boolean isDark) {
        // Clearing the lists and both containers first keeps icons from an earlier call from
        // piling up when the view is reused.
        topImageViews.clear();
        bottomImageViews.clear();
        llTopEvents.removeAllViews();
        llBottomEvents.removeAllViews();

        ImgLoadUtil.loadWrapAvatar(getContext(),bean.getPicUrl(), ivAvatar);
        if (isDark) {
            vNumBg.setBackgroundResource(R.drawable.bg_circle_black);
            tvNum.setTextColor(Color.parseColor("#ffffff"));
        } else {
            vNumBg.setBackgroundResource(R.drawable.bg_circle_white);
            tvNum.setTextColor(Color.parseColor("#000000"));
        }
        tvNum.setText(bean.getShirtNumber());
        tvName.setText(bean.getPlayerName());

        // events: counts per event type separated by '^', the first entry is skipped
        String giftsData = bean.getEvents();
        // A string without any '^' produces no icons, even if it holds a number.
        if (!TextUtils.isEmpty(giftsData) && giftsData.contains("^")) {
            String[] numArray = giftsData.split("\\^");
            Logan.i(TAG, "setGiftsData: ----》》 " + numArray.length);
            for (int type = 0; type < numArray.length; type++) {
                if (type != 0) {
                    Logan.i(TAG, "setGiftsData: " + numArray[type]);
                    int count = 0;
                    try {
                        // A non-numeric or empty entry leaves count at 0, so that type adds no
                        // icons and parsing of the remaining entries continues.
                        count = Integer.parseInt(numArray[type]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    for (int index = 0; index < count; index++) {
                        ImageView iv = new ImageView(getContext());
                        iv.setImageResource(imgResId(type));
                        // Types 1 through 5 fill the bottom row; type 6 and above fill the top
                        // row.
                        if (type <= 5) {
                            bottomImageViews.add(iv);
                        } else {
                            topImageViews.add(iv);
                        }
                    }
                }
            }
        }
        // Caps the bottom row at four icons; any extra icons built above are dropped. The first
        // icon gets no margin and each later one a 2dp left gap, so three icons get gaps of 0, 2
        // and 2 dp.
        int beFo = bottomImageViews.size() < 4 ? bottomImageViews.size() : 4;
        for (int i = 0; i < beFo; i++) {
            params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (i == 0) {
                params.setMargins(0, 0, 0, 0);
            } else {
                params.setMargins(DensityUtil.dp2px(2), 0, 0, 0);
            }
            ImageView iv = bottomImageViews.get(i);
            iv.setLayoutParams(params);
            llBottomEvents.addView(iv);
        }

        // The top row gets the same four-icon cap and 2dp spacing.
        int topFo = topImageViews.size() < 4 ? topImageViews.size() : 4;
        for (int i = 0; i < topFo; i++) {
            params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (i == 0) {
                params.setMargins(0, 0, 0, 0);
            } else {
                params.setMargins(DensityUtil.dp2px(2), 0, 0, 0);
            }
            ImageView iv = topImageViews.get(i);
            iv.setLayoutParams(params);
            llTopEvents.addView(iv);
        }
    }

    /**
     * Maps an event index from the events string to its drawable. Indices 0–10 each have their own
     * drawable; any other index falls back to the icon_jinqiu_2 mipmap.
     */
    private int imgResId(int type) {
        int imgResId = R.mipmap.icon_jinqiu_2;
        switch (type) {
            case 0:
                imgResId = R.drawable.ic_football_jiaoq;
                break;
            case 1:
                imgResId = R.drawable.ic_football_jinq_1;
                break;
            case 2:
                imgResId = R.drawable.ic_football_wul;
                break;
            case 3:
                imgResId = R.drawable.ic_football_dq;
                break;
            case 4:
                imgResId = R.drawable.ic_football_faq;
                break;
            case 5:
                imgResId = R.drawable.ic_football_zhug;
                break;
            case 6:
                imgResId = R.drawable.ic_football_hongp;
                break;
            case 7:
                imgResId = R.drawable.ic_football_huangp;
                break;
            case 8:
                imgResId = R.drawable.ic_football_huans;
                break;
            case 9:
                imgResId = R.drawable.ic_football_huanx;
                break;
            case 10:
                imgResId = R.drawable.ic_football_hongh;
                break;
        }

        return imgResId;
    }
}
