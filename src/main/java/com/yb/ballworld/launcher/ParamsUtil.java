/*
 * Pulls a typed Serializable back out of an Intent's extras or a fragment's argument Bundle. When
 * anything is missing or of another type it returns null instead of throwing.
 */
package com.yb.ballworld.launcher;

import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

/**
 * Reads the launch params that LiveLauncher and the fragments' newInstance methods put under
 * the "params" key.
 */
public class ParamsUtil {
    public static final String KEY_PARAMS = "params";

    public static <T extends Serializable> T getSerializable(Intent intent, Class<T> cls) {
        if (intent == null) {
            return null;
        }
        // The Intent form only forwards its extras, so both forms share one null check and one
        // type check.
        return getSerializable(intent.getExtras(), cls);
    }

    public static <T extends Serializable> T getSerializable(Bundle bundle, Class<T> cls) {
        if (bundle == null) {
            return null;
        }
        try {
            Serializable value = bundle.getSerializable(KEY_PARAMS);
            // isInstance is false for null and for another class; for example, a LiveParams read
            // as LiveRoomParams gives null.
            if (cls.isInstance(value)) {
                return cls.cast(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
