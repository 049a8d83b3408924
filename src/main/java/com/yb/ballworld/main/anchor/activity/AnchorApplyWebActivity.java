/*
 * Hosts the anchor-application web page and supplies the native services its JavaScript bridge
 * asks for. initView adds an AnchorApplyWebFragment to the container with the Intent extras as its
 * arguments, and the bridge calls back in to change the title, install a JS back handler or pick
 * an image. Image picking runs startOpenCamera or startOpenAlbum, which record the page's type and
 * check permissions. onRequestPermissionsResult resumes after a prompt, Matisse returns through
 * onActivityResult, and the first chosen file is uploaded with LiveHttpApi. On success the
 * fragment's WebView runs onImgBack with the uploaded URL and the recorded type, so the type field
 * carries state from the request to the upload result.
 */
package com.yb.ballworld.main.anchor.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bfw.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.utils.DefaultV;
import com.yb.ballworld.baselib.utils.Glide4Engine;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.main.R;
import com.yb.ballworld.score.data.FileDataBean;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 主要功能描述 移动端网页页面
 */
@Route(path = "/LIVE/AnchorApplyWebActivity")
public class AnchorApplyWebActivity extends SystemBarActivity {

    //相机权限
    private static final int REQUEST_CODE_CAMERA_PERMISSION = 1000;
    //读取相册权限
    private static final int REQUEST_CODE_ALBUM_PERMISSION = 1001;
    //打开相机返回
    private static final int REQUEST_CODE_CAMERA_RESULT = 1002;
    //打开相册返回
    private static final int REQUEST_CODE_ALBUM_RESULT = 1003;

    private ImageView ivBack;
    private TextView tvTitle;
    private AnchorApplyWebFragment anchorApplyWebFragment;
    /**
     * Page-supplied tag from the latest camera or album request, echoed back to onImgBack. A
     * second request before an upload finishes overwrites it, so the earlier upload reports the
     * newer tag.
     */
    private String type;
    /**
     * Name of a page JS function set through the bridge; while non-empty, back presses call it
     * instead of leaving the page.
     */
    private String onBackPressedCallback;
    /**
     * Permissions checked before opening the camera; permissionList is rebuilt from this array on
     * each startOpenCamera call.
     */
    private String[] permissionArrays = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
    private List<String> permissionList = new ArrayList<>();
    private LiveHttpApi httpApi = new LiveHttpApi();

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(getStatusBarColor())
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_anchor_apply_web;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initView() {
        ivBack = (ImageView) findView(R.id.ivBack);
        tvTitle = (TextView) findView(R.id.tvTitle);
        anchorApplyWebFragment = new AnchorApplyWebFragment();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                anchorApplyWebFragment.setArguments(bundle);
            }
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // commit is asynchronous, so the fragment's WebView may not exist right after initView;
        // every caller here goes through getWebView and null-checks it.
        transaction.add(R.id.flContainer, anchorApplyWebFragment);
        transaction.commit();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvent() {
        if (ivBack != null) {
            ivBack.setOnClickListener(view -> onBackPressed());
        }

        // The key includes this instance's hashCode, so a title posted for another web activity
        // instance does not change this one; the observer follows this activity's lifecycle.
        LiveEventBus.get("KEY_LIVE_APPLY_TITLE__x" + hashCode(), String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String title) {
                tvTitle.setText(DefaultV.stringV(title));
            }
        });
    }

    public void setOnBackPressed(String callback) {
        onBackPressedCallback = callback;
    }

    @Override
    public void onBackPressed() {
        if (!TextUtils.isEmpty(onBackPressedCallback)) {
            if (anchorApplyWebFragment != null) {
                WebView webView = anchorApplyWebFragment.getWebView();
                if (webView != null) {
                    // Calls the page function with an empty string; for example, callback onBack
                    // runs javascript:onBack(""). The activity stays open and the page decides
                    // what happens next.
                    webView.loadUrl("javascript:" + onBackPressedCallback + "(\"\")");
                }
            }
        } else {
            if (anchorApplyWebFragment != null) {
                // Without a JS handler, back goes to the fragment whenever it exists; super runs
                // only if the fragment was never created.
                anchorApplyWebFragment.back();
            } else {
                super.onBackPressed();
            }
        }
    }

    public void setPageTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void startOpenCamera(String type) {
        this.type = type;
        // Cleared so that permissions granted since the last call are not requested again.
        permissionList.clear();
        for (String permission : permissionArrays) {
            int result = ContextCompat.checkSelfPermission(this, permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        // Only the missing permissions are requested. For example, camera granted but storage not
        // yields a one-element request under REQUEST_CODE_CAMERA_PERMISSION; with none missing,
        // the picker opens immediately.
        int permissionArrays = permissionList.size();
        if (permissionArrays > 0) {
            ActivityCompat.requestPermissions(this,
                    permissionList.toArray(new String[permissionArrays]),
                    REQUEST_CODE_CAMERA_PERMISSION);
        } else {
            openCamera();
        }
    }

    public void startOpenAlbum(String type) {
        this.type = type;
        // The album path checks and requests only WRITE_EXTERNAL_STORAGE, under its own request
        // code so the result is routed to openAlbum.
        int readResult = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (readResult == PackageManager.PERMISSION_GRANTED) {
            openAlbum();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ALBUM_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_CAMERA_PERMISSION) {
            boolean isDeny = false;
            // Any denied entry stops the camera and shows the permission toast. An empty
            // grantResults array leaves isDeny false and proceeds to open.
            for (final int i : grantResults) {
                if (i == PackageManager.PERMISSION_DENIED) {
                    isDeny = true;
                    break;
                }
            }
            if (isDeny) {
                ToastUtils.showToast("请确认手机拍照或选取相册照片等相关权限");
            } else {
                openCamera();
            }
        } else if (requestCode == REQUEST_CODE_ALBUM_PERMISSION) {
            boolean isDeny = false;
            // Same rule for the album: one denial anywhere in the results blocks opening.
            for (final int i : grantResults) {
                if (i == PackageManager.PERMISSION_DENIED) {
                    isDeny = true;
                }
            }
            if (isDeny) {
                ToastUtils.showToast("请确认手机拍照或选取相册照片等相关权限");
            } else {
                openAlbum();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the two picker codes are handled; other results, such as the bridge's login request
        // code, stop at super.
        if (requestCode == REQUEST_CODE_CAMERA_RESULT) {
            onCameraBack(resultCode, data);
        } else if (requestCode == REQUEST_CODE_ALBUM_RESULT) {
            onAlbumBack(resultCode, data);
        }
    }

    private void openCamera() {
        // Matisse grid limited to one JPEG or PNG, with capture enabled so a photo can be taken.
        // The capture strategy's authority must match a FileProvider declared under this package
        // name, or the camera cannot write its file.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG), false)
                .theme(com.yb.ballworld.baselib.R.style.Matisse_Zhihu)
                .countable(true)
                .maxSelectable(1)
                .setSelectionItems(new ArrayList<>())
                .gridExpectedSize(getResources().getDimensionPixelSize(com.yb.ballworld.baselib.R.dimen.dp_120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.8f)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, AppUtils.getPackageName() + ".fileProvider"))
                .imageEngine(new Glide4Engine())
                .forResult(REQUEST_CODE_CAMERA_RESULT);
    }

    private void onCameraBack(int resultCode, @Nullable Intent data) {
        // Results are ignored unless the code is OK, the list is non-empty and the first path is
        // an existing file; in those cases the page gets no callback.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                List<String> list = Matisse.obtainSelectPathResult(data);
                if (list != null && list.size() != 0) {
                    String path = list.get(0);
                    File file = new File(path);
                    if (file.exists()) {
                        uploadImageFile(file);
                    }
                }
            }
        }
    }

    private void openAlbum() {
        // Picker for existing images only: one JPEG or PNG, without the original-size option.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG), false)
                .theme(com.yb.ballworld.baselib.R.style.Matisse_Zhihu)
                .countable(true)
                .showSingleMediaType(true)
                .maxSelectable(1)
                .thumbnailScale(0.8f)
                .setSelectionItems(new ArrayList<>())
                .originalEnable(false)
                .imageEngine(new Glide4Engine())
                .forResult(REQUEST_CODE_ALBUM_RESULT);
    }

    private void onAlbumBack(int resultCode, @Nullable Intent data) {
        if (resultCode == RESULT_OK) {
            if (data != null) {
                List<String> list = Matisse.obtainSelectPathResult(data);
                if (list != null && list.size() != 0) {
                    String path = list.get(0);
                    File file = new File(path);
                    if (file.exists()) {
                        uploadImageFile(file);
                    }
                }
            }
        }
    }

    private void uploadImageFile(File file) {
        // The loading dialog is hidden in both callback paths, so success, an empty body and
        // failure all clear it.
        showDialogLoading(getString(R.string.app_loading));
        httpApi.uploadFile(file, "image", 0, new LifecycleCallback<FileDataBean>(this) {
            @Override
            public void onSuccess(FileDataBean data) {
                hideDialogLoading();
                if (data != null) {
                    if (anchorApplyWebFragment != null) {
                        WebView webView = anchorApplyWebFragment.getWebView();
                        if (webView != null) {
                            // Builds the JS call by concatenating quoted values; for example,
                            // imgUrl a.jpg and type 1 give javascript:onImgBack("a.jpg", "1").
                            webView.loadUrl("javascript:onImgBack(" + "\"" + data.imgUrl + "\"" + ", " + "\"" + type + "\"" + ")");
                        }
                    }
                } else {
                    // A null body is treated like a failure, and the page receives no onImgBack
                    // call.
                    ToastUtils.showToast(getString(R.string.app_loading_error));
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                hideDialogLoading();
                ToastUtils.showToast(TextUtils.isEmpty(msg) ? getString(R.string.app_loading_error) : msg);
            }
        });
    }
}
