/*
 * Drives the app's start: onCreate fires refreshes of the remote config, server time, signing key,
 * menu config and permission switch, then shows the agreement dialog if consent is missing, or
 * else goes straight to checkPermissions. Accepting the agreement stores the consent and the
 * third-party-SDK flag before calling checkPermissions, while declining only shows a toast. Every
 * path out of checkPermissions reaches forwardMain, and the request path gets there through
 * onRequestPermissionsResult. forwardMain starts a preload, opens the main activity named by the
 * loader class factory with this intent's extras, and finishes.
 */
package com.pelrorex.renralia.xmsport.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bfw.lib.preloader.Preloader;
import com.bfw.util.ToastUtils;
import com.dq15.app.R;
import com.pelrorex.renralia.xmsport.constant.SpCons;
import com.pelrorex.renralia.xmsport.httpapi.SplashHttpApi;
import com.yb.ballworld.baselib.provider.IMatchProvider;
import com.yb.ballworld.baselib.provider.RouteProviderManager;
import com.yb.ballworld.common.api.ResourceConfigApi;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.utils.AndroidSpUtils;
import com.yb.ballworld.config.api.MenuConfigHelper;
import com.yb.ballworld.score.ui.match.manager.MatchHomeDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页: the agreement on first run, the permission notes where the channel's switch asks for them,
 * then the main screen with the extras that the splash was started with (push bundle, H5 page).
 */
@Route(path = "/APP/APP_SPLASH_ACTIVITY")
public class SplashActivity extends AppCompatActivity {

    /**
     * The request code checked in onRequestPermissionsResult; results that carry any other code
     * are ignored there.
     */
    private static final int REQUEST_PERMISSIONS = 100;
    /**
     * Permissions that are already granted are filtered out before asking, so the request holds
     * only the missing ones.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // the remote config and the switches are refreshed for the next start; this one uses the cached ones
        ResourceConfigApi resourceConfigApi = new ResourceConfigApi();
        resourceConfigApi.getResourceConfig();
        resourceConfigApi.getServerTime();
        resourceConfigApi.getSignKey();
        MenuConfigHelper.getInstance().init();
        new SplashHttpApi().getPermissionSwitch();
        // Consent stored by an earlier accepted agreement skips the dialog on later starts.
        if (SpCons.getAgreement(this)) {
            checkPermissions();
        } else {
            showAgreement();
        }
    }

    private void showAgreement() {
        FirstInfoDialog dialog = new FirstInfoDialog(this, getString(R.string.first_info_title));
        dialog.setSureOrCancelListener(new FirstInfoDialog.SureOrCancelListener() {
            @Override
            public void sure() {
                SpCons.putAgreement(SplashActivity.this, true);
                AndroidSpUtils.put(AndroidSpUtils.INIT_THIRDSDK_KEY, true);
                dialog.dismiss();
                checkPermissions();
            }

            @Override
            public void cancel() {
                // Nothing here moves on, so without consent the start stops at the agreement.
                ToastUtils.showToast("请同意用户协议和隐私政策后使用");
            }
        });
        dialog.show();
    }

    private void checkPermissions() {
        List<String> missing = new ArrayList<>();
        for (String p : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        // Goes on without asking when nothing is missing, when the cached permission switch is
        // off, or when the note dialog is no longer needed; with both permissions granted the list
        // is empty and the app forwards at once, whatever the switch says.
        if (missing.isEmpty() || !SplashHttpApi.getPermissionSwitchCache() || !SplashHttpApi.checkNeedPermissionDialog()) {
            forwardMain();
        } else if (missing.size() == 1 && PermissionUtils.showPerimission1()) {
            PermissionDialog dialog = new PermissionDialog(this);
            dialog.setSureOrCancelListener(new PermissionDialog.SureOrCancelListener() {
                @Override
                public void sure() {
                    dialog.dismiss();
                    // forwardMain is not called here; the result callback calls it whatever the
                    // user grants.
                    requestPermissions(missing.toArray(new String[0]), REQUEST_PERMISSIONS);
                }

                @Override
                public void cancel() {
                    PermissionUtils.setShowPerimission1(false);
                    dialog.dismiss();
                    forwardMain();
                }
            });
            dialog.show();
        } else if (missing.size() > 1 && PermissionUtils.showPerimission2()) {
            PermissionDialog2 dialog = new PermissionDialog2(this);
            dialog.setSureOrCancelListener(new PermissionDialog2.SureOrCancelListener() {
                @Override
                public void sure() {
                    dialog.dismiss();
                    requestPermissions(missing.toArray(new String[0]), REQUEST_PERMISSIONS);
                }

                @Override
                public void cancel() {
                    PermissionUtils.setShowPerimission2(false);
                    dialog.dismiss();
                    forwardMain();
                }
            });
            dialog.show();
        } else {
            forwardMain();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {
            // The grant results are not read: granted or denied, the note is marked as no longer
            // needed and the main screen opens, so a denial does not lead back to the dialog.
            SplashHttpApi.setNeedPermissionDialog(false);
            forwardMain();
        }
    }

    private void forwardMain() {
        // the home football list loads while the main screen opens; AllFootballFragment takes it up
        MatchHomeDataManager.getInstance().setPreloadId(Preloader.preload(
                () -> RouteProviderManager.provide(IMatchProvider.class, "/MATCH/match_service").loadMatchDataList()));
        Intent intent = new Intent();
        // The target activity's class name comes from the application's LoaderClassFactory, so it
        // is not fixed in this class.
        intent.setClassName(this, AppContext.getBaseApplication().getLoaderClassFactory().loadMainActivity());
        // The start's extras (the push bundle under launch_intent_bundle, an H5 page) are copied
        // whole so the main screen can read them; with no extras nothing is added.
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        // Finishing removes the splash, so Back from the main screen does not return to it.
        finish();
    }
}
