/*
 * Receives a payment's outcome: success, or failure with a code and message.
 */
package com.yb.ballworld.common.thirdparty.paysdk;

/**
 * 支付结果回调，payType 为支付方式（1 微信、3 支付宝）。
 */
public interface PayListener {

    void onSuccess(int payType);

    void onFailure(int payType, int errorCode, String errorMsg);
}
