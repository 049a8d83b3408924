/*
 * A web fragment that routes page navigation and runs an image picker for upload fields. Two
 * factories set the URL and a JS type in the arguments, and one of them also sets a placeholder
 * colour. URL routing sends one payment prefix and .apk links out to other apps, loads http and
 * https pages in the same WebView, and leaves every other URL to the WebView. A file chooser
 * request stores the WebView callback and opens the picker; onActivityResult answers that callback
 * and then clears it.
 */
package com.yb.ballworld.common.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.chad.library.adapter.base.constant.BaseCommonConstant;

public class H5WebFragment extends BaseWebFragment {
    /**
     * The request code sent with the picker intent; onActivityResult only handles results that
     * carry this code.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 1001;

    /**
     * Set by the single-Uri chooser path. It is answered and cleared in onActivityResult, but only
     * when uploadMessageAboveL is null.
     */
    private ValueCallback<Uri> uploadMessage = null;
    /**
     * Set by the Uri-array chooser path. It is answered and cleared in onActivityResultAboveL.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL = null;

    public static H5WebFragment newInstance(String url) {
        H5WebFragment fragment = new H5WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_WEB_URL", url);
        bundle.putInt("KEY_WEB_JS_TYPE", 201);
        fragment.setArguments(bundle);
        // initData reads this key. Only this factory writes it, so a fragment built with a sport
        // type keeps its default placeholder background.
        bundle.putString("WEB_FRAGMENT_COLOR","#8A1639");
        return fragment;
    }

    public static H5WebFragment newInstance(String url , int sportType) {
        H5WebFragment fragment = new H5WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_WEB_URL", url);
        bundle.putInt("SPORT_TYPE", sportType);
        bundle.putInt("KEY_WEB_JS_TYPE", 205);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Both chooser variants open this same picker. It offers only openable content with an image
     * MIME type.
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false leaves a null view or an empty URL to the WebView's default handling.
        if (view == null || TextUtils.isEmpty(url)) return false;
        if (url.startsWith(BaseCommonConstant.We_Chat_Pay_Url)) {
            final Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            // The URL is marked as handled even when no app can open it, so the WebView never
            // tries to load it itself.
            return true;
        } else if (url.endsWith(".apk")) {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(BaseCommonConstant.Android_Intent_Action_Category_Default);
            intent.addCategory(BaseCommonConstant.Android_Intent_Action_Category_Brows);
            startActivity(intent);
            return true;
        } else if (url.startsWith(BaseCommonConstant.Net_Protocol_Http) || url.startsWith(BaseCommonConstant.Net_Protocol_Https)) {
            view.loadUrl(url);
            return true;
        }
        return false;
    }

    @Override
    protected void onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback) {
        super.onShowFileChooser(webView, filePathCallback);
        // The callback is kept so the picker result can be delivered to it later in
        // onActivityResult.
        uploadMessageAboveL = filePathCallback;
        openImageChooserActivity();
    }

    @Override
    protected void onShowFileChooser(ValueCallback<Uri> valueCallback) {
        uploadMessage = valueCallback;
        openImageChooserActivity();
    }

    @Override
    protected void initData() {
        super.initData();
        try {

            // When the key is missing, getString returns null, and TextUtils.isEmpty treats that
            // as empty, so no colour is applied. A malformed colour string makes parseColor throw,
            // and the catch below absorbs it.
            String color = getArguments().getString("WEB_FRAGMENT_COLOR");
            if (getPlaceholderView() != null && !TextUtils.isEmpty(color)){
                getPlaceholderView().setBgColor(Color.parseColor(color));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        if (getPlaceholderView() != null){
            getPlaceholderView().setPageErrorRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On retry the loading state is hidden and initData runs again, which also
                    // reapplies the placeholder colour.
                    hidePageLoading();
                    initData();
                }
            });
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // Results that arrive with no callback waiting are ignored.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            // The result is null when the picker was cancelled or returned no intent.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            // The array callback comes first. If both callbacks were set, uploadMessage stays
            // pending.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        // Any result other than RESULT_OK, or a missing intent, leaves results null, and the
        // callback is still answered with that null.
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A data string replaces any ClipData results. For example, three clip items plus
                // a data string end up as a single-element array.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        // Clearing the callback makes sure a later result with the same code is not delivered to a
        // callback that was already answered.
        uploadMessageAboveL = null;
    }

    @Override
    protected boolean isProgressBarLoading() {
        return false;
    }
}
