/*
 * View data for news list items, held in plain public fields that the caller fills.
 * toInfoFunctionItemData copies the three counts and the like flag into a new object, so later
 * changes to one object do not affect the other.
 */
package com.yb.ballworld.information.data;

import com.yb.ballworld.common.widget.multiview.ImageInfo;

import java.util.List;

/**
 * 资讯列表项视图 (InfoListItemView、InfoVideoListItemView 等) 的数据
 */
public class InformationItemData {

    public String id;
    public String title;
    //封面
    public String imgUrl;
    //多图
    public List<ImageInfo> newsImgs;
    //是否显示作者
    public boolean showUser;
    public UserInfoData userInfoData;
    //置顶
    public boolean isTop;
    //已读置灰
    public boolean gray;
    public int commentCount;
    public int likeCount;
    public int shareCount;
    public boolean isLike;

    public InfoFunctionItemData toInfoFunctionItemData() {
        return new InfoFunctionItemData(commentCount, likeCount, shareCount, isLike);
    }
}
