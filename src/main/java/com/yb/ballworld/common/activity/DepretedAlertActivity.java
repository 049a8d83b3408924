package com.yb.ballworld.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.update.PkgInfo;
import com.yb.ballworld.common.update.UpdateManager;
import com.yb.ballworld.common.widget.dialog.DepretedAlertDialog;

/**
 * 当前版本已停用 (obsolete_stop): 不可取消的提示, 按钮去强制升级 (有安装包地址时), 否则退出。
 */
public class DepretedAlertActivity extends AppCompatActivity {
    private PkgInfo pkgInfo;

    public static void startActivity(Context context, PkgInfo pkgInfo) {
        if (context == null) return;
        Intent it = new Intent(context, DepretedAlertActivity.class);
        it.putExtra("pkgInfo", pkgInfo);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object extra = getIntent() == null ? null : getIntent().getSerializableExtra("pkgInfo");
        pkgInfo = extra instanceof PkgInfo ? (PkgInfo) extra : null;
        DepretedAlertDialog dialog = new DepretedAlertDialog(this);
        dialog.setSureOrCancelListener(v -> {
            dialog.dismiss();
            if (pkgInfo != null && !TextUtils.isEmpty(pkgInfo.getPath())) {
                UpdateActivity.startActivity(this, pkgInfo, true, UpdateManager.FROM_HOME);
                finish();
            } else {
                finishAffinity();
            }
        });
        dialog.show();
        dialog.setMsg(pkgInfo != null && !TextUtils.isEmpty(pkgInfo.getContent())
                ? pkgInfo.getContent() : getString(R.string.deprecated_version_tip));
    }

    @Override
    public void onBackPressed() {
        // 停用的版本不能回到 App
    }
}
