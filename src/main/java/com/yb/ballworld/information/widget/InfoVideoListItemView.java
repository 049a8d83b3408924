/*
 * Binds a video feed entry inflated from view_info_video_list_item: an optional user header, a
 * title, a NewsPrepareView preview and a function bar. setData stores the item and binds it. The
 * player frame, the prepare view and the bound item are exposed through getters so outside code
 * can work with the same instance. The title's top margin depends on whether the header is
 * visible, using a LayoutParams object cached at inflation and reused on every bind.
 */
package com.yb.ballworld.information.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.github.skin.support.content.res.SkinCompatResources;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.information.data.InformationItemData;
import com.yb.ballworld.information.data.UserInfoData;
import com.yb.ballworld.information.listener.OnFunctionClickListener;
import com.yb.ballworld.information.listener.OnUserInfoViewClickListener;

public class InfoVideoListItemView extends LinearLayout {
    private InformationItemData mItemData;
    private UserInfoView userInfoView;
    private TextView tvTitle;
    private FrameLayout playerContainer;
    private NewsPrepareView newsPrepareView;
    private InfoFunctionView infoFunctionView;
    /**
     * Cached from tvTitle in initView and mutated in place on each bind; the cast requires the
     * title's parent to give it LinearLayout params.
     */
    private LinearLayout.LayoutParams tvTitleLayoutParams;

    public void setUserClickListener(OnUserInfoViewClickListener onClickListener) {
        if (userInfoView != null)
            userInfoView.setOnClickListeners(view -> {
                if (onClickListener != null)
                    onClickListener.onClick(view);
            });
    }
    /**
     * Only the function bar is wired here; this row has no whole-item click.
     */
    public void setOnFunctionClickListener(OnFunctionClickListener onClickListener) {
        if (infoFunctionView != null)
            infoFunctionView.setOnClickListeners(view -> {
                if (onClickListener != null)
                    onClickListener.onClick(view);
            });
    }

    public InfoVideoListItemView(Context context) {
        this(context, null);
    }

    public InfoVideoListItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoVideoListItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * This class never adds children to the frame; it only exposes it to callers.
     */
    public FrameLayout getPlayerContainer() {
        return playerContainer;
    }

    public NewsPrepareView getNewsPrepareView() {
        return newsPrepareView;
    }

    private void initView() {
        removeAllViews();
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_info_video_list_item, this);
        userInfoView = (UserInfoView) rootView.findViewById(R.id.userInfoView);
        tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
        // Read straight after inflation, so it holds the params built from the layout XML.
        tvTitleLayoutParams = (LayoutParams) tvTitle.getLayoutParams();
        playerContainer = (FrameLayout) rootView.findViewById(R.id.player_container);
        newsPrepareView = (NewsPrepareView) rootView.findViewById(R.id.newsPrepareView);
        infoFunctionView = (InfoFunctionView) rootView.findViewById(R.id.infoFunctionView);
    }


    public void setData(InformationItemData mData) {
        this.mItemData = mData;
        bindData();
    }

    public InformationItemData getItemData() {
        return mItemData;
    }

    private void bindData(){
        if (mItemData != null){
            // Header data is set only when the header is going to be shown.
            if (mItemData.showUser){
                UserInfoData userInfoData = mItemData.userInfoData;
                userInfoView.setData(userInfoData);
                userInfoView.setVisibility(View.VISIBLE);
                // getDimension returns pixels as a float and the cast truncates it, so 27.5
                // becomes 27; the title sits 10 dp below a visible header and 5 dp from the top
                // otherwise.
                tvTitleLayoutParams.topMargin = (int) getResources().getDimension(R.dimen.dp_10);
            }else {
                userInfoView.setVisibility(View.GONE);
                tvTitleLayoutParams.topMargin = (int) getResources().getDimension(R.dimen.dp_5);
            }
            // Setting the same params object again makes the title request a new layout with the
            // changed margin.
            tvTitle.setLayoutParams(tvTitleLayoutParams);
            infoFunctionView.setData(mItemData.toInfoFunctionItemData());
            // Pinned items get the tag span; others show the raw title.
            if (mItemData.isTop){
                setTitleShowTag(tvTitle,mItemData.title);
            }else
                tvTitle.setText(mItemData.title);
            // gray chooses opaque light gray; the normal colour here is a darker opaque gray than
            // the plain list row uses.
            tvTitle.setTextColor(mItemData.gray ? Color.parseColor("#ffaaaaaa") : Color.parseColor("#ff222222"));
            // The thumb ImageView lives inside the prepare view's own layout, so it is looked up
            // there instead of in this tree.
            ImageView thumb = newsPrepareView.findViewById(R.id.thumb);
            // The URL is stored on the prepare view, and the callback lets it load thumbnails
            // through the same loader; the line after the callback loads the current thumbnail
            // straight away.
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
        if (title == null) title = "";
        // Pixel text size minus 8 sizes the tag, so 40 px gives 32; the skin colour for pinned
        // text is fetched on every call.
        int verticalAlignFix = (int) textView.getTextSize();
        String blankStr = "　";
        SpannableString spannableString = new SpannableString(TAG +blankStr+ title);
        VerticalCenterSpan span = new VerticalCenterSpan(verticalAlignFix - 8, SkinCompatResources.getColor(getContext(), R.color.color_skin_txt_top));
        // The span is applied to indexes 0 up to 2 only, not to the blank or the title after them.
        spannableString.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }
}
