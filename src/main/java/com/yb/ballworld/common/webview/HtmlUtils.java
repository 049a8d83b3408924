package com.yb.ballworld.common.webview;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文章 html 处理: 取图片/链接地址, 图片先换成占位图(原地址放进 alt, 页面加载后由 HtmlWebView 换回)
 */
public class HtmlUtils {

    private static final Pattern IMG_TAG = Pattern.compile("<img\\b[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern SRC_ATTR = Pattern.compile("\\bsrc\\s*=\\s*([\"'])(.*?)\\1", Pattern.CASE_INSENSITIVE);
    private static final Pattern ALT_ATTR = Pattern.compile("\\balt\\s*=\\s*([\"'])(.*?)\\1", Pattern.CASE_INSENSITIVE);
    private static final Pattern A_HREF = Pattern.compile("<a\\b[^>]*\\bhref\\s*=\\s*([\"'])(.*?)\\1", Pattern.CASE_INSENSITIVE);

    /**
     * 图片的 src 换成占位图, 原地址写进 alt
     */
    public static String getNewContent(String htmlText, String defaultImage) {
        if (htmlText == null) {
            return "";
        }
        Matcher m = IMG_TAG.matcher(htmlText);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String tag = m.group();
            Matcher src = SRC_ATTR.matcher(tag);
            if (src.find()) {
                String url = src.group(2);
                String newTag = ALT_ATTR.matcher(tag).replaceAll("");
                newTag = SRC_ATTR.matcher(newTag).replaceFirst(
                        Matcher.quoteReplacement("src=\"" + defaultImage + "\" alt=\"" + url + "\""));
                m.appendReplacement(sb, Matcher.quoteReplacement(newTag));
            } else {
                m.appendReplacement(sb, Matcher.quoteReplacement(tag));
            }
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * html 中全部图片地址
     */
    public static String[] getImageUrls(String htmlText) {
        List<String> urls = new ArrayList<>();
        if (htmlText != null) {
            Matcher m = IMG_TAG.matcher(htmlText);
            while (m.find()) {
                Matcher src = SRC_ATTR.matcher(m.group());
                if (src.find()) {
                    urls.add(src.group(2));
                }
            }
        }
        return urls.toArray(new String[0]);
    }

    /**
     * html 中全部链接地址
     */
    public static List<String> getLinkUrls(String htmlText) {
        List<String> urls = new ArrayList<>();
        if (htmlText != null) {
            Matcher m = A_HREF.matcher(htmlText);
            while (m.find()) {
                urls.add(m.group(2));
            }
        }
        return urls;
    }
}
