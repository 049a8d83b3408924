// Stand-in for the maker's com.bfw.util.ToastUtils (not served by any registry): shows an android Toast with the
// application context, from any thread (posted to the main thread). A new toast replaces the one showing.
package com.bfw.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtils {
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static Context sContext;
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    @SuppressLint("PrivateApi")
    private static Context context() {
        if (sContext == null) {
            try {
                sContext = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                return null;
            }
        }
        return sContext;
    }

    private static void show(CharSequence msg, int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Runnable r = () -> {
            Context context = context();
            if (context == null) {
                return;
            }
            if (sToast != null) {
                sToast.cancel();
            }
            sToast = Toast.makeText(context, msg, duration);
            sToast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            sHandler.post(r);
        }
    }

    private static CharSequence text(int resId) {
        Context context = context();
        return context == null ? null : context.getText(resId);
    }

    public static void showToast(CharSequence msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(int resId) {
        show(text(resId), Toast.LENGTH_SHORT);
    }

    /** Shows the message now, cancelling the toast that is showing. */
    public static void showToastCurrent(CharSequence msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    public static void showLong(int resId) {
        show(text(resId), Toast.LENGTH_LONG);
    }

    /**
     * Shows msg in a toast whose view is the given layout; the first TextView in it gets the text.
     */
    public static void showToastCurrent(android.content.Context context, CharSequence msg, int layoutRes, int gravity) {
        if (context == null || layoutRes == 0) {
            show(msg, Toast.LENGTH_SHORT);
            return;
        }
        android.view.View view = android.view.LayoutInflater.from(context).inflate(layoutRes, null);
        android.widget.TextView textView = firstTextView(view);
        if (textView != null) {
            textView.setText(msg);
        }
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        if (gravity != 0) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
    }

    private static android.widget.TextView firstTextView(android.view.View view) {
        if (view instanceof android.widget.TextView) {
            return (android.widget.TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.TextView found = firstTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
