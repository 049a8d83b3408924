/*
 * Shows a poster's avatar, nickname and post date from view_user_info, and relays taps on the
 * avatar and nickname to one replaceable listener. Each constructor calls its own super and then
 * initView, so inflation runs once per instance. setData binds the text and the avatar. The follow
 * label is changed only through showAttention.
 */
package com.yb.ballworld.information.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.STCircleImageView;
import com.yb.ballworld.information.data.UserInfoData;

public class UserInfoView extends LinearLayout implements View.OnClickListener {
    private UserInfoData mUserInfoData;
    //头像
    private STCircleImageView iv_user_head_info;
    //名字
    private TextView tv_name_info;
    //时间
    private TextView tv_date_info;
    private TextView tv_attention;
    /**
     * Replaced whole by setOnClickListeners; null turns forwarding off.
     */
    private View.OnClickListener listener;

    public UserInfoView(Context context) {
        super(context);
        initView();
    }

    public UserInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UserInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        removeAllViews();
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_user_info, this);
        iv_user_head_info = (STCircleImageView) rootView.findViewById(R.id.iv_user_head_info);
        tv_name_info = (TextView) rootView.findViewById(R.id.tv_name_info);
        tv_date_info = (TextView) rootView.findViewById(R.id.tv_date_info);
        tv_attention = (TextView) rootView.findViewById(R.id.tv_attention);
        // This view handles clicks for both children, so the listener receives the avatar or name
        // view itself and can tell them apart.
        iv_user_head_info.setOnClickListener(this);
        tv_name_info.setOnClickListener(this);
    }

    public void setData(UserInfoData mData) {
        this.mUserInfoData = mData;
        bindData();
    }

    private void bindData(){
        // A null user leaves the previous name, date and avatar in place.
        if (mUserInfoData != null){
            tv_name_info.setText(mUserInfoData.getNickname());
            tv_date_info.setText(mUserInfoData.getPostDate());
            loadImg(getContext(),mUserInfoData.getHeadImgUrl(),iv_user_head_info);
        }
    }

    /**
     * Public so other code can load an image the same way; ic_user_default is passed along to
     * loadWrap as its drawable argument.
     */
    public void loadImg(Context context, String url, ImageView imageView){
        ImgLoadUtil.loadWrap(context,url,imageView, R.drawable.ic_user_default);
    }

    public void setOnClickListeners(@Nullable View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null)
            listener.onClick(view);
    }

    /**
     * bindData never touches this label, so it keeps its layout visibility until this is called.
     */
    public void showAttention(boolean isShow){
        tv_attention.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
