/*
 * Callers open the page through start, which puts the URL, title and JS type 207 into the intent;
 * initView then passes all the extras as arguments to a WebNavFragment placed in
 * fl_register_info_web. The public methods are the actions the page's bridge calls. Each of them
 * moves its UI work onto the UI thread with runOnUiThread. saveImageBase64 decodes and writes the
 * image on its own new thread and then shows a toast on the UI thread.
 */
package com.yb.ballworld.main.ui.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.bfw.util.ToastUtils;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.web.WebNavFragment;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.sharesdk.system.SystemShareUtil;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.main.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 注册活动的网页: 页面经 RegisterActivitiesJsInterface (KEY_WEB_JS_TYPE 207) 打开比赛直播或主播
 * 直播间, 分享文字, 保存图片。
 */
public class RegisterInfoWebActivity extends SystemBarActivity {

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, RegisterInfoWebActivity.class);
        intent.putExtra("KEY_WEB_URL", url);
        intent.putExtra("KEY_WEB_TITLE", title);
        intent.putExtra("KEY_WEB_JS_TYPE", 207);
        // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_info_web;
    }

    @Override
    protected void initView() {
        WebNavFragment fragment = new WebNavFragment();
        // Passing the extras as the fragment's arguments is how KEY_WEB_URL, KEY_WEB_TITLE and
        // KEY_WEB_JS_TYPE reach it. With no intent, the fragment is added without arguments.
        Bundle bundle = getIntent() == null ? null : getIntent().getExtras();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_register_info_web, fragment);
        transaction.commit();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void processClick(View v) {
    }

    /**
     * 比赛的直播
     */
    public void toLiveDetailsActivityOnLive(String matchId) {
        // The matchId is converted with StringParser.toInt and passed along with a fixed 1 and
        // "直播".
        runOnUiThread(() -> RouterIntent.startMatchDetailActivity(this, StringParser.toInt(matchId), 1, "直播"));
    }

    /**
     * 主播的直播间
     */
    public void toLiveDetailsActivityOnChat(String anchorId) {
        runOnUiThread(() -> {
            try {
                Intent intent = new Intent();
                // The class name comes from the loader class factory at run time. If that class is
                // not found, the error is only logged and nothing is opened.
                intent.setClass(this, Class.forName(AppContext.getBaseApplication().getLoaderClassFactory().loadPCLiveActivity()));
                LiveParams liveParams = new LiveParams();
                liveParams.setAnchorId(anchorId);
                intent.putExtra("params", liveParams);
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        });
    }

    public void toShareString(String share) {
        runOnUiThread(() -> SystemShareUtil.shareText(this, BaseCommonConstant.Share_To, "", share));
    }

    /**
     * 把页面给的 base64 图片存到相册目录
     */
    public void saveImageBase64(String imageBase64) {
        if (TextUtils.isEmpty(imageBase64)) {
            return;
        }
        new Thread(() -> {
            // Anything up to the first comma is dropped as the data-URI header, so
            // "data:image/png;base64,AAAA" becomes "AAAA". Input with no comma is decoded whole.
            String data = imageBase64.contains(",") ? imageBase64.substring(imageBase64.indexOf(',') + 1) : imageBase64;
            boolean saved = false;
            try {
                // Invalid base64 throws here; the exception is caught below and leads to the
                // failure toast.
                byte[] bytes = Base64.decode(data, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, "register_" + System.currentTimeMillis() + ".png");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                // Bytes that do not decode to a bitmap give null, and then no MediaStore row is
                // inserted.
                Uri uri = bitmap == null ? null : getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    try (OutputStream out = getContentResolver().openOutputStream(uri)) {
                        saved = out != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    } finally {
                        // If the stream was null or compress failed, the inserted row is deleted
                        // so no empty image entry is left behind.
                        if (!saved) {
                            getContentResolver().delete(uri, null, null);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The result is copied into an effectively final local so the toast lambda can read
            // it.
            boolean ok = saved;
            runOnUiThread(() -> ToastUtils.showToast(ok ? "图片已保存" : "图片保存失败"));
        }).start();
    }
}
