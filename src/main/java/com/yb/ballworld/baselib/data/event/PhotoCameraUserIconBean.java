/*
 * Carries one image pick result: a source code, a Uri and a path string.
 */
package com.yb.ballworld.baselib.data.event;

import android.net.Uri;

/**
 * Bean of PhotoCameraUserIconBean (fields as its callers read them).
 */
public class PhotoCameraUserIconBean {
    public String pathStr;
    /**
     * 1 album, 2 camera, 3 crop done
     */
    public int photo_or_camera;
    /**
     * uri has no accessors; callers read and write the public field.
     */
    public Uri uri;

    public PhotoCameraUserIconBean() {
    }

    /**
     * Parameters come in the order code, uri, path, which differs from the field order.
     */
    public PhotoCameraUserIconBean(int photo_or_camera, Uri uri, String pathStr) {
        this.photo_or_camera = photo_or_camera;
        this.uri = uri;
        this.pathStr = pathStr;
    }

    public String getPathStr() {
        return pathStr;
    }

    public void setPathStr(String pathStr) {
        this.pathStr = pathStr;
    }

    public int getPhoto_or_camera() {
        return photo_or_camera;
    }

    public void setPhoto_or_camera(int photo_or_camera) {
        this.photo_or_camera = photo_or_camera;
    }
}
