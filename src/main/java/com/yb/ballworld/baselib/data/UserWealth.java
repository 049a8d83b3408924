package com.yb.ballworld.baselib.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user's wealth level, cached by LoginManager.
 */
public class UserWealth implements Parcelable {
    private String wealthLevelImg;

    public String getWealthLevelImg() {
        return wealthLevelImg;
    }

    public UserWealth() {
    }

    protected UserWealth(Parcel in) {
        wealthLevelImg = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(wealthLevelImg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserWealth> CREATOR = new Creator<UserWealth>() {
        @Override
        public UserWealth createFromParcel(Parcel in) {
            return new UserWealth(in);
        }

        @Override
        public UserWealth[] newArray(int size) {
            return new UserWealth[size];
        }
    };
}
