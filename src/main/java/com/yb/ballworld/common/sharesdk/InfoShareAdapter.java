/*
 * Grid adapter for InfoShareDialog that maps each option id to an icon and label: 1 to 5 are the
 * social targets, 6 face to face, 7 copy, 11 the more entry, and any other id a test entry. The
 * root view of each cell is registered for child clicks so the dialog's listener sees taps, and
 * the final cell is padded at the bottom.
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

public class InfoShareAdapter extends BaseQuickAdapter<InfoShareBean, BaseViewHolder> {


    public InfoShareAdapter(@Nullable List<InfoShareBean> data) {
        super(R.layout.item_share_item_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoShareBean item, int position) {
        // Null entries return early, leaving the reused cell untouched.
        if (item == null) {
            return;
        }
        final int id = item.getId();
        final ImageView ivShareIcon = helper.getView(R.id.iv_info_share_icon);
        final TextView tvShareType =  helper.getView(R.id.tv_info_share_type);
        // Registers the root view so the dialog's item-child listener fires with this view's id,
        // which it checks before acting.
        helper.addOnClickListener(R.id.ll_share_root_view);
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
                ivShareIcon.setBackgroundResource(R.drawable.mian);
                tvShareType.setText(BaseCommonConstant.Face_To_Face);
                break;
            case 7:
                ivShareIcon.setBackgroundResource(R.drawable.icon_info_share_copy);
                tvShareType.setText(BaseCommonConstant.Copy);
                break;
            case 11:
                ivShareIcon.setBackgroundResource(R.drawable.icon_info_share_more);
                tvShareType.setText(BaseCommonConstant.More);
                break;
            // Any unlisted id still sets both icon and label, reusing the zone icon with a test
            // label, so the cell never keeps what a reused holder showed before.
            default:
                ivShareIcon.setBackgroundResource(R.drawable.icon_info_share_zone);
                tvShareType.setText(BaseCommonConstant.Test_shareSDK);
                break;
        }
        final View rootView = helper.getView(R.id.ll_share_root_view);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        // With InfoShareDialog's six items only position 5 gets 20dp; every other position is set
        // back to 0 because a reused holder may carry the margin from an earlier last position.
        if (position == getItemCount() - 1) {
            params.bottomMargin = DensityUtil.dp2px(20);
        } else {
            params.bottomMargin = 0;
        }
    }
}
