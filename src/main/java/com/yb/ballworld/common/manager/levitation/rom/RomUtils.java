/*
 * Each check is a case-insensitive substring test on Build.MANUFACTURER, so several checks could
 * be true for one phone.
 */
package com.yb.ballworld.common.manager.levitation.rom;

import android.os.Build;

/**
 * Which maker's system the phone runs; each asks for the floating window permission its own way.
 */
public class RomUtils {

    /**
     * Returns true if the lowercased manufacturer contains any of the given names. A null
     * manufacturer becomes an empty string, so every check then returns false.
     */
    private static boolean manufacturerIs(String... names) {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        for (String name : names) {
            if (manufacturer.contains(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean checkIsMiuiRom() {
        return manufacturerIs("xiaomi");
    }

    public static boolean checkIsMeizuRom() {
        return manufacturerIs("meizu");
    }

    public static boolean checkIsHuaweiRom() {
        return manufacturerIs("huawei", "honor");
    }

    public static boolean checkIs360Rom() {
        // Substring matching means a manufacturer such as "360" or any name containing "360"
        // passes this check.
        return manufacturerIs("qiku", "360");
    }

    public static boolean checkIsOppoRom() {
        return manufacturerIs("oppo");
    }
}
