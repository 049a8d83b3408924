package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.pelrorex.renralia.xmsport.constant.SpCons;
import com.pelrorex.renralia.xmsport.ui.main.MainNewActivity;
import com.yb.ballworld.common.im.jp.push.JPushOpenClickActivity;
import com.yb.ballworld.common.im.jp.push.JPushReceiver;

import com.dq15.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/**
 * Opening a push: the click activity hands the notification's extras to the receiver, which opens the
 * target with the app in front, the main screen with it in the background, and the launcher when dead;
 * the main screen then opens the target.
 */
@RunWith(RobolectricTestRunner.class)
public class CrossPushTest {
    private static final String EXTRAS = "{\"id\":7,\"businessType\":1,\"type\":1}";
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(null);
        System.setProperty("app.api.host", backend.url());
        SpCons.putAgreement(RuntimeEnvironment.getApplication(), true);
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("app.api.host");
    }

    /** The first activity among those started that is not the main screen, or null. */
    private static Intent targetOpened() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (!next.getComponent().getClassName().equals(MainNewActivity.class.getName())) return next;
        }
        return null;
    }

    /** Taps a notification; returns the activity that the tap opens. */
    private Intent tap(String extras) {
        Application app = RuntimeEnvironment.getApplication();
        String payload = "{\"msg_id\":\"m1\",\"rom_type\":0,\"n_extras\":" + extras + "}";
        Robolectric.buildActivity(JPushOpenClickActivity.class,
                new Intent(app, JPushOpenClickActivity.class).putExtra(BaseCommonConstant.Android_Intent_JMessageExtra, payload)).setup();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent opened = sent.get(sent.size() - 1);
        assertEquals("cn.jpush.android.intent.NOTIFICATION_OPENED", opened.getAction());
        // the manifest's receiver has no filter for this action here, so the broadcast is handed over
        new JPushReceiver().onReceive(app, opened);
        return shadowOf(app).getNextStartedActivity();
    }

    private void running(int importance, boolean inFront) {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        process.importance = importance;
        shadowOf(am).setProcesses(Collections.singletonList(process));
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(inFront ? app.getPackageName() : "other.app", "A");
        shadowOf(am).setTasks(Collections.singletonList(task));
    }

    @Test
    public void aTapOpensTheMatchWhenTheAppIsInFront() throws Exception {
        running(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND, true);
        Intent intent = tap(EXTRAS);
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), intent.getComponent().getPackageName());
        assertTrue(intent.getComponent().getClassName().endsWith("FootballMatchActivity"));
        // a live room and a news item by their business types
        assertTrue(tap("{\"id\":9001,\"businessType\":2,\"type\":1}").getComponent().getClassName().endsWith("PCLiveActivity"));
        assertTrue(tap("{\"id\":1001,\"businessType\":3,\"type\":1}").getComponent().getClassName().endsWith("NewsTextDetailActivity"));
    }

    @Test
    public void inTheBackgroundOrDeadTheBundleGoesToTheMainScreenOrTheLauncher() throws Exception {
        running(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED, false);
        Intent intent = tap(EXTRAS);
        assertEquals(MainNewActivity.class.getName(), intent.getComponent().getClassName());
        Bundle bundle = intent.getBundleExtra(BaseCommonConstant.Android_Launch_Intent_Name);
        assertEquals(EXTRAS, bundle.getString("cn.jpush.android.EXTRA"));
        // the task list holds only the app's own tasks, in the background too
        running(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED, true);
        assertEquals(MainNewActivity.class.getName(), tap(EXTRAS).getComponent().getClassName());
        // the main screen it brings up opens the match
        AppRunner.start(intent);
        assertTrue(targetOpened().getComponent().getClassName().endsWith("FootballMatchActivity"));

        // a process with nothing active counts as dead: the launcher opens with the bundle
        running(ActivityManager.RunningAppProcessInfo.IMPORTANCE_EMPTY, false);
        intent = tap(EXTRAS);
        assertTrue(intent.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertNotNull(intent.getBundleExtra(BaseCommonConstant.Android_Launch_Intent_Name));
        // the launcher's splash hands the bundle to the main screen, which opens the match
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppRunner.start(intent.setClassName(RuntimeEnvironment.getApplication(), AppRunner.launcherIntent().getComponent().getClassName()));
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainNewActivity.class.getName(), main.getComponent().getClassName());
        AppRunner.start(main);
        assertTrue(targetOpened().getComponent().getClassName().endsWith("FootballMatchActivity"));

        // in front, an unknown business type falls back to the main screen
        running(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND, true);
        intent = tap("{\"id\":7,\"businessType\":9,\"type\":1}");
        assertEquals(MainNewActivity.class.getName(), intent.getComponent().getClassName());
    }
}
