/*
 * Hosts a WebNavFragment as its content and provides static start overloads that pack a URL, title
 * and display flags into Intent extras. After a result with request code 100 and RESULT_OK, it
 * calls the page's JavaScript function shareSuccessFun through the fragment's WebView.
 */
package com.yb.ballworld.baselib.web;

import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.yb.ballworld.baselib.base.activity.BaseNavJavaActivity;
import com.yb.ballworld.baselib.utils.AndroidBug5497Workaround;
import com.yb.ballworld.baselib.utils.AppUtils;

import org.jetbrains.annotations.NotNull;

/**
 * Web浏览
 */
public class WebActivity extends BaseNavJavaActivity {

    private WebNavFragment webNavFragment;

    @Override
    protected void doBeforeSetcontentView() {
        super.doBeforeSetcontentView();
    }


    @Override
    protected void doAfterSetcontentView() {
        super.doAfterSetcontentView();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        AndroidBug5497Workaround.assistActivity(this);
    }

    @Override
    public boolean initScore() {
        // Returns true only when SPORT_TYPE is 1. A missing extra counts as 0.
        return getIntent().getIntExtra("SPORT_TYPE", 0) == 1;
    }

    @NotNull
    @Override
    protected Fragment getContentFragment() {
        // The fragment is kept in a field so that onActivityResult can reach its WebView later.
        webNavFragment = new WebNavFragment();
        return webNavFragment;
    }

    @Override
    protected boolean isShowToolBar() {
        // The activity's own toolbar is hidden.
        return false;
    }

    @Override
    protected boolean isOverride() {
        return false;
    }

    public static void start(Context context, String url, int sportType) {
        // Uses an empty title, hides the back button and allows web history back navigation.
        start(context, url, "", false, true, sportType);
    }

    /**
     * @param context       上下文
     * @param url           Url
     * @param title         标题
     * @param isShowButton  是否显示按钮
     * @param isIntercept   是否允许网页后退
     */


    public static void start(final Context context, final String url, final String title,
                             final boolean isShowButton, final boolean isIntercept
            , int sportType) {

        Context mContext;
        // A null context falls back to the application context. FLAG_ACTIVITY_NEW_TASK is then
        // required, because an activity started from a non-activity context needs a new task.
        if (context == null) {
            mContext = AppUtils.getContext();
        } else {
            mContext = context;
        }
        final Intent intent = new Intent(mContext, WebActivity.class);
        if (context == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("KEY_WEB_URL", url);
        intent.putExtra("KEY_WEB_TITLE", title);
        intent.putExtra("KEY_WEB_BACK", isIntercept);
        intent.putExtra("KEY_WEB_SWIPE_BACK", false);
        intent.putExtra("KEY_WEB_SHOW_BACK", isShowButton);
        intent.putExtra("SPORT_TYPE", sportType);

        // Launch failures are printed and swallowed, so the caller gets no signal when the page
        // does not open.
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static void start(Context context, String url, String title,
                             boolean isShowButton, int sportType) {
        start(context, url, title, isShowButton, true, sportType);
    }

    public static void start(Context context, String url, String title,
                             boolean isShowButton, int sportType, String rightText) {
        // Always passes true for isIntercept, which keeps web history back navigation enabled.
        start(context, url, title, isShowButton, true, sportType, rightText);

    }
    public static void start(Context context, String url, String title,
                             boolean isShowButton, boolean isIntercept
            , int sportType, String rightText) {

        Context mContext;
        if (context == null) {
            mContext = AppUtils.getContext();
        } else {
            mContext = context;
        }
        final Intent intent = new Intent(mContext, WebActivity.class);
        if (context == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("KEY_WEB_URL", url);
        intent.putExtra("KEY_WEB_TITLE", title);
        intent.putExtra("KEY_WEB_BACK", isIntercept);
        intent.putExtra("KEY_WEB_SWIPE_BACK", false);
        intent.putExtra("KEY_WEB_SHOW_BACK", isShowButton);
        intent.putExtra("SPORT_TYPE", sportType);
        // Same as the six-argument overload, plus the right-hand text and a right-image flag that
        // is always true.
        intent.putExtra("KEY_WEB_RIGHT_TEXT", rightText);
        intent.putExtra("KEY_WEB_Show_Right_Image", true);
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The try block covers a missing fragment or WebView, for example when no content fragment
        // has been created yet.
        if (requestCode == 100 && resultCode == RESULT_OK){
            try {
                webNavFragment.getWebView().loadUrl("javascript:shareSuccessFun()");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
