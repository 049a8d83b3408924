/*
 * Builds skinnable bottom-navigation tab views from MainTab items. Every icon is loaded through
 * SkinCompatResources with the stored context, so the active skin decides which drawable appears.
 * getView gives the tab at position 2 a 44dp icon with no margin, and every other tab a 30dp icon
 * pushed down by a 16dp top margin. setSelected, which is reused for reselection, changes only the
 * icon image and the title's selected state, so the sizes set in getView are kept.
 */
package com.pelrorex.renralia.xmsport.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.R;

import com.github.skin.support.content.res.SkinCompatResources;
import com.pelrorex.renralia.xmsport.entity.MainTab;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.widget.TabAdapter;

/**
 * @Description 支持换肤的底部标签适配器
 */
public class MainTabAdapterNews extends TabAdapter<MainTab> {

    /**
     * Dimensions come from the cn.jzvd R class and are read once per adapter.
     */
    private final int dp30 = (int) AppUtils.getDimension(R.dimen.dp_30);
    private final int dp44 = (int) AppUtils.getDimension(R.dimen.dp_44);
    private final int dp16 = (int) AppUtils.getDimension(R.dimen.dp_16);

    /**
     * Context passed to every skin-aware drawable lookup.
     */
    private Context mContext;

    public MainTabAdapterNews(Context context) {
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused; every call inflates a new item_main_bot_news view.
        View itemView = LayoutInflater.from(AppUtils.getContext()).inflate(com.dq15.app.R.layout.item_main_bot_news, parent, false);
        if (itemView != null) {
            ImageView ivIcon = itemView.findViewById(com.dq15.app.R.id.iv_item_bot_icon);
            TextView tvTitle = itemView.findViewById(com.dq15.app.R.id.tv_item_bot_title);
            MainTab mainTab = getItem(position);
            if (mainTab != null) {
                try {
                    // The icon's parent must be a FrameLayout, because its params are cast to that
                    // type.
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivIcon.getLayoutParams();
                    // Index 2 is the third tab, and it alone is drawn at 44dp flush with the top;
                    // the other tabs sit 16dp lower at 30dp.
                    if (position == 2) {
                        params.height = dp44;
                        params.width = dp44;
                        params.setMargins(0, 0, 0, 0);
                    } else {
                        params.height = dp30;
                        params.width = dp30;
                        params.setMargins(0, dp16, 0, 0);
                    }
                    ivIcon.setLayoutParams(params);
                    ivIcon.setImageDrawable(SkinCompatResources.getDrawable(mContext, mainTab.getNormalImageRes()));
                    tvTitle.setText(mainTab.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return itemView;
    }

    @Override
    public void setSelected(View view, boolean isSelected, int position) {
        if (view != null) {
            ImageView ivIcon = view.findViewById(com.dq15.app.R.id.iv_item_bot_icon);
            TextView tvTitle = view.findViewById(com.dq15.app.R.id.tv_item_bot_title);
            tvTitle.setSelected(isSelected);
            MainTab mainTab = getItem(position);
            if (mainTab != null) {
                // Only the drawable changes here, so the enlarged size at position 2 survives
                // selection changes.
                if (isSelected) {
                    ivIcon.setImageDrawable(SkinCompatResources.getDrawable(mContext, mainTab.getSelectImageRes()));
                } else {
                    ivIcon.setImageDrawable(SkinCompatResources.getDrawable(mContext, mainTab.getNormalImageRes()));
                }
            }
        }
    }

    @Override
    public void setReselected(View view, boolean isSelected, int position) {
        setSelected(view, isSelected, position);
    }

}
