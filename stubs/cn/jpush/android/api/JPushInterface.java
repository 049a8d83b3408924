// Stand-in for the JPush Android SDK (cn.jiguang.sdk:jpush, not served by any registry): keeps the
// alias, tags and a registration id in memory for this process, so the app's push settings code runs;
// no notifications arrive from a push server.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {

    private static boolean debugMode;
    private static boolean initialized;
    private static String registrationId;
    private static String alias;
    private static final Set<String> tags = new LinkedHashSet<>();
    private static String lastOpenedMsgId;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static synchronized void init(Context context) {
        initialized = true;
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        }
    }

    public static synchronized String getRegistrationID(Context context) {
        return initialized ? registrationId : "";
    }

    public static synchronized void setAlias(Context context, int sequence, String value) {
        alias = value;
    }

    public static synchronized void getAlias(Context context, int sequence) {
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static synchronized void setTags(Context context, int sequence, Set<String> values) {
        tags.clear();
        if (values != null) {
            tags.addAll(values);
        }
    }

    public static synchronized void addTags(Context context, int sequence, Set<String> values) {
        if (values != null) {
            tags.addAll(values);
        }
    }

    public static synchronized void deleteTags(Context context, int sequence, Set<String> values) {
        if (values != null) {
            tags.removeAll(values);
        }
    }

    public static synchronized void cleanTags(Context context, int sequence) {
        tags.clear();
    }

    public static synchronized void getAllTags(Context context, int sequence) {
    }

    public static synchronized void reportNotificationOpened(Context context, String msgId, byte romType) {
        lastOpenedMsgId = msgId;
    }

    /** The alias set last (for checks in this process). */
    public static synchronized String getCurrentAlias() {
        return alias;
    }

    /** The tags set last (for checks in this process). */
    public static synchronized Set<String> getCurrentTags() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(tags));
    }

    /** The message id reported opened last. */
    public static synchronized String getLastOpenedMsgId() {
        return lastOpenedMsgId;
    }
}
