/*
 * Parcelable holder of one published comment as returned by the server, so it can travel in an
 * Intent extra. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them. Adding, removing or reordering a field means changing both methods together.
 */
package com.renralia.ballworld.information.ui.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 发表评论/回复成功后服务端返回的评论 (PublishCommentActivity 的 return_data)
 */
public class PublishCommentResBean implements Parcelable {

    private int id;
    private String newsId;
    private String userId;
    private String nickname;
    private String headImgUrl;
    private String content;
    private String createdDate;
    private String replyId;
    private int likeCount;
    private int sonNum;

    /**
     * Leaves the ints at 0 and the strings null.
     */
    public PublishCommentResBean() {
    }

    /**
     * Must mirror writeToParcel field for field: one mismatch shifts every later value and mixes
     * ints with strings.
     */
    protected PublishCommentResBean(Parcel in) {
        id = in.readInt();
        newsId = in.readString();
        userId = in.readString();
        nickname = in.readString();
        headImgUrl = in.readString();
        content = in.readString();
        createdDate = in.readString();
        replyId = in.readString();
        likeCount = in.readInt();
        sonNum = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(newsId);
        dest.writeString(userId);
        dest.writeString(nickname);
        dest.writeString(headImgUrl);
        dest.writeString(content);
        dest.writeString(createdDate);
        dest.writeString(replyId);
        dest.writeInt(likeCount);
        dest.writeInt(sonNum);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors or other special objects are written.
        return 0;
    }

    /**
     * Required by Parcelable so the system can rebuild beans, and arrays of them, when reading the
     * extra.
     */
    public static final Creator<PublishCommentResBean> CREATOR = new Creator<PublishCommentResBean>() {
        @Override
        public PublishCommentResBean createFromParcel(Parcel in) {
            return new PublishCommentResBean(in);
        }

        @Override
        public PublishCommentResBean[] newArray(int size) {
            return new PublishCommentResBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getContent() {
        return content;
    }

    public String getReplyId() {
        return replyId;
    }
}
