/*
 * Wraps a single anchor id that can cross component boundaries as a Parcelable.
 */
package com.yb.ballworld.baselib.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user's anchor record, cached by LoginManager.
 */
public class UserAnchor implements Parcelable {
    /**
     * There is no setter, so only the Parcel constructor assigns this; an object made with the
     * no-argument constructor returns null.
     */
    private String anchorId;

    public String getAnchorId() {
        return anchorId;
    }

    public UserAnchor() {
    }

    /**
     * Must read the one string that writeToParcel writes.
     */
    protected UserAnchor(Parcel in) {
        anchorId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(anchorId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserAnchor> CREATOR = new Creator<UserAnchor>() {
        @Override
        public UserAnchor createFromParcel(Parcel in) {
            return new UserAnchor(in);
        }

        @Override
        public UserAnchor[] newArray(int size) {
            return new UserAnchor[size];
        }
    };
}
