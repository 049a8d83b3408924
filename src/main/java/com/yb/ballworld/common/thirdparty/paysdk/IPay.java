/*
 * One payment method: it starts a payment and reports through PayListener.
 */
package com.yb.ballworld.common.thirdparty.paysdk;

import android.app.Activity;

/**
 * 一种支付方式（1 微信、3 支付宝）。
 */
public interface IPay {

    void pay(Activity activity, PayBean bean, PayListener listener);
}
