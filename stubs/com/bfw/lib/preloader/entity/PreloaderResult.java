// Stand-in for the maker's preloader com.bfw.lib.preloader (not served by any registry): a loader's result, success
// with data, or failure with a code and message.
package com.bfw.lib.preloader.entity;

public class PreloaderResult<T> {
    public static final int CODE_SUCCEED = 200;
    public static final int CODE_ERROR = -1;

    private final boolean succeed;
    private final T data;
    private final int code;
    private final String msg;

    public PreloaderResult(boolean succeed, T data, int code, String msg) {
        this.succeed = succeed;
        this.data = data;
        this.code = code;
        this.msg = msg;
    }

    public static <T> PreloaderResult<T> buildSucceedObj(T data) {
        return new PreloaderResult<>(true, data, CODE_SUCCEED, "");
    }

    public static <T> PreloaderResult<T> buildErrorObj() {
        return buildErrorObj(CODE_ERROR, "预加载失败");
    }

    public static <T> PreloaderResult<T> buildErrorObj(int code, String msg) {
        return new PreloaderResult<>(false, null, code, msg);
    }

    public boolean isSucceed() {
        return succeed;
    }

    public T getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
