/*
 * Holds a news article parsed by Gson, whose keys match the field names, plus three local display
 * fields. It is Serializable so it can be passed whole. titleRow is transient, so both Java
 * serialization and Gson drop it and it comes back false, while shadowType and gray survive.
 * getShowDate falls back to createdDate, and getShowDateForm trims that value to its first ten
 * characters for group headers. getUser never returns null.
 */
package com.yb.ballworld.information.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 资讯 (图文/视频/有料) 列表项与详情
 */
public class InfoNews implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("preview")
    private String preview;
    //正文 (html)
    @SerializedName("content")
    private String content;
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("playUrl")
    private String playUrl;
    //1 图文 2 视频 3 有料
    @SerializedName("mediaType")
    private String mediaType;
    @SerializedName("categoryId")
    private String categoryId;
    @SerializedName("categoryName")
    private String categoryName;
    @SerializedName("createdDate")
    private String createdDate;
    @SerializedName("showDate")
    private String showDate;
    @SerializedName("likeCount")
    private int likeCount;
    @SerializedName("commentCount")
    private int commentCount;
    @SerializedName("pageViews")
    private int pageViews;
    @SerializedName("isLike")
    private boolean isLike;
    @SerializedName("isFavorites")
    private boolean isFavorites;
    @SerializedName("webShareUrl")
    private String webShareUrl;
    /**
     * User must stay Serializable because this non-transient field is written along with InfoNews.
     */
    @SerializedName("user")
    private User user;
    //列表阴影类型 (本地)
    private int shadowType;
    //是否置灰 (本地, 已读)
    private boolean gray;
    //是否为按日期分组的标题行 (本地)
    private transient boolean titleRow;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getShowDate() {
        // A null showDate falls back to createdDate, so the result is null only when both are
        // null.
        return showDate != null ? showDate : createdDate;
    }

    /**
     * 分组标题显示的日期: showDate 的日期部分 (yyyy-MM-dd)
     */
    public String getShowDateForm() {
        String date = getShowDate();
        // When both dates are missing the result is an empty string, so callers can compare
        // headers without null checks.
        if (date == null) {
            return "";
        }
        // The cut is by length only, not by parsing. A 19-character timestamp becomes its first 10
        // characters, and a string of 10 or fewer characters is returned unchanged.
        return date.length() > 10 ? date.substring(0, 10) : date;
    }

    /**
     * Reads titleRow, which comes only from setTitleRow and never from the JSON.
     */
    public boolean isTitle() {
        return titleRow;
    }

    public void setTitleRow(boolean titleRow) {
        this.titleRow = titleRow;
    }

    public void setShowDate(String showDate) {
        this.showDate = showDate;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getPageViews() {
        return pageViews;
    }

    public void setPageViews(int pageViews) {
        this.pageViews = pageViews;
    }

    public boolean isIsLike() {
        return isLike;
    }

    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }

    /**
     * Writes the same field as setIsLike, so either setter can be used.
     */
    public void setLike(boolean like) {
        this.isLike = like;
    }

    public boolean isIsFavorites() {
        return isFavorites;
    }

    public void setIsFavorites(boolean isFavorites) {
        this.isFavorites = isFavorites;
    }

    public String getWebShareUrl() {
        return webShareUrl;
    }

    public void setWebShareUrl(String webShareUrl) {
        this.webShareUrl = webShareUrl;
    }

    public User getUser() {
        // Creating a User on demand keeps chains such as getUser().getNickname() from throwing
        // when the JSON had no user. The empty User, with null and 0 fields, stays attached to
        // this object, so later serialization includes it.
        if (user == null) {
            user = new User();
        }
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public int getShadowType() {
        return shadowType;
    }

    public void setShadowType(int shadowType) {
        this.shadowType = shadowType;
    }

    public boolean isGray() {
        return gray;
    }

    public void setGray(boolean gray) {
        this.gray = gray;
    }

    /**
     * 作者
     */
    public static class User implements Serializable {
        @SerializedName("id")
        private String id;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("headImgUrl")
        private String headImgUrl;
        //1 编辑
        @SerializedName("isEditor")
        private int isEditor;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        /**
         * Returns the raw int. The field's comment marks 1 as editor, so callers compare with 1
         * rather than treating the value as a boolean.
         */
        public int getIsEditor() {
            return isEditor;
        }

        public void setIsEditor(int isEditor) {
            this.isEditor = isEditor;
        }
    }
}
