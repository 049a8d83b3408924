/*
 * A host activity for a third-party login. It reads a platform number from its launch intent. For
 * platform 0 the intent itself is handed to LoginUtil as the result. For any other platform,
 * LoginUtil starts the login from this activity, and the outcome arrives in onActivityResult.
 * There the data goes first to the Tencent SDK and then to LoginUtil. finish returns whatever
 * result intent LoginUtil holds to the caller as RESULT_OK.
 */
package com.yb.ballworld.common.sharesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class ThirdLoginActivity extends Activity {
    private int mPlatform;

    public static Intent newInstance(Context context, int platform) {
        Intent intent = new Intent(context, ThirdLoginActivity.class);
        intent.putExtra("login_activity_platform",platform);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The value -1 marks a missing extra, which takes the LoginUtil.action path below.
        mPlatform = getIntent().getIntExtra("login_activity_platform",-1);
        // 平台 0 的结果直接随启动 Intent 传入
        if (mPlatform == 0){
            LoginUtil.getI().handleResult(getIntent(),mPlatform);
            // finish() does not end onCreate, so return here to skip action(this) for platform 0.
            finish();
            return;
        }
        LoginUtil.getI().action(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The activity closes on resume as soon as LoginUtil already holds a result intent.
        if (LoginUtil.getI().getResultIntent() != null) finish();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The Tencent SDK receives the result data, but its listener callbacks do nothing. The
        // outcome is handled by LoginUtil on the next line.
        Tencent.onActivityResultData(requestCode, resultCode, data, new IUiListener() {
            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }
        });
        LoginUtil.getI().handleResult(data,mPlatform);
        finish();
    }

    @Override
    public void finish() {
        // When there is no result intent, no result is set, so the caller receives Android's
        // default RESULT_CANCELED.
        if (LoginUtil.getI().getResultIntent() != null){
            setResult(Activity.RESULT_OK,LoginUtil.getI().getResultIntent());
        }
        super.finish();
    }
}
