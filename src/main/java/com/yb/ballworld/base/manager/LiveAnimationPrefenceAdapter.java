/*
 * Binds each AnimationPreference row of the animation settings popup list. The icon and label take
 * their selected state from the item's show flag, and the label shows its name. The divider under
 * a row is hidden only on the last row.
 */
package com.yb.ballworld.base.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.data.live.data.AnimationPreference;

import java.util.List;

public class LiveAnimationPrefenceAdapter extends BaseQuickAdapter<AnimationPreference, BaseViewHolder> {

    public LiveAnimationPrefenceAdapter(@Nullable List<AnimationPreference> data) {
        super(R.layout.item_pop_window_live_animation, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnimationPreference item, int position) {
        // A null item leaves the row's views untouched.
        if (item == null) {
            return;
        }
        // Only the final position counts as the bottom row. With four rows, position 3 gives 3 < 3
        // false, so its divider is GONE, while positions 0 to 2 keep theirs.
        boolean isBottom = false;
        if (position < getItemCount() - 1) {
            isBottom = false;
        } else {
            isBottom = true;
        }
        ImageView ivIcon = (ImageView) helper.getView(R.id.iv_icon);
        ImageView ivLine = (ImageView) helper.getView(R.id.iv_line);
        TextView tvText = (TextView) helper.getView(R.id.tv_text);
        ivIcon.setSelected(item.isShow());
        tvText.setSelected(item.isShow());
        tvText.setText(item.getName());
        ivLine.setVisibility(isBottom ? View.GONE : View.VISIBLE);
    }
}
