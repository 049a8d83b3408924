/*
 * Chooses a payment backend by type code. getInstance wraps WechatPay for 1 and Alipay for 3, and
 * pay forwards to the wrapped implementation.
 */
package com.yb.ballworld.common.thirdparty.paysdk;

import android.app.Activity;

public class PayProvider implements IPay {
    private PayProvider() {
    }

    /**
     * Each PayProvider instance holds its own implementation, chosen by getInstance.
     */
    private IPay pay;

    public static PayProvider getInstance(int payType) {
        PayProvider payProvider = null;
        if (payType == 1) {
            payProvider = new PayProvider();
            payProvider.pay = new WechatPay();
        } else if (payType == 3) {
            payProvider = new PayProvider();
            payProvider.pay = new Alipay();
        }
        // Any other type gives null, e.g. getInstance(2), so callers must check before calling
        // pay.
        return payProvider;
    }

    @Override
    public void pay(Activity activity, PayBean bean, PayListener listener) {
        if (pay != null) {
            pay.pay(activity, bean, listener);
        }
    }
}
