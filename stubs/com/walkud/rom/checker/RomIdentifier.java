// Stand-in for com.walkud.rom.checker (rom-checker, not served by any registry): tells the ROM from Build.MANUFACTURER
// and Build.BRAND, and reads its version from the usual system properties.
package com.walkud.rom.checker;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

public final class RomIdentifier {
    private static Rom sRom;

    private RomIdentifier() {
    }

    public static synchronized Rom getRom() {
        if (sRom == null) {
            sRom = identify();
        }
        return sRom;
    }

    private static Rom identify() {
        String manufacturer = lower(Build.MANUFACTURER);
        String brand = lower(Build.BRAND);
        for (Rom rom : Rom.values()) {
            if (rom != Rom.Other && (manufacturer.contains(rom.getManufacturer()) || brand.contains(rom.getManufacturer()))) {
                rom.setVersionName(versionOf(rom));
                return rom;
            }
        }
        if (brand.contains("honor")) {
            Rom.EMUI.setVersionName(versionOf(Rom.EMUI));
            return Rom.EMUI;
        }
        if (brand.contains("redmi")) {
            Rom.MIUI.setVersionName(versionOf(Rom.MIUI));
            return Rom.MIUI;
        }
        Rom.Other.setVersionName(Build.DISPLAY);
        return Rom.Other;
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }

    private static String versionOf(Rom rom) {
        String key;
        switch (rom) {
            case MIUI: key = "ro.miui.ui.version.name"; break;
            case EMUI: key = "ro.build.version.emui"; break;
            case ColorOS: key = "ro.build.version.opporom"; break;
            case FuntouchOS: key = "ro.vivo.os.version"; break;
            default: key = "ro.build.display.id"; break;
        }
        String value = systemProperty(key);
        return TextUtils.isEmpty(value) ? Build.DISPLAY : value;
    }

    @SuppressLint("PrivateApi")
    private static String systemProperty(String key) {
        try {
            return (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
