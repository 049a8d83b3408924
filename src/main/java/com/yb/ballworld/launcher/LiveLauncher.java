package com.yb.ballworld.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.launcher.entity.MatchLiveParams;

/**
 * Opens an anchor's live room: the class comes from the app's LoaderClassFactory and the params
 * travel as the "params" extra, read back by ParamsUtil.
 */
public class LiveLauncher {
    /**
     * Posted with the LiveParams of a room to open from outside a room screen: the floating
     * window's full-screen and tap, and a forwarding effect.
     */
    public static final String KEY_START_LIVE_DETAIL_ACTIVITY = "KEY_START_LIVE_DETAILACTIVITY_";
    private static boolean observingStartEvents;

    /**
     * Starts listening for KEY_START_LIVE_DETAIL_ACTIVITY for the life of the process; the room
     * opens from the application context in a new task. Called by the room screens, since a
     * floating window only exists after a room was open; later calls do nothing.
     */
    public static void observeStartEvents() {
        if (observingStartEvents) {
            return;
        }
        observingStartEvents = true;
        LiveEventBus.get(KEY_START_LIVE_DETAIL_ACTIVITY, LiveParams.class).observeForever(params -> {
            if (params != null) {
                toLiveActivity(AppContext.getAppContext(), params);
            }
        });
    }

    public static Intent createLiveDetailIntent(Context context, LiveParams params) {
        try {
            Class<?> cls = Class.forName(AppContext.getBaseApplication().getLoaderClassFactory().loadPCLiveActivity());
            Intent intent = new Intent(context, cls);
            intent.putExtra(ParamsUtil.KEY_PARAMS, params);
            if (params != null && params.getFlag() != 0) {
                intent.addFlags(params.getFlag());
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            return intent;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void toLiveActivity(Context context, LiveParams params) {
        if (context == null || params == null) {
            return;
        }
        Intent intent = createLiveDetailIntent(context, params);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Opens the detail screen of the params' match; the class is picked by sport type (1 football,
     * 2 basketball, 3 baseball, 5 tennis) from the app's LoaderClassFactory. Another sport type
     * opens nothing.
     */
    public static void toMatchLiveActivity(Context context, MatchLiveParams params) {
        if (context == null || params == null) {
            return;
        }
        String className;
        switch (params.getSportType()) {
            case 1:
                className = AppContext.getBaseApplication().getLoaderClassFactory().loadFootballMatchActivity();
                break;
            case 2:
                className = AppContext.getBaseApplication().getLoaderClassFactory().loadBasketballMatchActivity();
                break;
            case 3:
                className = AppContext.getBaseApplication().getLoaderClassFactory().loadBaseballMatchActivity();
                break;
            case 5:
                className = AppContext.getBaseApplication().getLoaderClassFactory().loadTennisballMatchActivity();
                break;
            default:
                return;
        }
        try {
            Intent intent = new Intent(context, Class.forName(className));
            intent.putExtra("matchId", params.getMatchId());
            intent.putExtra(ParamsUtil.KEY_PARAMS, params);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
