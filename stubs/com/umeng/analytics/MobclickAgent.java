// Stand-in for Umeng analytics' MobclickAgent (com.umeng.umsdk:common). The served AAR's classes were
// built without the stack-map frames that the JVM's verifier needs (Android's runtime doesn't check
// them), so the class fails to load under Robolectric and every screen that records an event with it
// (the log-in screen among them) can't open. Events and the profile sign-in are dropped.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {
    public enum PageMode {
        AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
    }

    public static void onProfileSignIn(String puid) {
    }

    public static void onProfileSignOff() {
    }
}
