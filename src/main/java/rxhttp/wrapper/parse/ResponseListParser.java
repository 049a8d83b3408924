/*
 * Turns a reply envelope into the list held in its data field.
 */
package rxhttp.wrapper.parse;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import rxhttp.wrapper.entity.ParameterizedTypeImpl;

/**
 * 解析 {code, msg, data} 并返回 data 列表 (asResponseList)。错误同 ResponseParser。
 */
public class ResponseListParser<T> extends AbstractParser<List<T>> {

    protected ResponseListParser() {
        super();
    }

    public ResponseListParser(Type type) {
        super(type);
    }

    @Override
    public List<T> onParse(okhttp3.Response response) throws IOException {
        // The element type is wrapped as a List of mType so Gson builds typed elements; a bad
        // envelope or bad data surfaces as a ParseException from ResponseParser.
        return ResponseParser.convert(ResponseParser.parseData(response),
                ParameterizedTypeImpl.get(List.class, mType), response);
    }
}
