/*
 * Groups three string keys, each equal to its own constant name, for passing a start-page flag, a
 * URL and a title.
 */
package com.pelrorex.renralia.xmsport.constant;

public class ExtraCons {

    // 启动时是否打开指定H5，以及H5的地址和标题的KEY
    public static final String KEY_START_H5 = "KEY_START_H5";
    public static final String KEY_H5_URL = "KEY_H5_URL";
    public static final String KEY_H5_TITLE = "KEY_H5_TITLE";

}
