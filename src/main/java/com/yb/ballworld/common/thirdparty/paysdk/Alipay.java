/*
 * Runs an Alipay payment. pay checks that the bean is an AliPayBean with non-empty order info,
 * then calls PayTask.payV2 on a new thread and posts the result map to mHandler as a message. The
 * handler wraps the map in a PayResult and reports success only for status 9000; any other status
 * is reported as a failure with that status and the result text. The listener is kept in a static
 * field, so a newer pay call replaces the listener that a pending result will notify.
 */
package com.yb.ballworld.common.thirdparty.paysdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.yb.ballworld.baselib.utils.StringParser;

import java.util.Map;

public class Alipay implements IPay {
    public static final int ALIPAY_TYPE_SUCCESS = 9000;//成功
    public static final int ALIPAY_TYPE_LOADING = 8000;//正在处理中，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态
    public static final int ALIPAY_TYPE_ERROR = 4000;//系统异常
    public static final int ALIPAY_TYPE_REPEAT = 5000;//重复请求
    public static final int ALIPAY_TYPE_CANCEL = 6001;//用户中途取消
    public static final int ALIPAY_TYPE_NOT_INTERNET = 6002;//网络连接出错
    public static final int ALIPAY_TYPE_UNKNOWN = 6004;//支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态

    /**
     * Tags the pay thread's message for the handler; a message with any other what value is
     * ignored.
     */
    private static final int SDK_PAY_FLAG = 1;

    private static PayListener mPayListener;

    @Override
    public void pay(final Activity context, PayBean payBean, PayListener listener) {
        // The first callback argument is always 3, the same type code that PayProvider maps to
        // Alipay; -100 marks a rejected bean or empty order info.
        if (!(payBean instanceof AliPayBean)) {
            if (listener != null)
                listener.onFailure(3, -100, "支付失败");
            return;
        }
        mPayListener = listener;

        final AliPayBean bean = (AliPayBean) payBean;

        if (TextUtils.isEmpty(bean.getOrderInfo())) {
            if (listener != null)
                listener.onFailure(3, -100, "支付失败");
            return;
        }
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the payment flow ends, so it runs on its own thread; true
                // asks the SDK to show its loading view.
                PayTask alipay = new PayTask(context);
                Map<String, String> result = alipay.payV2(bean.getOrderInfo(), true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * A Handler made without a Looper binds to the thread that creates this Alipay, so the
     * listener callbacks run on that thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }

            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String result = payResult.getResult();// 同步返回需要验证的信息
                    int resultStatus = StringParser.toInt(payResult.getResultStatus());
                    if (result == null) {
                        result = "";
                    }

                    if (mPayListener != null) {
                        // Only an exact 9000 counts as success; 8000 and 6004, where the payment
                        // may still have gone through, reach the listener as failures with that
                        // code.
                        if (resultStatus == ALIPAY_TYPE_SUCCESS) {
                            mPayListener.onSuccess(3);
                        } else {
                            mPayListener.onFailure(3, resultStatus, result);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
