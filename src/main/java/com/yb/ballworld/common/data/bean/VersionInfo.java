/*
 * Holds one app version's update details (version name, content text, update method code, download
 * url and whether to show a prompt) and carries them through Android Parcels. writeToParcel writes
 * the five fields in a fixed order, and both the Parcel constructor and readFromParcel read them
 * back in that same order. Any field that is added or moved must therefore change all three
 * together. CREATOR lets the framework rebuild single instances and arrays from a Parcel.
 */
package com.yb.ballworld.common.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VersionInfo implements Parcelable {
    private String versionName;
    private String content;
    private int updateMethod;
    private String url;
    private boolean showPrompt;

    public VersionInfo() {
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getUpdateMethod() {
        return updateMethod;
    }

    public void setUpdateMethod(int updateMethod) {
        this.updateMethod = updateMethod;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isShowPrompt() {
        return showPrompt;
    }

    public void setShowPrompt(boolean showPrompt) {
        this.showPrompt = showPrompt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence string, string, int, string, byte must stay identical to the reads below; a
        // Parcel stores no field names, so one mismatch shifts every later value.
        dest.writeString(this.versionName);
        dest.writeString(this.content);
        dest.writeInt(this.updateMethod);
        dest.writeString(this.url);
        dest.writeByte(this.showPrompt ? (byte) 1 : (byte) 0);
    }

    public void readFromParcel(Parcel source) {
        this.versionName = source.readString();
        this.content = source.readString();
        this.updateMethod = source.readInt();
        this.url = source.readString();
        // Any nonzero byte counts as true, which matches the 1/0 that writeToParcel stores for
        // showPrompt.
        this.showPrompt = source.readByte() != 0;
    }

    protected VersionInfo(Parcel in) {
        this.versionName = in.readString();
        this.content = in.readString();
        this.updateMethod = in.readInt();
        this.url = in.readString();
        this.showPrompt = in.readByte() != 0;
    }

    public static final Creator<VersionInfo> CREATOR = new Creator<VersionInfo>() {
        @Override
        public VersionInfo createFromParcel(Parcel dest) {
            return new VersionInfo(dest);
        }

        @Override
        public VersionInfo[] newArray(int size) {
            return new VersionInfo[size];
        }
    };
}
