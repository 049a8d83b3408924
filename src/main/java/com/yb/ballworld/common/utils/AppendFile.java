/*
 * Gathers static entry points for writing text to separate log targets (login, general, match
 * detail, followed matches, match list, score push, push and live push). It also holds the public
 * switches openReleaseLog and openFileLog and a yyyy_MM_dd formatter shared by the class.
 */
package com.yb.ballworld.common.utils;

import java.text.SimpleDateFormat;

public class AppendFile {

    public static boolean openReleaseLog = false;
    public static boolean openFileLog = true;
    private static final String TAG = "AppendFile";

    public static void writeToLoginFile(String context) {
    }

    public static void writeToLogFile(String context) {
    }

    public static void writeToMatchDetailFile(String context) {

    }

    public static void writeToMatchFollowedFile(String context) {

    }

    public static void writeToMatchListFile(String context) {

    }

    public static void writeToSocrePushFile(String context) {

    }

    /**
     * The push variants take the notification message as a second argument next to the context
     * text.
     */
    public static void writeToPushFile(String context, String newNotifyMessage) {

    }

    public static void writeToLivePushFile(String context, String newNotifyMessage) {

    }

    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd");
}
