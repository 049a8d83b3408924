/*
 * Every public entry point ends in the private share. That method builds one ACTION_SEND intent
 * limited to the platform app's package, calls shareRequest before trying to start it, then calls
 * shareSuccess or shareFailure. Success means only that the target app's activity was started;
 * shareCancel is never called here. Image shares attach a file through FileProvider7, while text
 * and media shares use only the subject and text extras.
 */
package com.yb.ballworld.common.sharesdk;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.yb.ballworld.baselib.utils.FileProvider7;
import com.yb.ballworld.common.sharesdk.share.ShareListener;

import java.io.File;

/**
 * 分享到第三方平台 (1 QQ, 2 QQ空间, 3 微信, 4 朋友圈, 5 微博)。平台 SDK 不在本工程里,
 * 分享内容以系统分享 Intent 交给该平台的 App; 没装该 App 时回调 shareFailure。
 */
public class ShareUtil {
    public static final int QQ = 1;
    public static final int QZONE = 2;
    public static final int WX = 3;
    public static final int WX_TIMELINE = 4;
    public static final int WEIBO = 5;

    /**
     * Two constants share each of the first two packages; for example, QZONE opens the same app as
     * QQ. Any other number returns null, which share turns into a failure.
     */
    public static String platformPackage(int platform) {
        switch (platform) {
            case QQ:
            case QZONE:
                return "com.tencent.mobileqq";
            case WX:
            case WX_TIMELINE:
                return "com.tencent.mm";
            case WEIBO:
                return "com.sina.weibo";
            default:
                return null;
        }
    }

    /**
     * A local file goes as the image itself; an address goes as text.
     */
    public static void shareImage(Context context, int platform, String urlOrPath, ShareListener listener) {
        // Example: a path that names an existing file is sent as an image stream with empty text.
        // A web address, or a path that is not a file, goes as plain text. Null or empty input is
        // passed on unchanged as the text.
        File image = TextUtils.isEmpty(urlOrPath) ? null : new File(urlOrPath);
        boolean isFile = image != null && image.isFile();
        share(context, platform, "", isFile ? "" : urlOrPath, isFile ? image : null, listener);
    }

    public static void shareText(Context context, int platform, String text, ShareListener listener) {
        share(context, platform, "", text, null, listener);
    }

    public static void shareMedia(Context context, int platform, String title, String summary, String targetUrl,
                                  String thumbUrl, ShareListener listener) {
        // Builds the text as summary, a newline, then the link, skipping whichever part is empty.
        // For example, summary "A" and link "B" give "A\nB". The title goes into the subject
        // extra.
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(summary)) {
            text.append(summary);
        }
        if (!TextUtils.isEmpty(targetUrl)) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(targetUrl);
        }
        share(context, platform, title, text.toString(), null, listener);
    }

    private static void share(Context context, int platform, String subject, String text, File image, ShareListener listener) {
        String pkg = platformPackage(platform);
        // A null context or an unknown platform fails early with an IllegalArgumentException and
        // starts nothing. Without a listener, the call just returns.
        if (context == null || pkg == null) {
            if (listener != null) {
                listener.shareFailure(new IllegalArgumentException("不支持的分享平台"));
            }
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(pkg);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (image != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider7.INSTANCE.getUriForFile(context, image));
            // Lets the receiving app read the content uri that FileProvider7 made for the file.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // Needed because the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (listener != null) {
            listener.shareRequest();
        }
        try {
            // Checks for a matching activity first, so a missing app goes through the same catch
            // as any startActivity error and ends in shareFailure.
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                throw new ActivityNotFoundException("未安装应用");
            }
            context.startActivity(intent);
            if (listener != null) {
                listener.shareSuccess();
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.shareFailure(e);
            }
        }
    }
}
