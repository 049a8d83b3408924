/*
 * Builds bottom-navigation tab views from MainTab items and restyles them when the selection
 * changes. getView inflates a fresh item showing the normal icon and the name. setSelected, which
 * is also used for reselection, enlarges the icon from 30dp to 40dp, hides the title and swaps in
 * the selected icon, and reverses all three on deselection. A static map caches GIF drawables by
 * resource id behind weak references and is shared by every adapter instance.
 */
package com.pelrorex.renralia.xmsport.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.R;

import com.pelrorex.renralia.xmsport.entity.MainTab;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.widget.TabAdapter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class MainTabAdapter extends TabAdapter<MainTab> {

    /**
     * Static, so entries outlive any single adapter; the weak values let collected GIFs be rebuilt
     * on demand.
     */
    private static Map<Integer, WeakReference<GifDrawable>> map = new HashMap<>();
    private boolean showAnim = false;
    /**
     * Resolved through the imported cn.jzvd R class, not the app's own R, and read once per
     * adapter.
     */
    private final int dp30 = (int) AppUtils.getDimension(R.dimen.dp_30);
    private final int dp40 = (int) AppUtils.getDimension(R.dimen.dp_40);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a new item view.
        View itemView = LayoutInflater.from(AppUtils.getContext()).inflate(com.dq15.app.R.layout.item_main_bot, parent, false);
        if (itemView != null) {
            ImageView ivIcon = itemView.findViewById(com.dq15.app.R.id.iv_item_bot_icon);
            TextView tvTitle = itemView.findViewById(com.dq15.app.R.id.tv_item_bot_title);
            MainTab mainTab = getItem(position);
            if (mainTab != null) {
                try {
                    // The icon is set as a background, so setSelected can replace it with the same
                    // kind of call.
                    ivIcon.setBackgroundResource(mainTab.getNormalImageRes());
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
            // The icon view in item_main_bot must be a GifImageView for this assignment to
            // succeed.
            GifImageView ivIcon = view.findViewById(com.dq15.app.R.id.iv_item_bot_icon);
            TextView tvTitle = view.findViewById(com.dq15.app.R.id.tv_item_bot_title);
            tvTitle.setSelected(isSelected);
            MainTab mainTab = getItem(position);
            if (mainTab != null) {
                // The icon's parent must be a LinearLayout, because its params are cast to that
                // type.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivIcon.getLayoutParams();
                if (isSelected) {
                    params.width = dp40;
                    params.height = dp40;
                    tvTitle.setVisibility(View.GONE);
                    ivIcon.setBackgroundResource(mainTab.getSelectImageRes());
                } else {
                    params.width = dp30;
                    params.height = dp30;
                    tvTitle.setVisibility(View.VISIBLE);
                    ivIcon.setBackgroundResource(mainTab.getNormalImageRes());
                }
                // Reassigning the params requests a new layout pass with the changed size.
                ivIcon.setLayoutParams(params);
            }
        }
    }

    @Override
    public void setReselected(View view, boolean isSelected, int position) {
        // Tapping the current tab again just reapplies the selection styling.
        setSelected(view, isSelected, position);
    }

    private GifDrawable getDrawable(Context context, int resId) {
        WeakReference<GifDrawable> weakReference = map.get(resId);
        GifDrawable drawable = null;
        // A missing entry or a cleared reference both trigger a fresh decode, which is then
        // cached; a decode error is printed and null is returned.
        if (weakReference == null || weakReference.get() == null) {
            try {
                drawable = new GifDrawable(context.getResources(), resId);
                map.put(resId, new WeakReference<>(drawable));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            drawable = weakReference.get();
        }
        return drawable;
    }
}
