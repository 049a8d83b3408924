package rxhttp.wrapper.parse;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Type;

import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.utils.GsonUtil;

/**
 * 解析 {code, msg, data} 并返回 data (asResponse)。code 不是 200, 或 data 为空时抛出 ParseException,
 * 带着服务器的 code 和 msg, 所以 code 200 的错误表示成功但没有数据。
 * A String type gets data as text: a JSON string's value, or an object or array as JSON.
 */
public class ResponseParser<T> extends AbstractParser<T> {

    protected ResponseParser() {
        super();
    }

    public ResponseParser(Type type) {
        super(type);
    }

    @Override
    public T onParse(okhttp3.Response response) throws IOException {
        JsonElement data = parseData(response);
        return convert(data, mType, response);
    }

    /**
     * The data element of a code-200 envelope; any other code, or a reply that is no envelope, is
     * thrown as a ParseException.
     */
    static JsonElement parseData(okhttp3.Response response) throws IOException {
        String body = response.body() == null ? "" : response.body().string();
        JsonObject envelope;
        try {
            envelope = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ParseException("-1", "bad response: " + body, response);
        }
        int code = envelope.has("code") && !envelope.get("code").isJsonNull() ? envelope.get("code").getAsInt() : -1;
        String msg = envelope.has("msg") && !envelope.get("msg").isJsonNull() ? envelope.get("msg").getAsString() : "";
        JsonElement data = envelope.get("data");
        if (code != 200 || data == null || data.isJsonNull()) {
            throw new ParseException(String.valueOf(code), msg, response);
        }
        return data;
    }

    @SuppressWarnings("unchecked")
    static <R> R convert(JsonElement data, Type type, okhttp3.Response response) throws IOException {
        try {
            if (type == String.class) {
                return (R) (data.isJsonPrimitive() ? data.getAsString() : data.toString());
            }
            return GsonUtil.getObject(data.toString(), type);
        } catch (RuntimeException e) {
            throw new ParseException("-1", "bad data: " + e.getMessage(), response);
        }
    }
}
