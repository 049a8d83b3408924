package rxhttp.wrapper.entity;

/**
 * The server's reply envelope {code, msg, data}. Code 200 means success.
 */
public class Response<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
