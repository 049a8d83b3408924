/*
 * Renders one community post as a vertical card: initView inflates view_community_content into
 * this view and caches its children, and bindData then fills the author header, text, a single
 * media block, vote, circle tag, latest reply and the comment/like bar from one CommunityPost.
 * Media is exclusive: a video URL wins over an image list, and with neither both media views are
 * hidden. Optional sections are shown or hidden through setViewVisibliltyWithMargin, which gives
 * visible sections a top margin and gone ones zero.
 */
package com.yb.ballworld.information.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.dueeeke.videocontroller.component.news.NewsPrepareView;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.ShareTextUitl;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.common.widget.multiview.ImageInfo;
import com.yb.ballworld.common.widget.multiview.NineGridView;
import com.yb.ballworld.common.widget.multiview.NineGridViewClickAdapter;
import com.yb.ballworld.common.widget.textview.ExpandableTextView;
import com.yb.ballworld.information.data.CommunityPost;
import com.yb.ballworld.information.data.InfoFunctionItemData;
import com.yb.ballworld.information.data.UserInfoData;
import com.yb.ballworld.information.listener.OnFaceClickListener;

import java.util.ArrayList;
import java.util.List;

public class CommunityContentView extends LinearLayout {
    private UserInfoView userInfoView;
    private ExpandableTextView tvTitle;
    private CardView cardVideo;

    private FrameLayout playerContainer;
    private NewsPrepareView newsPrepareView;

    private NineGridView nineGridView;

    private NineGridViewClickAdapter adapter;

    /**
     * Passed to each nine-grid adapter created in bindData and read at bind time, so it must be
     * set before bindData for that adapter to get it.
     */
    private OnFaceClickListener onFaceClickListener;

    private CircleTag circleTag;

    private CommunityReplyView communityReply;
    private InfoFunctionView infoFunctionView;

    private VoteLayout layoutVote;

    private boolean flag = true;

    public CommunityContentView(Context context) {
        super(context);
        initView();
    }

    public CommunityContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CommunityContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Clears any children first so inflation starts from an empty layout; inflating with this
        // as root attaches the layout and returns this view, so rootView lookups and plain
        // findViewById search the same tree.
        removeAllViews();
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_community_content, this);
        userInfoView = rootView.findViewById(R.id.userInfoView);
        layoutVote = rootView.findViewById(R.id.layout_vote);
        tvTitle = rootView.findViewById(R.id.tvTitle);
        cardVideo = rootView.findViewById(R.id.cardVideo);
        playerContainer = rootView.findViewById(R.id.player_container);
        newsPrepareView = rootView.findViewById(R.id.newsPrepareView);
        nineGridView = rootView.findViewById(R.id.nineGridView);
        circleTag = rootView.findViewById(R.id.circleTag);
        communityReply = rootView.findViewById(R.id.communityReply);
        infoFunctionView = findViewById(R.id.infoFunctionView);
    }

    public void bindData(CommunityPost data) {
        bindData(data, null);
    }

    /**
     * When no header data is supplied, builds one from the post's user id, nickname, avatar URL
     * and a friendly form of its post date; the one-argument overload always takes this path.
     */
    public void bindData(CommunityPost data, UserInfoData userInfo) {
        // 用户信息
        if (userInfo == null) {
            String time = TimeUtil.getNewsfriendlyTime(data.postDate);
            userInfo = new UserInfoData(data.userId,data.nickname, data.headImgUrl, time);
        }
        userInfoView.setData(userInfo);

        if(flag){
            tvTitle.bind(data);
        }
        // 标题
        if (TextUtils.isEmpty(data.getContent())||TextUtils.isEmpty(data.getContent().trim())){
            // Content that is null, empty or whitespace only hides the text view: "  " trims to ""
            // and lands here, and setContent("") clears any text left from an earlier bind.
            tvTitle.setContent("");
            tvTitle.setVisibility(GONE);
        } else {
            tvTitle.setContent(data.getContent());
            tvTitle.setVisibility(VISIBLE);
        }

        //cardVideo
        if (!TextUtils.isEmpty(data.videoUrl)) {
            // The thumbnail is filled two ways: the callback lets NewsPrepareView load its
            // thumbnail URL through ImgLoadUtil, and the direct load fills the thumb image view
            // now with the post's image URL.
            ImageView ivThumb = newsPrepareView.findViewById(R.id.thumb);
            newsPrepareView.setThumbURL(data.getImgUrl());
            newsPrepareView.setOnLoadThumbCallback(new NewsPrepareView.OnLoadThumbCallback() {
                @Override
                public void onLoadThumb(ImageView imageView, String url) {
                    ImgLoadUtil.loadWrapRectangle(getContext(), url, imageView);
                }
            });

            ImgLoadUtil.loadWrapRectangle(getContext(), data.getImgUrl(), ivThumb);
            setViewVisibliltyWithMargin(cardVideo, VISIBLE, (int) getResources().getDimension(R.dimen.dp_5));
            // 隐藏 nineGridView
            setViewVisibliltyWithMargin(nineGridView, GONE, 0);
        } else if (data.getPostImgLists() != null && !data.getPostImgLists().isEmpty()) {
            // Wraps each image URL as an ImageInfo thumbnail in list order, so grid position i
            // maps to the post's i-th image URL.
            List<ImageInfo> imgList = new ArrayList<>();
            for (int i = 0; i < data.getPostImgLists().size(); i++) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.thumbnailUrl = data.getPostImgLists().get(i);
                imgList.add(imageInfo);
            }
            // 说明是多图数据
            adapter = new NineGridViewClickAdapter(getContext(), imgList);
            adapter.setListener(onFaceClickListener);
            nineGridView.setAdapter(adapter);

            // 隐藏 cardVideo
            setViewVisibliltyWithMargin(cardVideo, GONE, 0);
            setViewVisibliltyWithMargin(nineGridView, VISIBLE, (int) getResources().getDimension(R.dimen.dp_5));
        } else {
            // 没图片和视频
            setViewVisibliltyWithMargin(nineGridView, GONE, 0);
            setViewVisibliltyWithMargin(cardVideo, GONE, 0);
        }

        // 投票数据
        if (data.vote != null) {
            // A non-null vote shows the vote layout with the dp_10 top margin and binds it;
            // without one it is hidden with zero margin.
            setViewVisibliltyWithMargin(layoutVote, VISIBLE, (int) getResources().getDimension(R.dimen.dp_10));
            layoutVote.bindData(data.vote);
        } else {
            setViewVisibliltyWithMargin(layoutVote, GONE, 0);
        }

        // 圈子标签
        if (!TextUtils.isEmpty(data.circleName)) {
            circleTag.setData(data.circleName, data.circleIcon);
            setViewVisibliltyWithMargin(circleTag, VISIBLE, (int) getResources().getDimension(R.dimen.dp_10));
        } else {
            circleTag.setVisibility(View.GONE);
            setViewVisibliltyWithMargin(circleTag, GONE, 0);
        }


        // The latest reply is shown only when it exists and has at least one like, so a likeCount
        // of 0 hides it; visibility and margin go to the reply view's parent, and the like count
        // is passed as a string for CommunityReplyView to format.
        CommunityPost latestPost = data.latestPost;
        // 有点赞的最新回复才显示
        if (latestPost != null && latestPost.likeCount > 0) {
            CommunityReplyView.ReplayData replayData = new CommunityReplyView.ReplayData(latestPost.nickname, data.latestPost.headImgUrl, String.valueOf(data.latestPost.likeCount)
                    , data.latestPost.content, data.latestPost.getPostImgLists(),
                    ShareTextUitl.getShareTitle(latestPost.content),
                    latestPost.webShareUrl,
                    latestPost.videoUrl,
                    latestPost.getImgUrl(),latestPost.id);
            communityReply.setData(replayData);
            setViewVisibliltyWithMargin((View) communityReply.getParent(), VISIBLE, (int) getResources().getDimension(R.dimen.dp_10));
        } else {
            setViewVisibliltyWithMargin((View) communityReply.getParent(), GONE, 0);
        }

        // Feeds the bottom bar with the post's sonNum, like count, a fixed 0 and the like state;
        // InfoFunctionView shows a text label instead of a number for any count that is not
        // positive.
        InfoFunctionItemData infoFunctionItemData = new InfoFunctionItemData(data.sonNum, data.likeCount
                , 0, data.isLike);
        infoFunctionView.setData(infoFunctionItemData);
    }


    public void setOnFaceClickListener(OnFaceClickListener onFaceClickListener) {
        this.onFaceClickListener = onFaceClickListener;
    }

    /**
     * Exposes the container inflated from the layout so code outside this view can reach it; the
     * prepare view and vote getters below work the same way.
     */
    public FrameLayout getPlayerContainer() {
        return playerContainer;
    }
    public NewsPrepareView getNewsPrepareView(){
        return newsPrepareView;
    }

    public VoteLayout getVoteView() {
        return layoutVote;
    }

    /**
     * Visibility is applied first and outside the try, so a failed params cast only skips the
     * margin change; margins are pixels, as callers pass getDimension results cast to int.
     */
    private void setViewVisibliltyWithMargin(View v, int visibility, int margin) {
        v.setVisibility(visibility);
        try {
            LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) v.getLayoutParams());
            params.topMargin = margin;
            v.setLayoutParams(params);
        } catch (Exception  e) {
            // 布局参数可能为空或不是 LinearLayout.LayoutParams
            e.printStackTrace();
        }
    }

    /**
     * The null check covers a layout without infoFunctionView; otherwise it delegates to
     * InfoFunctionView, which hides its share row.
     */
    public void hideShare(){
        if(infoFunctionView != null){
            infoFunctionView.hideShare();
        }
    }
}
