/*
 * Maps VIP rank names to the drawable used as their chat text-colour icon, giving every other name
 * the free-tier icon.
 */
package com.yb.ballworld.baselib.widget.chat;

import androidx.annotation.DrawableRes;

import com.yb.ballworld.baselib.R;

public class LiveChatInputUtils {

    public static final String VIP_NAME_DUKE = "公爵";
    public static final String VIP_NAME_EMPEROR = "皇帝";
    public static final String VIP_NAME_VISCOUNT = "子爵";
    public static final String VIP_NAME_KNIGHT = "骑士";
    public static final String VIP_NAME_MARQUIS = "侯爵";


    @DrawableRes
    public static int getChatColorImg(String name) {
        // Names must match the constants exactly; unknown ranks fall through to the free icon,
        // while a null name throws NullPointerException from the string switch.
        switch (name) {
            case VIP_NAME_EMPEROR:
                return R.drawable.ic_chat_text_color_emperor;

            case VIP_NAME_DUKE:
                return R.drawable.ic_chat_text_color_duke;

            case VIP_NAME_MARQUIS:
                return R.drawable.ic_chat_text_color_marquis;

            case VIP_NAME_VISCOUNT:
                return R.drawable.ic_chat_text_color_viscount;

            case VIP_NAME_KNIGHT:
                return R.drawable.ic_chat_text_color_knight;
        }
        return R.drawable.ic_chat_text_color_free;
    }


}
