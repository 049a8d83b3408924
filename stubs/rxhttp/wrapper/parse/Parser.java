// Stand-in for the RxHttp library (not served by any registry): the parser interface that the
// asParser chain of rxhttp.RxHttp takes.
package rxhttp.wrapper.parse;

import java.io.IOException;

import okhttp3.Response;

public interface Parser<T> {

    T onParse(Response response) throws IOException;
}
