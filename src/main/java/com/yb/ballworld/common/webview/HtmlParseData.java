package com.yb.ballworld.common.webview;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析后的文章 html: 正文与其中的图片、链接地址
 */
public class HtmlParseData {

    public static final int TYPE_OTHER = 0;
    public static final int TYPE_LINK = 1;
    public static final int TYPE_IMG = 2;

    private String docHtml;
    private List<String> imgUrls = new ArrayList<>();
    private List<String> aUrls = new ArrayList<>();

    public HtmlParseData() {
    }

    public HtmlParseData(String docHtml) {
        this.docHtml = docHtml;
        String[] imgs = HtmlUtils.getImageUrls(docHtml);
        for (String img : imgs) {
            imgUrls.add(img);
        }
        aUrls.addAll(HtmlUtils.getLinkUrls(docHtml));
    }

    public String getDocHtml() {
        return docHtml;
    }

    public void setDocHtml(String docHtml) {
        this.docHtml = docHtml;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }

    public List<String> getAUrls() {
        return aUrls;
    }

    public void setAUrls(List<String> aUrls) {
        this.aUrls = aUrls;
    }
}
