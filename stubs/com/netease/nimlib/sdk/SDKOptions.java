// Stand-in for the NetEase NIM SDK's options (SDK not served).
package com.netease.nimlib.sdk;

public class SDKOptions {
    public String appKey;
    public String sdkStorageRootPath;
    public boolean useXLog;
}
