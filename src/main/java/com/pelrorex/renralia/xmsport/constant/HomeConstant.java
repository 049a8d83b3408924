/*
 * Two preference key names; the guide-page key has the value "SP_APP_GUIDE", the same string as
 * SpCons.SP_APP_GUIDE.
 */
package com.pelrorex.renralia.xmsport.constant;

public class HomeConstant {

    /**
     * 主页引导页状态
     */
    public static final String KEY_GUIDE_PAGE_STATE = "SP_APP_GUIDE";
    /**
     * 用户协议状态
     */
    public static final String KEY_AGREEMENT_STATE = "KEY_AGREEMENT_STATE";
}
