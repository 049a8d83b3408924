// Stand-in for the RxHttp library (not served by any registry): the class rxhttp.RxHttp that the
// library's annotation processor normally generates, cut down to the members the app calls. Requests
// really go out over OkHttp. A bare path ("/qiutx-passport/app/login") goes to the default domain,
// BaseHttpApi.getBaseUrl(), as the generated class does with the app's @DefaultDomain. The library's
// two type parameters (<P extends Param, R extends RxHttp<P, R>>) are kept, unbounded and unused,
// only so that the app's RxHttp<?, ?> declarations compile; every request kind is this one class.
package rxhttp;

import com.google.gson.Gson;
import com.yb.ballworld.common.api.BaseHttpApi;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.exception.HttpStatusCodeException;
import rxhttp.wrapper.parse.Parser;
import rxhttp.wrapper.parse.ResponseListParser;
import rxhttp.wrapper.parse.ResponseParser;
import rxhttp.wrapper.parse.SimpleParser;

public class RxHttp<P, R> {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");

    private static OkHttpClient okClient;

    private enum Body { QUERY, FORM, JSON }

    private final String method;
    private final Body bodyType;
    private final String url;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Headers.Builder headers = new Headers.Builder();
    private final List<Object[]> files = new ArrayList<>();
    private String jsonParams;
    private Scheduler scheduler = Schedulers.io();

    private RxHttp(String method, Body bodyType, String url) {
        this.method = method;
        this.bodyType = bodyType;
        this.url = url;
    }

    public static RxHttp<Object, Object> get(String url) {
        return new RxHttp<>("GET", Body.QUERY, url);
    }

    public static RxHttp<Object, Object> postForm(String url) {
        return new RxHttp<>("POST", Body.FORM, url);
    }

    public static RxHttp<Object, Object> putForm(String url) {
        return new RxHttp<>("PUT", Body.FORM, url);
    }

    public static RxHttp<Object, Object> postJson(String url) {
        return new RxHttp<>("POST", Body.JSON, url);
    }

    /**
     * The client that every request goes through (the Application's, with its interceptors).
     */
    public static synchronized void init(OkHttpClient client) {
        okClient = client;
    }

    private static synchronized OkHttpClient getOkHttpClient() {
        if (okClient == null) {
            okClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
        return okClient;
    }

    public RxHttp<P, R> add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /** Adds the param only when isAdd is true. */
    public RxHttp<P, R> add(String key, Object value, boolean isAdd) {
        if (isAdd) {
            params.put(key, value);
        }
        return this;
    }

    public RxHttp<P, R> add(Map<String, ?> map) {
        if (map != null) {
            params.putAll(map);
        }
        return this;
    }

    public RxHttp<P, R> addHeader(String key, String value) {
        headers.add(key, value == null ? "" : value);
        return this;
    }

    public RxHttp<P, R> addFile(String key, File file) {
        files.add(new Object[]{key, file});
        return this;
    }

    /** The JSON body as given; params added by add() are then left out of the body. */
    public RxHttp<P, R> setJsonParams(String jsonParams) {
        this.jsonParams = jsonParams;
        return this;
    }

    public RxHttp<P, R> subscribeOnCurrent() {
        scheduler = null;
        return this;
    }

    public RxHttp<P, R> subscribeOnComputation() {
        scheduler = Schedulers.computation();
        return this;
    }

    String getUrl() {
        return url != null && url.startsWith("http") ? url : BaseHttpApi.getBaseUrl() + url;
    }

    public <T> HttpObservable<T> asParser(Parser<T> parser) {
        Observable<T> observable = Observable.fromCallable(() -> execute(parser));
        if (scheduler != null) {
            observable = observable.subscribeOn(scheduler);
        }
        return new HttpObservable<>(observable);
    }

    /** The data of a {code, msg, data} reply with code 200; any other code is an error. */
    public <T> HttpObservable<T> asResponse(Class<T> type) {
        return asParser(new ResponseParser<>(type));
    }

    public <T> HttpObservable<List<T>> asResponseList(Class<T> type) {
        return asParser(new ResponseListParser<>(type));
    }

    /** The whole reply, an envelope included, parsed as the type. */
    public <T> HttpObservable<T> asOrignResponse(Class<T> type) {
        return asParser(new SimpleParser<>(type));
    }

    /** The whole body parsed as the type; String gives the body as it came. */
    public <T> HttpObservable<T> asObject(Class<T> type) {
        return asParser(new SimpleParser<>(type));
    }

    public HttpObservable<String> asString() {
        return asObject(String.class);
    }

    /**
     * Downloads the body into destPath and emits destPath when done; progressConsumer gets the
     * progress (percent and sizes) as the bytes arrive.
     */
    public HttpObservable<String> asDownload(String destPath,
                                             io.reactivex.functions.Consumer<rxhttp.wrapper.entity.Progress> progressConsumer) {
        return asParser(response -> {
            okhttp3.ResponseBody body = response.body();
            long total = body == null ? -1 : body.contentLength();
            File file = new File(destPath);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            long current = 0;
            int lastPercent = -1;
            try (java.io.InputStream in = body == null ? new java.io.ByteArrayInputStream(new byte[0]) : body.byteStream();
                 java.io.OutputStream out = new java.io.FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    current += n;
                    rxhttp.wrapper.entity.Progress progress = new rxhttp.wrapper.entity.Progress(current, total > 0 ? total : current);
                    if (progressConsumer != null && progress.getProgress() != lastPercent) {
                        lastPercent = progress.getProgress();
                        try {
                            progressConsumer.accept(progress);
                        } catch (Exception e) {
                            throw new IOException(e);
                        }
                    }
                }
            }
            if (progressConsumer != null && lastPercent != 100) {
                try {
                    progressConsumer.accept(new rxhttp.wrapper.entity.Progress(current, current));
                } catch (Exception e) {
                    throw new IOException(e);
                }
            }
            return destPath;
        });
    }

    private <T> T execute(Parser<T> parser) throws IOException {
        Response response = getOkHttpClient().newCall(buildRequest()).execute();
        try {
            if (!response.isSuccessful()) {
                throw new HttpStatusCodeException(response);
            }
            return parser.onParse(response);
        } finally {
            response.close();
        }
    }

    Request buildRequest() {
        HttpUrl httpUrl = HttpUrl.get(getUrl());
        RequestBody body = null;
        if (bodyType == Body.QUERY) {
            HttpUrl.Builder builder = httpUrl.newBuilder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                builder.addQueryParameter(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
            httpUrl = builder.build();
        } else if (bodyType == Body.JSON) {
            String json = jsonParams != null ? jsonParams : new Gson().toJson(params);
            body = RequestBody.create(JSON, json);
        } else if (!files.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> e : params.entrySet()) {
                builder.addFormDataPart(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
            for (Object[] f : files) {
                File file = (File) f[1];
                builder.addFormDataPart((String) f[0], file.getName(), RequestBody.create(STREAM, file));
            }
            body = builder.build();
        } else {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                builder.add(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
            body = builder.build();
        }
        return new Request.Builder().url(httpUrl).headers(headers.build()).method(method, body).build();
    }
}
