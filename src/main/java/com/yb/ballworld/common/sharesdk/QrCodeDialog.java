/*
 * Shows a dialog fragment whose image view displays a QR code encoding shareUrl, which must be set
 * through the chained setter before initData runs.
 */
package com.yb.ballworld.common.sharesdk;

import android.widget.ImageView;

import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.base.BaseDialogFragment;

public class QrCodeDialog extends BaseDialogFragment {

    private ImageView qrCodeIv;
    private String shareUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_qr_code;
    }

    @Override
    protected void initView() {
        qrCodeIv = findView(R.id.iv_dialog_qr_code);
    }

    @Override
    protected void initData() {
        // Posted so that it runs after layout, when getWidth and getHeight return the measured
        // size used for the bitmap.
        qrCodeIv.post(() -> {
            qrCodeIv.setImageBitmap(CodeUtils.createImage(shareUrl, qrCodeIv.getWidth(), qrCodeIv.getHeight(), null));
        });
    }

    @Override
    protected void setListener() {

    }

    QrCodeDialog setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
        return this;
    }
}
