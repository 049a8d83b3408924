/*
 * Observer of LiveDataResult emissions that sends each one to onSuccess with its data or to
 * onFailed with its code and message. The result's tag is saved first, so getTag() already returns
 * it inside either callback.
 */
package com.yb.ballworld.common.livedata;

import androidx.lifecycle.Observer;

public abstract class LiveDataObserver<T> implements Observer<LiveDataResult<T>> {

    private Object tag;

    @Override
    public void onChanged(LiveDataResult<T> response) {
        if (response != null) {
            this.tag = response.getTag();
            if (response.isSuccessed()) {
                onSuccess(response.getData());
            } else {
                onFailed(response.getErrorCode(), response.getErrorMsg());
            }
        } else {
            // A null emission becomes failure code -1, and the tag keeps the value from the last
            // non-null result.
            onFailed(-1, "response == null");
        }
    }

    public Object getTag() {
        return tag;
    }

    /**
     * 数据获取成功
     *
     * @param t 返回的数据
     */
    public abstract void onSuccess(T t);

    /**
     * 数据获取失败
     *
     * @param errorCode 表示错误码
     * @param errorMsg  表示错误信息
     */
    public void onFailed(int errorCode, String errorMsg) {

    }
}
