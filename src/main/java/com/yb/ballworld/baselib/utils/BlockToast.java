/*
 * Shows a centered toast whose content is a custom layout instead of text.
 */
package com.yb.ballworld.baselib.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.yb.ballworld.baselib.R;

public class BlockToast {

    /**
     * 显示阻塞型Toast
     *
     * @param context
     * @param duration
     */
    public static void show(Context context, int duration) {
        // The empty text is never shown because the view is replaced below; makeText is used only
        // to create the toast with the given duration.
        Toast toast = Toast.makeText(context, "", duration);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.view_custom_toast, null);
        toast.setView(v); // 设置布局
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
