package com.pelrorex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yb.ballworld.common.sharesdk.ShareManager;
import com.yb.ballworld.common.thirdparty.paysdk.WechatPay;

/**
 * Receives WeChat SDK callbacks. Only pay commands are acted on: the result goes to
 * WechatPay.handResult and the activity closes.
 */
public class BasePayEntryActivity extends Activity implements IWXAPIEventHandler {

    protected IWXAPI api;
    protected String extData;
    protected String wxId = ShareManager.CONFIG.getWxId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, ShareManager.CONFIG.getWxId());
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent afterwards returns this callback, not the
        // one that launched the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        int type = 0;
        try {
            type = baseReq.getType();
            if (type == ConstantsAPI.COMMAND_PAY_BY_WX) {
                if (baseReq instanceof PayReq)
                    extData = ((PayReq) baseReq).extData;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        int type;
        try {
            type = baseResp.getType();
            if (type == ConstantsAPI.COMMAND_PAY_BY_WX) {
                if (baseResp instanceof PayResp)
                    extData = ((PayResp) baseResp).extData;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // extData holds whatever onReq or the block above last captured. It stays null if neither
        // saw a pay command.
        type = baseResp.getType();
        if (type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WechatPay.handResult(extData, baseResp);
            // Finishes only after a pay result, so any other response leaves the activity open.
            finish();
        }
    }
}
