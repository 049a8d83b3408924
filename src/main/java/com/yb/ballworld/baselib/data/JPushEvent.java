/*
 * Carries a pushed message's id, type and content as three strings and moves them between
 * components through an Android Parcel; the parcel constructor reads back exactly what
 * writeToParcel writes.
 */
package com.yb.ballworld.baselib.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A JPush message that opens a page (the e-sports battle home), passed on as a parcelable extra.
 */
public class JPushEvent implements Parcelable {
    private String id;
    private String type;
    private String content;

    public JPushEvent() {
    }

    /**
     * Reads in the same order that writeToParcel writes: id, type, content. Reordering either side
     * swaps the values.
     */
    protected JPushEvent(Parcel in) {
        id = in.readString();
        type = in.readString();
        content = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR field; the system calls it to rebuild the event from
     * its parcel.
     */
    public static final Creator<JPushEvent> CREATOR = new Creator<JPushEvent>() {
        @Override
        public JPushEvent createFromParcel(Parcel in) {
            return new JPushEvent(in);
        }

        @Override
        public JPushEvent[] newArray(int size) {
            return new JPushEvent[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(content);
    }
}
