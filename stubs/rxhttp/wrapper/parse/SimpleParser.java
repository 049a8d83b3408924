// Stand-in for the RxHttp library (not served by any registry): the parser behind asObject and
// asString. The body is parsed as the type with Gson; String gives the body as it came.
package rxhttp.wrapper.parse;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.utils.GsonUtil;

public class SimpleParser<T> extends AbstractParser<T> {

    public SimpleParser(Type type) {
        super(type);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T onParse(Response response) throws IOException {
        String body = response.body() == null ? "" : response.body().string();
        if (mType == String.class) {
            return (T) body;
        }
        T t;
        try {
            t = GsonUtil.getObject(body, mType);
        } catch (JsonParseException e) {
            throw new ParseException("-1", "bad response: " + e.getMessage(), response);
        }
        if (t == null) {
            throw new ParseException("-1", "empty response", response);
        }
        return t;
    }
}
