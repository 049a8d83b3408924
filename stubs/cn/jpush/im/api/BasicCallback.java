// Stand-in for JMessage (极光IM) SDK's basic callback (SDK not served): code 0 is success.
package cn.jpush.im.api;

public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
