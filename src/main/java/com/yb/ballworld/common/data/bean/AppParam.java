/*
 * A Parcelable shell for the app parameters. It holds no fields, so writeToParcel writes nothing
 * and the parcel constructor reads nothing, and each round trip yields a fresh empty instance.
 */
package com.yb.ballworld.common.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The app parameters of /cms/api/app/v1/param/manage, stored whole by AppParamConfig.
 */
public class AppParam implements Parcelable {

    public AppParam() {
    }

    /**
     * Reads nothing, matching the empty writeToParcel.
     */
    protected AppParam(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppParam> CREATOR = new Creator<AppParam>() {
        @Override
        public AppParam createFromParcel(Parcel in) {
            return new AppParam(in);
        }

        @Override
        public AppParam[] newArray(int size) {
            return new AppParam[size];
        }
    };
}
