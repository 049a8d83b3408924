package com.renralia.ballworld.information.ui.detail;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 图文资讯详情, Android 5.0 (API 21) 及以下使用 (RouterIntent.NewsIntent 按版本选择);
 * 正文 HtmlWebView 本身即为 LollipopFixedWebView
 */
@Route(path = "/INFORMATION/NewsTextDetailActivityLollipop")
public class NewsTextDetailActivityLollipop extends NewsTextDetailActivity {
}
