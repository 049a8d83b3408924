/*
 * Binds each share option to a grid cell, choosing the icon and label from the option's numeric
 * id. Ids 1 to 5 are the social targets and 6 is the save entry. The cell's root view is
 * registered as a child-click target so the owning dialog's item-child listener receives taps, and
 * the last cell gets extra bottom spacing.
 */
package com.yb.ballworld.common.sharesdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.yb.ballworld.baselib.R;

import java.util.List;

public class FootballBattleShareAdapter extends BaseQuickAdapter<InfoShareBean, BaseViewHolder> {


    public FootballBattleShareAdapter(@Nullable List<InfoShareBean> data) {
        super(R.layout.item_share_item_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoShareBean item, int position) {
        // Null entries return early, leaving the reused cell as it was.
        if (item == null) {
            return;
        }
        final int id = item.getId();
        final ImageView ivShareIcon = helper.getView(R.id.iv_info_share_icon);
        final TextView tvShareType = helper.getView(R.id.tv_info_share_type);
        // Makes the dialog's setOnItemChildClickListener fire with this view, whose id the dialog
        // checks before acting.
        helper.addOnClickListener(R.id.ll_share_root_view);
        // There is no default branch, so an id outside 1 to 6 sets neither icon nor text and the
        // holder keeps what it last showed.
        switch (id) {
            case 1:
                ivShareIcon.setBackgroundResource(R.drawable.icon_info_share_weixin);
                tvShareType.setText(BaseCommonConstant.We_Chat_Friend);
                break;
            case 2:
                ivShareIcon.setBackgroundResource(R.drawable.icon_info_share_friend_circle);
                tvShareType.setText(BaseCommonConstant.We_Chat_Circle);
                break;
            case 3:
                ivShareIcon.setBackgroundResource(R.drawable.icon_info_share_qq);
                tvShareType.setText(BaseCommonConstant.Qq_Friend);
                break;
            case 4:
                ivShareIcon.setBackgroundResource(R.drawable.icon_info_share_zone);
                tvShareType.setText(BaseCommonConstant.Qq_Space);
                break;
            case 5:
                ivShareIcon.setBackgroundResource(R.drawable.icon_info_share_weibo);
                tvShareType.setText(BaseCommonConstant.Sina_WeiBo);
                break;
            case 6:
                ivShareIcon.setBackgroundResource(R.drawable.ic_football_battle_img_save);
                tvShareType.setText(BaseCommonConstant.Save);
                break;
        }
        final View rootView = helper.getView(R.id.ll_share_root_view);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        // The else branch is needed because holders are reused: with four items only position 3
        // gets 20dp, and a holder moved from position 3 to position 0 has its margin reset to 0.
        if (position == getItemCount() - 1) {
            params.bottomMargin = DensityUtil.dp2px(20);
        } else {
            params.bottomMargin = 0;
        }
    }
}
