package com.yb.ballworld.common.webview;

import java.util.List;

/**
 * HtmlWebView 中元素(图片/链接)点击回调
 */
public interface OnElementClickListener {

    /**
     * @param url   点击元素的地址
     * @param type  HtmlParseData.TYPE_IMG / TYPE_LINK / TYPE_OTHER
     * @param index 元素在列表中的位置
     * @param list  同类元素的地址列表
     */
    void onElementClick(String url, int type, int index, List<String> list);
}
