package com.yb.ballworld.common.livedata;

/**
 * LiveData 的结果: 成功时带数据, 失败时带错误码和错误信息, 另可带一个 tag。
 * setData marks it a success and setError a failure; setErrorCode and setErrorMsg change only the
 * code or message.
 */
public class LiveDataResult<T> {

    private boolean successed;
    private T data;
    private int errorCode;
    private String errorMsg;
    private Object tag;

    public boolean isSuccessed() {
        return successed;
    }

    public void setSuccessed(boolean successed) {
        this.successed = successed;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.successed = true;
        this.data = data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setError(int errorCode, String errorMsg) {
        this.successed = false;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
