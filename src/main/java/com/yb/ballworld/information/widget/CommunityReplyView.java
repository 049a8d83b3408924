/*
 * Shows one reply under a post: initView inflates view_community_reply and caches its children,
 * and setData fills avatar, name, a formatted like count and expandable text from a ReplayData,
 * then picks one media form. A video URL shows a thumbnail card, an image list builds a nine-grid
 * whose taps open the gallery screen through ARouter with that reply's images and share fields,
 * and otherwise both media views are hidden. ReplayData is the plain holder CommunityContentView
 * builds from a post's latest reply.
 */
package com.yb.ballworld.information.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.multiview.ImageInfo;
import com.yb.ballworld.common.widget.multiview.NineGridView;
import com.yb.ballworld.common.widget.multiview.NineGridViewClickAdapter;
import com.yb.ballworld.common.widget.textview.ExpandableStatusFix;
import com.yb.ballworld.common.widget.textview.ExpandableTextView;
import com.yb.ballworld.common.widget.textview.StatusType;
import com.yb.ballworld.information.listener.OnFaceClickListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CommunityReplyView extends LinearLayout {
    private CardView cardVideoReply;
    private ImageView ivReplyVideoThumb;
    private NineGridView nineGridViewReply;
    private ImageView avatar_comment;
    private TextView tv_name_comment;
    private TextView tvCommentLikeCount;
    private ExpandableTextView tv_content_comment;

    private boolean flag = true;

    public CommunityReplyView(Context context) {
        this(context, null);
    }

    public CommunityReplyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommunityReplyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_community_reply, this);
        cardVideoReply = findViewById(R.id.cardVideoReply);
        ivReplyVideoThumb = findViewById(R.id.ivReplyVideoThumb);
        nineGridViewReply = findViewById(R.id.nineGridViewReply);
        avatar_comment = findViewById(R.id.avatar_comment);
        tv_name_comment = findViewById(R.id.tv_name_comment);
        tvCommentLikeCount = findViewById(R.id.tvCommentLikeCount);
        tv_content_comment = findViewById(R.id.tv_content_comment);
    }

    public void setData(ReplayData data) {
        ImgLoadUtil.loadWrapAvatar(getContext(), data.headImgUrl, avatar_comment);
        tv_name_comment.setText(data.nickname);
        // Appends 赞 to the formatted count, so "12345" becomes "1.2万赞" and an empty count gives
        // just "赞".
        tvCommentLikeCount.setText(getWanStr(data.likeCount) + "赞");
        if(flag){
            tv_content_comment.bind(data);
        }
        tv_content_comment.setContent(data.content);
        // Hidden only when content is null or empty; unlike the post text, whitespace-only content
        // stays visible.
        tv_content_comment.setVisibility(TextUtils.isEmpty(data.content) ? GONE : VISIBLE);

        String videoUrl = data.videoUrl;
        List<String> imgList = data.imgList;
        if (!TextUtils.isEmpty(videoUrl)) {
            //视频数据
            nineGridViewReply.setVisibility(View.GONE);
            cardVideoReply.setVisibility(View.VISIBLE);

            // Only the cover image from imgUrl is loaded; videoUrl itself is used just to choose
            // this branch.
            ImgLoadUtil.loadWrapRectangle(getContext(), data.imgUrl, ivReplyVideoThumb);
        } else if (imgList != null && !imgList.isEmpty()) {
            cardVideoReply.setVisibility(View.GONE);
            //  图片数据
            nineGridViewReply.setVisibility(View.VISIBLE);
            List<ImageInfo> imgs = new ArrayList<>();
            for (int i = 0; i < imgList.size(); i++) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.thumbnailUrl = imgList.get(i);
                imgs.add(imageInfo);
            }
            NineGridViewClickAdapter adapter = new NineGridViewClickAdapter(getContext(), imgs);
            // Each tap opens the gallery at the tapped index with the same URL list that built the
            // grid, passing the reply's webShareUrl as both title URL and URL, plus the fixed
            // share URL type "2".
            adapter.setListener(new OnFaceClickListener() {
                @Override
                public void onFaceClick(int position) {
                    navigateToGalleryActivity(getContext(), imgList, position, data.shareTitle, data.webShareUrl, data.content, data.webShareUrl,data.id,"2");
                }
            });
            nineGridViewReply.setAdapter(adapter);
        } else {
            //没图片和视频
            nineGridViewReply.setVisibility(View.GONE);
            cardVideoReply.setVisibility(View.GONE);
        }
    }

    /**
     * Builds an ARouter navigation to the gallery route with the image list, start index, share
     * not hidden, share texts, reply id and share URL type; imgList must be an ArrayList at
     * runtime for the cast to succeed.
     */
    private void navigateToGalleryActivity(Context context, List<String> imgList, int pos, String title, String titleUrl,
                                           String text, String url,String id,String shareUrlType) {
        ARouter.getInstance().build("/INFORMATION/InformationGalleryActivity")
                .withStringArrayList("IMG_ARRAY", (ArrayList<String>) imgList)
                .withInt("IMG_INDEX", pos)
                .withBoolean("HIDDEN_SHARE", false)
                .withString("TITLE", title)
                .withString("TITLE_URL", titleUrl)
                .withString("TEXT", text)
                .withString("URL", url)
                .withString("ID", id)
                .withString("SHARE_URL_TYPE",shareUrlType)
                .navigation(context);
    }

    /**
     * Parses the count as a long and, above 9999, shifts it four decimal places, rounds half-up to
     * one place and appends 万: "12345" gives 1.2345, then 1.2, so "1.2万", and "10000" gives
     * "1.0万". Counts up to 9999 come back unchanged, and text that fails to parse leaves c at 0,
     * so it is returned as given too.
     */
    public String getWanStr(String count) {
        if (TextUtils.isEmpty(count)) return "";
        long c = 0;
        try {
            c = Long.parseLong(count);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (c > 9999) {
            return BigDecimal.valueOf(c, 4)
                    .setScale(1, BigDecimal.ROUND_HALF_UP)
                    .floatValue() + "万";
        }
        return count;
    }

    /**
     * Holds display fields for one reply; it implements ExpandableStatusFix so the expandable text
     * view's bind receives an object whose StatusType can be read and written, kept in the private
     * status field.
     */
    public static class ReplayData implements ExpandableStatusFix {
        public String headImgUrl;
        public String nickname;
        public String likeCount;
        public String content;
        public List<String> imgList;
        public String shareTitle;
        public String webShareUrl;
        public String videoUrl;
        public String imgUrl;
        private StatusType status;
        public String id;

        public ReplayData(String nickname, String headImgUrl, String likeCount, String content,
                          List<String> imgList, String shareTitle, String webShareUrl,String videoUrl,String imgUrl,String id) {
            this.nickname = nickname;
            this.headImgUrl = headImgUrl;
            this.likeCount = likeCount;
            this.content = content;
            this.imgList = imgList;
            this.shareTitle = shareTitle;
            this.webShareUrl = webShareUrl;
            this.videoUrl = videoUrl;
            this.imgUrl = imgUrl;
            this.id = id;
        }

        @Override
        public void setStatus(StatusType status) {
            this.status = status;
        }

        @Override
        public StatusType getStatus() {
            return this.status;
        }
    }
}
