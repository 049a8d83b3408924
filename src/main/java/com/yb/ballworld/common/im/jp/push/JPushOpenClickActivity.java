/*
 * Entry activity for a notification click. It pulls the message JSON from the intent and reports
 * the open to JPush. It then rebroadcasts the notification extras under the action that
 * JPushReceiver's NOTIFICATION_OPENED branch handles, and closes itself.
 */
package com.yb.ballworld.common.im.jp.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.scorenet.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushOpenClickActivity extends Activity {
    private static final String TAG = "JPushOpenClickActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handleOpenClick();
    }

    /**
     * 处理通知点击：上报打开统计，并把 extra 数据以广播转发给推送接收器。
     */
    private void handleOpenClick() {
        //获取extra到msg_id
        String msg_id = null;
        if (getIntent().getData() != null) {
            msg_id = getIntent().getData().toString();
        }
        // The intent's data URI takes priority; the extras key is read only when the data is
        // absent or empty.
        if (TextUtils.isEmpty(msg_id) && getIntent().getExtras() != null) { //透传消息中取到Extra
            msg_id = getIntent().getExtras().getString(BaseCommonConstant.Android_Intent_JMessageExtra);
        }
        String extra = "";
        if (!TextUtils.isEmpty(msg_id)) {
            try {
                // The string is parsed as JSON holding msg_id, rom_type and n_extras. If parsing
                // fails, nothing is reported and extra stays empty, yet the broadcast below is
                // still sent.
                JSONObject jsonObject = new JSONObject(msg_id);
                msg_id = jsonObject.optString("msg_id");
                byte rom_type = (byte) jsonObject.optInt("rom_type");
                extra = jsonObject.optString("n_extras");
                JPushInterface.reportNotificationOpened(this, msg_id, rom_type);//JPush上报打开统计
            } catch (JSONException e) {
                Logan.d(TAG, "jpush parse extra data error");
            }
        }
        Logan.d(TAG, "jpush extra data: " + extra);
        Bundle bundle = new Bundle();
        bundle.putString("cn.jpush.android.EXTRA", extra);
        Intent intent = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Limiting the broadcast to this app's package keeps other apps from receiving it.
        intent.setPackage(AppUtils.getPackageName());
        intent.putExtras(bundle);
        sendBroadcast(intent);
        // Finishing at once means the activity never shows content of its own.
        finish();
    }

}
