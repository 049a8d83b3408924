/*
 * Lazily created singleton that hands message-receive setup to RyMessageReceive. init forwards
 * only when IMUtils reports the RongYunIM type, so IMUtils.init must run first.
 */
package com.yb.ballworld.common.im.iminterface;

import android.content.Context;

import com.yb.ballworld.common.im.ThirdImClient;
import com.yb.ballworld.common.im.ry.RyMessageReceive;

public class IMMessageReceive {

    private static IMMessageReceive mIMessageReceive;

    private IMMessageReceive() {
    }

    public static IMMessageReceive getInstance() {
        if (mIMessageReceive == null) {
            synchronized (IMMessageReceive.class) {
                if (mIMessageReceive == null) {
                    mIMessageReceive = new IMMessageReceive();
                }
            }
        }
        return mIMessageReceive;
    }

    public void init(long globalRoomId, Context context) {
        if (IMUtils.getInstance().getType() == ThirdImClient.RongYunIM) {
            RyMessageReceive.getInstance().init(globalRoomId, context);
        }
    }


    /**
     * Unlike init, this has no type check, so the listener reaches RyMessageReceive whatever type
     * IMUtils holds.
     */
    public void registerReceiveMessageListener(IReceiveChatMessageCallBack back){
        RyMessageReceive.getInstance().registerReceiveMessageListener(back);
    }

}
