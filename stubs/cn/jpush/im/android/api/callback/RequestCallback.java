// Stand-in for JMessage (极光IM) SDK's request callback (SDK not served).
package cn.jpush.im.android.api.callback;

public abstract class RequestCallback<T> {
    public abstract void gotResult(int responseCode, String responseMessage, T result);
}
