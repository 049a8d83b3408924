/*
 * Stores and reads two launch flags, agreement and guide, as booleans in the private "launch"
 * SharedPreferences file. Each flag has one put method and one get method. The SP_APP_* constants
 * are separate key names that none of these four methods use.
 */
package com.pelrorex.renralia.xmsport.constant;

import android.content.Context;
import android.content.SharedPreferences;

public final class SpCons {

    private SpCons() {

    }

    public static final String SP_APP_INSTALLED = "SP_APP_INSTALLED";//应用安装

    public static final String SP_APP_APPLICATION = "SP_APP_APPLICATION";//Application

    public static final String SP_APP_AGREEMENT = "SP_APP_AGREEMENT";//用户协议弹窗

    public static final String SP_APP_GUIDE = "SP_APP_GUIDE";//引导页

    public static final String SP_APP_AROUTER_INIT = "SP_APP_AROUTER_INIT";//ARouter初始化

    /**
     * apply() updates the in-memory copy at once and writes to disk in the background, so a
     * following getAgreement already sees the new value. A null context skips the write without
     * error.
     */
    public static void putAgreement(Context context, boolean isAgree) {
        if (context == null) return;
        SharedPreferences sp = context.getSharedPreferences("launch", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("agreement", isAgree);
        editor.apply();
    }

    public static boolean getAgreement(Context context) {
        // A null context and a flag that was never stored both give false, so callers cannot tell
        // them apart.
        if (context == null) return false;
        SharedPreferences sp = context.getSharedPreferences("launch", Context.MODE_PRIVATE);
        return sp.getBoolean("agreement", false);
    }


    /**
     * Uses the same "launch" file as the agreement flag, under key "guide"; a null context skips
     * the write.
     */
    public static void putGuide(Context context, boolean isShow) {
        if (context == null) return;
        SharedPreferences sp = context.getSharedPreferences("launch", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("guide", isShow);
        editor.apply();
    }

    public static boolean getGuide(Context context) {
        // As with getAgreement, the default is false, so the guide flag reads false until putGuide
        // has stored true.
        if (context == null) return false;
        SharedPreferences sp = context.getSharedPreferences("launch", Context.MODE_PRIVATE);
        return sp.getBoolean("guide", false);
    }

}
