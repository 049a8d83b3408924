/*
 * Subclasses must handle success, failure and cancel; shareRequest is optional to override.
 */
package com.yb.ballworld.common.sharesdk.share;

/**
 * 分享结果回调。
 */
public abstract class ShareListener {

    public abstract void shareSuccess();

    public abstract void shareFailure(Exception e);

    public abstract void shareCancel();

    /**
     * 分享请求发出时调用, 默认不做事。
     */
    public void shareRequest() {
    }
}
