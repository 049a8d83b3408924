/*
 * Binds one chat text colour option per list row. A label tells which user group the colour
 * belongs to, and two CircleTextViews are filled with the option's colour value. The second one is
 * shown only when the item is marked as clicked. The isVip flag picks between the two labelling
 * schemes in convert.
 */
package com.yb.ballworld.baselib.base.adapter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.data.match.ChatTxtColor;
import com.yb.ballworld.baselib.widget.CircleTextView;

import java.util.List;

public class LiveChatColorAdapter extends BaseQuickAdapter<ChatTxtColor.ColorList, BaseViewHolder>{
   /**
    * setVip does not rebind rows, so a change shows only once rows are bound again.
    */
   private boolean isVip = false;

    public LiveChatColorAdapter(@Nullable List<ChatTxtColor.ColorList> data) {
        super(R.layout.chat_txt_color, data);
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatTxtColor.ColorList item,int pos) {
        String freeTip = mContext.getString(R.string.free);
        // In this mode the label is the item's nobility text, falling back to the free text when
        // it is null or empty.
        if (isVip){
            //展示贵族
            String nobility = item.getNobility();
            if (TextUtils.isEmpty(nobility)){
                helper.setText(R.id.tv_chat_txt_color, freeTip);
            }else {
                helper.setText(R.id.tv_chat_txt_color, nobility);
            }
        }else {
            //2-vip 3-贵族 其他-免费
            int groupKey = item.getGroupKey();
            String colorType = null;
            // groupKey 2 gives the vip label, 3 the nobility label, and any other value, including
            // 0, gives free.
            switch (groupKey){
                case 2:
                    colorType = mContext.getString(R.string.user_vip);
                    break;
                case 3:
                    colorType = mContext.getString(R.string.user_nobility);
                    break;
                default:
                    colorType = mContext.getString(R.string.free);
                    break;
            }
            helper.setText(R.id.tv_chat_txt_color, colorType);
        }
        CircleTextView bg = helper.getView(R.id.tv_chat_txt_color);
        bg.setCircleBackGroundColor(item.getValue());
        bg.setWidthRadius(true);

        CircleTextView selectBg = helper.getView(R.id.tv_chat_txt_select);
        selectBg.setCircleBackGroundColor(item.getValue());
        // Uses system display metrics; with density 3.0 the radius is 3.0 × 2.5 + 0.5 = 8.0
        // pixels.
        float density = Resources.getSystem().getDisplayMetrics().density;
        selectBg.setRadius(density * 2.5f + 0.5f);
        if (item.isClick()){
            selectBg.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the ring's space, so rows do not shift when the
            // selection changes.
            selectBg.setVisibility(View.INVISIBLE);
        }
    }
}
