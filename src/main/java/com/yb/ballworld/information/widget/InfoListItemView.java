/*
 * Renders one feed entry from view_info_list_item: a user header, a title, a nine-cell image grid
 * and a function bar. Callers attach listeners first and then call setData, which stores the item
 * and pushes its fields into the child views. Nothing is rebound from the item until setData runs
 * again. The face-click listener is only read while binding, so it must be set before setData to
 * reach the grid adapter. Pinned items get a tag prefix on the title, drawn with a
 * VerticalCenterSpan.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.github.skin.support.content.res.SkinCompatResources;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.widget.multiview.NineGridView;
import com.yb.ballworld.common.widget.multiview.NineGridViewClickAdapter;
import com.yb.ballworld.information.data.InformationItemData;
import com.yb.ballworld.information.data.UserInfoData;
import com.yb.ballworld.information.listener.OnFaceClickListener;
import com.yb.ballworld.information.listener.OnFunctionClickListener;
import com.yb.ballworld.information.listener.OnUserInfoViewClickListener;

public class InfoListItemView extends LinearLayout {
    /**
     * Last item passed to setData and the only source bindData reads; a null item leaves every
     * child view showing what it had before.
     */
    private InformationItemData mItemData;
    private View baseLayout;
    private UserInfoView userInfoView;
    private TextView tvTitle;
    private NineGridView nineGridView;
    private InfoFunctionView infoFunctionView;
    private SingleImageView singleImageView;
    /**
     * Copied into a new grid adapter on each bind, so setting it later does not affect the adapter
     * already installed.
     */
    private OnFaceClickListener onFaceClickListener;
    private NineGridViewClickAdapter adapter;

    public void setOnFaceClickListener(OnFaceClickListener onFaceClickListener) {
        this.onFaceClickListener = onFaceClickListener;
    }

    /**
     * Taps reach the outer listener only through UserInfoView, which forwards clicks on the avatar
     * and the name; a null listener is accepted and ignored at click time.
     */
    public void setUserClickListener(OnUserInfoViewClickListener onClickListener) {
        if (userInfoView != null)
            userInfoView.setOnClickListeners(view -> {
                if (onClickListener != null) onClickListener.onClick(view);
            });
    }
    /**
     * One listener serves both the function bar and the whole item background, so it has to tell
     * the source apart from the view it receives.
     */
    public void setOnFunctionClickListener(OnFunctionClickListener onClickListener) {
        if (infoFunctionView != null)
            infoFunctionView.setOnClickListeners(view -> {
                if (onClickListener != null) onClickListener.onClick(view);
            });
        if (baseLayout != null){
            baseLayout.setOnClickListener(view -> {
                if (onClickListener != null) onClickListener.onClick(view);
            });
        }
    }

    public InfoListItemView(Context context) {
        this(context, null);
    }

    public InfoListItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoListItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Children are cleared first; inflating with this as root attaches the layout and returns
        // this view, so the lookups below search the new tree.
        removeAllViews();
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_info_list_item, this);
        baseLayout = rootView.findViewById(R.id.baseLayout);
        userInfoView = (UserInfoView) rootView.findViewById(R.id.userInfoView);
        tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
        nineGridView = (NineGridView) rootView.findViewById(R.id.nineGridView);
        infoFunctionView = (InfoFunctionView) rootView.findViewById(R.id.infoFunctionView);
        singleImageView = (SingleImageView) rootView.findViewById(R.id.singleImageView);
    }

    public void setData(InformationItemData mData) {
        this.mItemData = mData;
        bindData();
    }

    private void bindData(){
        if (mItemData != null){
            UserInfoData userInfoData = mItemData.userInfoData;
            // The header is filled whether or not showUser hides it just below.
            userInfoView.setData(userInfoData);
            infoFunctionView.setData(mItemData.toInfoFunctionItemData());
            if (mItemData.showUser)
                userInfoView.setVisibility(View.VISIBLE);
            else
                userInfoView.setVisibility(View.GONE);
            // Pinned items get the styled tag prefix; the others show the plain title, with null
            // or empty turned into an empty string.
            if (mItemData.isTop){
                setTitleShowTag(tvTitle,mItemData.title);
            }else
                tvTitle.setText(isNotNull(mItemData.title));
            // gray picks opaque light gray text, otherwise opaque near-black; both literals carry
            // an explicit ff alpha.
            tvTitle.setTextColor(mItemData.gray ? Color.parseColor("#ffaaaaaa") : Color.parseColor("#ff3a3a3c"));
            // Images always go through the nine-cell grid here, and the single-image view is
            // hidden on every bind.
            nineGridView.setVisibility(View.VISIBLE);
            singleImageView.setVisibility(View.GONE);
            // A fresh adapter per bind carries this item's image list and the face listener as it
            // stands at this moment.
            adapter = new NineGridViewClickAdapter(getContext(), mItemData.newsImgs);
            adapter.setListener(onFaceClickListener);
            nineGridView.setAdapter(adapter);
        }
    }

    private String isNotNull(String str){
        return TextUtils.isEmpty(str) ? "" : str;
    }

    private void setTitleShowTag(TextView textView,String title){
        if (textView == null) return;
        final String TAG = BaseCommonConstant.Location_Top;
        // With a null title the text becomes just the tag followed by the full-width blank.
        if (title == null) title = "";
        // Text size in pixels; the span gets it minus 8, so a 42 px title gives 34.
        int verticalAlignFix = (int) textView.getTextSize();
        String blankStr = "　";
        SpannableString spannableString = new SpannableString(TAG +blankStr+ title);
        VerticalCenterSpan span = new VerticalCenterSpan(verticalAlignFix - 8, SkinCompatResources.getColor(getContext(), R.color.color_skin_txt_top));
        // The span covers indexes 0 up to 2 of the combined string, which are the tag's first two
        // characters when the tag is at least that long.
        spannableString.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }
}
