// Stand-in for the RxHttp library (not served by any registry): its Gson helper.
package rxhttp.wrapper.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtil {

    private static final Gson GSON = new Gson();

    /** The JSON parsed as the type; null for empty JSON, a JsonParseException when it does not parse. */
    public static <T> T getObject(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
