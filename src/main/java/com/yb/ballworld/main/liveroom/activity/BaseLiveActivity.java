package com.yb.ballworld.main.liveroom.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.ParamsUtil;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.launcher.entity.LiveRoomParams;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the anchor room screens. Reads the launch params (the "params" extra from LiveLauncher
 * or CommonJsInterface, or the plain "anchorId" extra from RouterIntent), gives the screen its
 * uuId, and relaunches itself when another room is opened on top of it.
 */
public abstract class BaseLiveActivity extends SystemBarActivity {

    /**
     * The open rooms by uuId, held weakly so a closed room can be collected.
     */
    public static final Map<Integer, WeakReference<ILiveProvider>> providerMap = new HashMap<>();

    protected static long lastOnCreateTime = 0;

    /**
     * This screen's id; the LiveEventBus keys of one room end with it.
     */
    protected final int uuId = hashCode();
    protected LiveParams params;
    protected LiveRoomParams liveRoomParams;
    protected long onStartTime;
    /**
     * true when this screen closes because it relaunches itself, so it does not float its player.
     */
    protected boolean isCloneSelf = false;

    public static ILiveProvider getLiveProvider(int uuId) {
        WeakReference<ILiveProvider> reference = providerMap.get(uuId);
        return reference != null ? reference.get() : null;
    }

    @Override
    protected void getIntentData() {
        params = getIntentParams(getIntent());
        lastOnCreateTime = System.currentTimeMillis();
        LiveLauncher.observeStartEvents();
    }

    private LiveParams getIntentParams(Intent intent) {
        LiveParams liveParams = ParamsUtil.getSerializable(intent, LiveParams.class);
        if (liveParams == null) {
            liveParams = new LiveParams();
        }
        if (TextUtils.isEmpty(liveParams.getAnchorId()) && intent != null) {
            String anchorId = intent.getStringExtra("anchorId");
            if (!TextUtils.isEmpty(anchorId)) {
                liveParams.setAnchorId(anchorId);
            }
        }
        return liveParams;
    }

    /**
     * Instead of reusing this instance, a fresh screen is started with the new params and this one
     * finishes. onCreate and onNewIntent may fire twice within a moment with the same params, so
     * a second call within 1300ms is ignored.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        long curTime = System.currentTimeMillis();
        if (curTime > lastOnCreateTime && curTime - lastOnCreateTime < 1300) {
            return;
        }
        lastOnCreateTime = curTime;
        LiveParams liveParams = getIntentParams(intent);
        isCloneSelf = true;
        finish();
        LiveLauncher.toLiveActivity(this, liveParams);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Read by onBackPressed to ignore back presses right after the screen starts.
        onStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        providerMap.remove(uuId);
    }
}
