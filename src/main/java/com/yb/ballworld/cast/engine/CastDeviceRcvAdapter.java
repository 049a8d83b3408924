/*
 * Binds each discovered cast device to a list row that shows its name, a status image and a
 * selectable icon. The hosting dialog sets a connection state and a selected position, then
 * refreshes the list. convert draws the connecting spinner or the connected mark on the row whose
 * position matches, and the plain state on every other row.
 */
package com.yb.ballworld.cast.engine;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.yb.ballworld.baselib.R;

import java.util.List;

public class CastDeviceRcvAdapter extends BaseQuickAdapter<LelinkServiceInfo, BaseViewHolder> {
    /**
     * 0未连接，1正在连接，2已连接，
     */
    private int mType = -1;
    /**
     * 当前选中的position
     */
    private int mPos = -1;


    public CastDeviceRcvAdapter(int layoutResId, List<LelinkServiceInfo> data) {
        super(layoutResId, data);
    }

    /**
     * Only 1 (connecting) and 2 (connected) change how the selected row is drawn; -1 and 0 both
     * fall to the plain branch in convert.
     */
    public void setConnectionType(int mType) {
        this.mType = mType;
    }

    public void setSelectPos(int mPos) {
        this.mPos = mPos;
    }

    @Override
    protected void convert(BaseViewHolder helper, LelinkServiceInfo item, int pos) {
        if(item == null){
            return;
        }
        TextView deviceNameTv = helper.getView(R.id.tv_device_name);
        ImageView ivLoading = helper.getView(R.id.iv_loading);
        ImageView ivIcon = helper.getView(R.id.iv_icon);

        deviceNameTv.setText(item.getName());
        // Both branches reset mType to -1 once the selected row is drawn, so the state appears on
        // that bind only. A later bind of the same row, for example after scrolling, takes the
        // plain branch until the state is set again.
        if (mPos == pos && mType == 1) {
            ivLoading.setVisibility(View.VISIBLE);
            ivLoading.setImageResource(R.mipmap.connecting);
            ivLoading.startAnimation(getClockwiseRotateAnim());
            deviceNameTv.setTextColor(0xFF333333);
            ivIcon.setSelected(false);
            mType = -1;
        }
        //正在连接成功
        else if (mPos == pos && mType == 2) {
            ivIcon.setSelected(true);
            deviceNameTv.setTextColor(0xFF218EFD);
            ivLoading.setVisibility(View.VISIBLE);
            ivLoading.clearAnimation();
            ivLoading.setImageResource(R.mipmap.connect_success);
            mType = -1;
        } else {
            ivLoading.setVisibility(View.INVISIBLE);
            deviceNameTv.setTextColor(0xFF333333);
            ivIcon.setSelected(false);
        }
    }

    /**
     * Spins the view one full turn about its centre every 500 ms at constant speed, repeating
     * until clearAnimation is called.
     */
    private RotateAnimation getClockwiseRotateAnim() {
        RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        rotate.setDuration(500);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setFillAfter(true);
        return rotate;
    }
}
