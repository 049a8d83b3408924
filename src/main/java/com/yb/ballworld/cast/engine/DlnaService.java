package com.yb.ballworld.cast.engine;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the cast SDK browsing for devices while the device list is open.
 */
public class DlnaService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DlnaManager.getInstance().searchDevice();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DlnaManager.getInstance().stopSearchDevice();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
