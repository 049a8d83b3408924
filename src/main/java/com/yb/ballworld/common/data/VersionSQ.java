/*
 * Holds the download prompt for the other app and carries it between Android components as a
 * Parcelable. The parcel constructor reads the six fields in exactly the order writeToParcel
 * writes them: status, showType, imgPath, downloadUrl, forceFlag, packageName.
 */
package com.yb.ballworld.common.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 说球 App 的下载提示: 是否提示, 展示方式 (1 图片, 2 svga 动画), 图片, 下载页, 是否强制, 包名。
 */
public class VersionSQ implements Parcelable {
    private int status;
    private int showType;
    private String imgPath;
    private String downloadUrl;
    private int forceFlag;
    private String packageName;

    public VersionSQ() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. Adding or reordering a field
     * means changing both methods, or every later field is read from the wrong position.
     */
    protected VersionSQ(Parcel in) {
        status = in.readInt();
        showType = in.readInt();
        imgPath = in.readString();
        downloadUrl = in.readString();
        forceFlag = in.readInt();
        packageName = in.readString();
    }

    /**
     * The platform uses this creator to rebuild single instances and arrays of them from a parcel.
     */
    public static final Creator<VersionSQ> CREATOR = new Creator<VersionSQ>() {
        @Override
        public VersionSQ createFromParcel(Parcel in) {
            return new VersionSQ(in);
        }

        @Override
        public VersionSQ[] newArray(int size) {
            return new VersionSQ[size];
        }
    };

    /**
     * No file descriptors are carried, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ints and strings in declared order. A null string is written as null by
     * Parcel.writeString and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeInt(showType);
        dest.writeString(imgPath);
        dest.writeString(downloadUrl);
        dest.writeInt(forceFlag);
        dest.writeString(packageName);
    }

    /**
     * 1 提示下载, 其它不提示
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getForceFlag() {
        return forceFlag;
    }

    public void setForceFlag(int forceFlag) {
        this.forceFlag = forceFlag;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
