/*
 * Maps a bank name to its card background drawable and its logo drawable. Both lookups compare the
 * given name against the same ten name constants and return 0 for any other name, so callers must
 * treat 0 as no image.
 */
package com.renralia.ballworld.user.utils;

import androidx.annotation.DrawableRes;

import com.yb.ballworld.user.R;

/**
 * 银行卡配置工具类
 */
public class BankConfigUtils {
    //中国银行
    public static final String BANK_NAME_ZG_YH = "中国银行";
    //建设银行
    public static final String BANK_NAME_JS_YH = "建设银行";
    //招商银行
    public static final String BANK_NAME_ZS_YH = "招商银行";
    //工商银行
    public static final String BANK_NAME_GS_YH = "工商银行";
    //平安银行
    public static final String BANK_NAME_PA_YH = "平安银行";
    //农业银行
    public static final String BANK_NAME_NY_YH = "农业银行";
    //民生银行
    public static final String BANK_NAME_MS_YH = "民生银行";
    //交通银行
    public static final String BANK_NAME_JT_YH = "交通银行";
    //北京银行
    public static final String BANK_NAME_BJ_YH = "北京银行";
    //上海银行
    public static final String BANK_NAME_SH_YH = "上海银行";

    /**
     * 根据银行名称获取背景图片资源
     *
     * @param bankName 银行名称
     * @return 银行背景图片资源
     */
    @DrawableRes
    public static int getBankBgImg(String bankName) {
        // A switch on a String compares with equals, so the name must match a constant exactly,
        // with no extra spaces or other wording; a null name throws NullPointerException instead
        // of reaching default.
        switch (bankName) {

            case BANK_NAME_ZG_YH:
                return R.drawable.ic_bg_bank_zg_yh;

            case BANK_NAME_ZS_YH:
                return R.drawable.ic_bg_bank_zs_yh;

            case BANK_NAME_GS_YH:
                return R.drawable.ic_bg_bank_gs_yh;

            case BANK_NAME_BJ_YH:
                return R.drawable.ic_bg_bank_bj_yh;

            case BANK_NAME_JT_YH:
                return R.drawable.ic_bg_bank_jt_yh;

            case BANK_NAME_JS_YH:
                return R.drawable.ic_bg_bank_js_yh;

            case BANK_NAME_MS_YH:
                return R.drawable.ic_bg__bank_ms_yh;

            case BANK_NAME_NY_YH:
                return R.drawable.ic_bg_ban_ny_yh;

            case BANK_NAME_PA_YH:
                return R.drawable.ic_bg_bank_pa_yh;

            case BANK_NAME_SH_YH:
                return R.drawable.ic_bg_bank_sh_yh;

            default:
                break;
        }

        // A resource id is never 0, so 0 serves as the no-match result for names outside the ten
        // constants.
        return 0;
    }

    /**
     * 根据银行名称获取logo图片资源
     *
     * @param bankName 银行名称
     * @return 银行logo图片资源
     */
    @DrawableRes
    public static int getBankLogoImg(String bankName) {
        // This uses the same name set and matching rules as getBankBgImg, so a bank added to one
        // switch needs a case in the other as well.
        switch (bankName) {

            case BANK_NAME_ZG_YH:
                return R.drawable.ic_logo_bank_zg_yh;

            case BANK_NAME_ZS_YH:
                return R.drawable.ic_logo_bank_zs_yh;

            case BANK_NAME_GS_YH:
                return R.drawable.ic_logo_bank_gs_yh;

            case BANK_NAME_BJ_YH:
                return R.drawable.ic_logo_bank_bj_yh;

            case BANK_NAME_JT_YH:
                return R.drawable.ic_logo_bank_jt_yh;

            case BANK_NAME_JS_YH:
                return R.drawable.ic_logo_bank_js_yh;

            case BANK_NAME_MS_YH:
                return R.drawable.ic_logo_bank_ms_yh;

            case BANK_NAME_NY_YH:
                return R.drawable.ic_logo_bank_ny_yh;

            case BANK_NAME_PA_YH:
                return R.drawable.ic_logo_bank_pa_yh;

            case BANK_NAME_SH_YH:
                return R.drawable.ic_logo_bank_sh_yh;

            default:
                break;
        }

        // Unlisted names fall through to 0, the same as in the background lookup.
        return 0;
    }
}
