package com.dq15.app.wxapi;

import com.pelrorex.BasePayEntryActivity;

/**
 * The activity WeChat opens with a payment's result (&lt;application id&gt;.wxapi.WXPayEntryActivity);
 * BasePayEntryActivity hands the result to the waiting WechatPay listener and closes.
 */
public class WXPayEntryActivity extends BasePayEntryActivity {
}
