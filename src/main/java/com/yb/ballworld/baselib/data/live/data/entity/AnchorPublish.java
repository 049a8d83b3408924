package com.yb.ballworld.baselib.data.live.data.entity;

import java.util.List;

/**
 * 主播发帖 (LiveHttpApi.anchorPost) 的内容: 文字, 图片, 视频; replyId / circleId 大于 0 时才发。
 */
public class AnchorPublish {
    public String content;
    public String imgUrl;
    public List<String> postImgLists;
    public String userId;
    public String videoUrl;
    public int replyId;
    public long circleId;
}
