package com.yb.ballworld.common.callback;

/**
 * 接口请求回调
 */
public interface ApiCallback<T> {

    /**
     * 数据获取成功
     */
    void onSuccess(T data);

    /**
     * 数据获取失败
     *
     * @param errCode 错误码
     * @param errMsg  错误信息
     */
    void onFailed(int errCode, String errMsg);
}
