/*
 * Turns a server code string into a MaterialLabel that holds Chinese display text, a drawable
 * background and a color read from the current skin through SkinCompatResources with the app
 * context. platform accepts "1" to "3" and level accepts "0" to "3". All labels share the same
 * background and color and differ only in text. Any other code, null included, returns null, so
 * callers must check the result.
 */
package com.yb.ballworld.material.entity;

import com.github.skin.support.content.res.SkinCompatResources;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.AppUtils;

public class MaterialLabelCreator {
    /**
     * Platform codes map as "1" media celebrity, "2" professional player, "3" expert player.
     * Writing "1".equals(code) keeps a null code from throwing.
     */
    public static MaterialLabel platform(String code) {
        if ("1".equals(code)) {
            return new MaterialLabel("媒体大咖", R.drawable.bg_platform_type_media_skin, SkinCompatResources.getColor(AppUtils.getContext(), R.color.color_skin_main_secondary));
        } else if ("2".equals(code)) {
            return new MaterialLabel("职业球员", R.drawable.bg_platform_type_media_skin, SkinCompatResources.getColor(AppUtils.getContext(), R.color.color_skin_main_secondary));
        } else if ("3".equals(code)) {
            return new MaterialLabel("专业玩家", R.drawable.bg_platform_type_media_skin, SkinCompatResources.getColor(AppUtils.getContext(), R.color.color_skin_main_secondary));
        }
        return null;
    }

    /**
     * Level codes start at "0": junior, intermediate, senior, veteran expert. For example, "4"
     * falls through to null.
     */
    public static MaterialLabel level(String code) {
        if ("0".equals(code)) {
            // The color is resolved on each call, so a label reflects the skin active when it was
            // created.
            return new MaterialLabel("初级专家", R.drawable.bg_platform_type_media_skin, SkinCompatResources.getColor(AppUtils.getContext(), R.color.color_skin_main_secondary));
        } else if ("1".equals(code)) {
            return new MaterialLabel("中级专家", R.drawable.bg_platform_type_media_skin, SkinCompatResources.getColor(AppUtils.getContext(), R.color.color_skin_main_secondary));
        } else if ("2".equals(code)) {
            return new MaterialLabel("高级专家", R.drawable.bg_platform_type_media_skin, SkinCompatResources.getColor(AppUtils.getContext(), R.color.color_skin_main_secondary));
        } else if ("3".equals(code)) {
            return new MaterialLabel("资深专家", R.drawable.bg_platform_type_media_skin, SkinCompatResources.getColor(AppUtils.getContext(), R.color.color_skin_main_secondary));
        }
        return null;
    }
}
