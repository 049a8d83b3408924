/*
 * Shows a full-screen dialog that draws `url` as a QR-code image, copies the link to the clipboard
 * from one button, and closes from another. A long press on the root layout opens a confirmation
 * dialog; confirming writes the QR bitmap to a PNG file on a background thread, then shows a
 * result toast on the main thread. `setCodeUrl` has to be called before the dialog is shown,
 * because the QR image is built only once, from `url`, after the first layout pass. `initView`
 * must run before `initEvent`, since the listeners are attached to the views and to the
 * confirmation dialog that `initView` creates.
 */
package com.yb.ballworld.mission;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bfw.util.ToastUtils;
import com.cjt2325.cameralibrary.util.FileUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.baserx.OnRxMainListener;
import com.yb.ballworld.common.baserx.OnRxSubListener;
import com.yb.ballworld.common.baserx.RxScheduler;
import com.yb.ballworld.common.dialog.CommonDialog;
import com.yb.ballworld.common.utils.OnMultiClickListener;

import java.io.File;

public class MissionAddFriendDialog extends Dialog {

    private ImageView ivCode;
    private ImageView ivCopy2;
    private ImageView ivCancel;
    private CommonDialog commonDialog;
    /**
     * Stays null until the posted runnable in `initData` runs; if a save is confirmed before then,
     * the save reports failure.
     */
    private Bitmap bitmapCode;
    private String url;

    public MissionAddFriendDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mission_add_friend);
        // Any exception during window setup or wiring is only printed, so the dialog still
        // appears, possibly with some views unwired.
        try {
            setCanceledOnTouchOutside(true);
            Window window = this.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            initView();
            initEvent();
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        // Posting delays the work until `ivCode` has been measured, so its width and height are
        // not zero; the bitmap matches the view exactly, e.g. a 600x600 view gives a 600x600 code.
        ivCode.post(() -> {
            bitmapCode = CodeUtils.createImage(url, ivCode.getWidth(), ivCode.getHeight(), null);
            ivCode.setImageBitmap(bitmapCode);
        });
    }

    private void initEvent() {
        commonDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
            }

            @Override
            public void sure() {
                // The save only starts here and finishes asynchronously, so both dialogs close
                // before its result toast appears.
                saveImageBase64();
                if (commonDialog != null) {
                    commonDialog.dismiss();
                    dismiss();
                }
            }
        });
        // The confirmation dialog and its button labels are reused for every long press; returning
        // false leaves the long press unconsumed.
        findViewById(R.id.rl_dialog_mission_layout).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                commonDialog.show();
                commonDialog.setSureText("保存");
                commonDialog.setCancelText("取消");
                return false;
            }
        });
        ivCopy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copySuccess();
            }
        });
        ivCancel.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
            }
        });
    }

    private void initView() {
        ivCode = findViewById(R.id.iv_mission_code);
        ivCopy2 = findViewById(R.id.iv_mission_copy_2);
        ivCancel = findViewById(R.id.iv_mission_cancel);
        commonDialog = new CommonDialog(getContext(),"保存图片","是否保存二维码?");
    }

    /**
     * 复制链接成功
     */
    private void copySuccess(){
        ClipboardManager cm = (ClipboardManager) getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies whatever `url` holds at click time, which may be null if `setCodeUrl` was never
        // called.
        cm.setText(url);
        ToastUtils.showToastCurrent(getContext(), "链接已复制成功\n去微信分享给好友吧～",
                R.layout.toast_mission_layout,0);
    }

    /**
     * 保存文件到本地
     */
    public void saveImageBase64() {
        // Writes a PNG through `FileUtil` under the "douqiu" name; an empty string marks failure,
        // both when there is no bitmap yet and when the write throws.
        RxScheduler.execute(new OnRxSubListener<String>() {
            @Override
            public String onSubThread() {
                try {
                    if(bitmapCode ==null){
                        return "";
                    }
                    return FileUtil.saveBitmapInPNG("douqiu",bitmapCode );
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        }, new OnRxMainListener<String>() {
            @Override
            public void onMainThread(@NonNull String filePath) {
                if (TextUtils.isEmpty(filePath)) {
                    ToastUtils.showToast("保存失败");
                } else {
                    ToastUtils.showToast("保存成功");
                    // The media-scanner broadcast adds the new file to the device's media store so
                    // that gallery apps can see it.
                    Uri uri = Uri.fromFile(new File(filePath));
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                    getContext().sendBroadcast(intent);
                }
            }
        });
    }

    public void setCodeUrl(String url) {
        this.url = url;
    }
}
