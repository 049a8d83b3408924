/*
 * Base for a small row showing an icon and a count. The subclass supplies the layout, which must
 * contain views with the ids iv_event and tv_count, and setData fills them. The layout is inflated
 * from the constructor, so getLayoutResId runs before any subclass field initialisers and must not
 * depend on them.
 */
package com.yb.ballworld.score.ui.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.yb.ballworld.score.R;

/**
 * 进球(点球|乌龙球)/助攻|黄牌|红牌
 */
public abstract class FootballEventBaseView extends LinearLayout {
    private ImageView ivEvent;
    private TextView tvCount;

    public FootballEventBaseView(Context context) {
        this(context, null);
    }

    public FootballEventBaseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FootballEventBaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(getLayoutResId(), this);
        ivEvent = findViewById(R.id.iv_event);
        tvCount = findViewById(R.id.tv_count);
    }

    /**
     * 设置数据
     *
     * @param type
     * @param count
     */
    public void setData(int type, int count) {
        // The count is shown as e.g. "x3" only when it is above 1; for 1 or less the text view is
        // emptied and removed from the layout.
        ivEvent.setImageResource(imgResId(type));
        if (count > 1) {
            tvCount.setText("x" + count);
            tvCount.setVisibility(VISIBLE);
        } else {
            tvCount.setText("");
            tvCount.setVisibility(GONE);
        }
    }

    /**
     * Maps the event type codes 1 to 11 to their icons and returns 0 for any other code;
     * subclasses can override it to use other icons.
     */
    protected int imgResId(int type) {
        int resId = 0;
        switch (type) {
            case 1:   //进球
                resId = R.drawable.icon_jinqiu_1;
                break;
            case 2:   //点球
                resId = R.drawable.icon_dianqiu_1;
                break;
            case 3:   //点球不进
                resId = R.drawable.icon_dianqiubujin_1;
                break;
            case 4:   //乌龙球
                resId = R.drawable.icon_wulongqiu_1;
                break;
            case 5:   //助攻
                resId = R.drawable.icon_zhugong_1;
                break;
            case 6:   //黄牌
                resId = R.drawable.icon_huangpai_1;
                break;
            case 7:   //红牌
                resId = R.drawable.icon_hngpai_1;
                break;
            case 8:   //换上
                resId = R.drawable.icon_huanren_up;
                break;
            case 9:   //换下
                resId = R.drawable.icon_huanren_down;
                break;
            case 10:  //两黄变红
                resId = R.drawable.icon_liangpai_1;
                break;
            case 11:  //角球
                resId = R.drawable.icon_jiaoqiu_1;
                break;
        }
        return resId;
    }

    protected abstract int getLayoutResId();
}
