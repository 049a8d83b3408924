/*
 * Binds a video feed entry laid out by view_info_video_list_zone_item: an optional user header, a
 * title, a NewsPrepareView preview and a function bar. setData stores the item and pushes it into
 * these views. The player frame and the prepare view are exposed through getters so callers can
 * reach them. Unlike the plain video row, this row keeps the title margin from the layout, and
 * gray titles are drawn translucent.
 */
package com.yb.ballworld.information.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.information.data.InformationItemData;
import com.yb.ballworld.information.data.UserInfoData;
import com.yb.ballworld.information.listener.OnFunctionClickListener;
import com.yb.ballworld.information.listener.OnUserInfoViewClickListener;

public class InfoVideoListZoneItemView extends LinearLayout {
    /**
     * Set by setData and read only by bindData; a null item leaves the views untouched.
     */
    private InformationItemData mItemData;
    private UserInfoView userInfoView;
    private TextView tvTitle;
    private FrameLayout playerContainer;
    private NewsPrepareView newsPrepareView;
    private InfoFunctionView infoFunctionView;

    /**
     * Forwards only what UserInfoView relays, which are clicks on the avatar and the name.
     */
    public void setUserClickListener(OnUserInfoViewClickListener onClickListener) {
        if (userInfoView != null)
            userInfoView.setOnClickListeners(view -> {
                if (onClickListener != null)
                    onClickListener.onClick(view);
            });
    }
    /**
     * Only the function bar is wired; this row has no whole-item click.
     */
    public void setOnFunctionClickListener(OnFunctionClickListener onClickListener) {
        if (infoFunctionView != null)
            infoFunctionView.setOnClickListeners(view -> {
                if (onClickListener != null)
                    onClickListener.onClick(view);
            });
    }

    public InfoVideoListZoneItemView(Context context) {
        this(context, null);
    }

    public InfoVideoListZoneItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoVideoListZoneItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The frame is never filled by this class; callers get it through this getter.
     */
    public FrameLayout getPlayerContainer() {
        return playerContainer;
    }

    public NewsPrepareView getNewsPrepareView() {
        return newsPrepareView;
    }

    private void initView() {
        removeAllViews();
        // Clears children before inflating; with this as root the layout is attached at once, so
        // findViewById on rootView searches this view.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_info_video_list_zone_item, this);
        userInfoView = (UserInfoView) rootView.findViewById(R.id.userInfoView);
        tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
        playerContainer = (FrameLayout) rootView.findViewById(R.id.player_container);
        newsPrepareView = (NewsPrepareView) rootView.findViewById(R.id.newsPrepareView);
        infoFunctionView = (InfoFunctionView) rootView.findViewById(R.id.infoFunctionView);
    }


    public void setData(InformationItemData mData) {
        this.mItemData = mData;
        bindData();
    }

    private void bindData(){
        if (mItemData != null){
            // Header data is only pushed when the header will be visible.
            if (mItemData.showUser){
                UserInfoData userInfoData = mItemData.userInfoData;
                userInfoView.setData(userInfoData);
                userInfoView.setVisibility(View.VISIBLE);
            }else {
                userInfoView.setVisibility(View.GONE);
            }
            infoFunctionView.setData(mItemData.toInfoFunctionItemData());
            if (mItemData.isTop){
                setTitleShowTag(tvTitle,mItemData.title);
            }else
                tvTitle.setText(mItemData.title);
            // Six hex digits parse as opaque, while eight digits give gray items an alpha of 0x33,
            // about 20 percent.
            tvTitle.setTextColor(Color.parseColor(mItemData.gray  ? "#333a3a3c" : "#3a3a3c"));
            // The thumb view belongs to the prepare view's internal layout, so the lookup starts
            // there.
            ImageView thumb = newsPrepareView.findViewById(R.id.thumb);
            // Stores the URL and installs a loader callback for the prepare view, then loads the
            // current thumbnail directly below.
            newsPrepareView.setThumbURL(mItemData.imgUrl);
            newsPrepareView.setOnLoadThumbCallback(new NewsPrepareView.OnLoadThumbCallback(){
                @Override
                public void onLoadThumb(ImageView imageView, String imgUrl) {
                    ImgLoadUtil.loadWrapRectangle(getContext(),imgUrl,imageView);
                }
            });
            ImgLoadUtil.loadWrapRectangle(getContext(),mItemData.imgUrl,thumb);
        }
    }

    private void setTitleShowTag(TextView textView,String title){
        if (textView == null) return;
        final String TAG = BaseCommonConstant.Location_Top;
        // A null title still produces the tag and the full-width blank.
        if (title == null) title = "";
        int verticalAlignFix = (int) textView.getTextSize();
        String blankStr = "　";
        SpannableString spannableString = new SpannableString(TAG +blankStr+ title);
        // Sized from the text size alone: 36 px text gives a value of 28, and no colour argument
        // is passed.
        VerticalCenterSpan span = new VerticalCenterSpan(verticalAlignFix - 8);
        spannableString.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Returns an empty string for null or empty input and the input otherwise.
     */
    private String isNotNull(String str){
        return TextUtils.isEmpty(str) ? "" : str;
    }
}
