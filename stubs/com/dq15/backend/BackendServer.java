// Stand-in for the app's own backend server, which can't be had: a small HTTP server on a loopback
// port that answers the app's requests in the server's {code, msg, data} envelope (200 = success). Its
// data lives in memory, loaded from a JSON file (backend-data.json beside this file by default, or one
// named at start), and the routes do the work on it: reads, filters and pages, and writes that later
// reads see. Started by the README's start command and by the tests; the app reaches it because the
// system property app.api.host (BaseHttpApi.getBaseUrl) points at it.
package com.dq15.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    public static final String DEFAULT_DATA = "stubs/com/dq15/backend/backend-data.json";

    /** One endpoint: returns the envelope's data, or throws ApiException for a non-200 code. */
    public interface Route {
        Object handle(Request request) throws ApiException;
    }

    public static class ApiException extends Exception {
        final int code;

        public ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public JsonObject json = new JsonObject();
        /** The file parts of a multipart body by field name. */
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        /** A query, form or JSON body parameter, or null. */
        public String param(String name) {
            if (params.containsKey(name)) return params.get(name);
            JsonElement e = json.get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public String param(String name, String fallback) {
            String v = param(name);
            return v == null || v.isEmpty() ? fallback : v;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name, String.valueOf(fallback)));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    final JsonObject data;
    final Gson gson = new Gson();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final HttpServer server;

    public BackendServer(String dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        StartRoutes.register(this);
        UserRoutes.register(this);
        LiveRoutes.register(this);
        DetailRoutes.register(this);
        ScoreRoutes.register(this);
        EsportRoutes.register(this);
        NewsRoutes.register(this);
        CrossRoutes.register(this);
    }

    public static BackendServer start(String dataFile) throws IOException {
        BackendServer backend = new BackendServer(dataFile == null ? DEFAULT_DATA : dataFile);
        backend.server.start();
        return backend;
    }

    /** The base URL for BaseHttpApi (system property app.api.host). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** A path ending in "/" also answers the longer paths under it. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A top-level part of the data, created empty when the file has none. */
    public synchronized JsonObject object(String name) {
        if (!data.has(name)) data.add(name, new JsonObject());
        return data.getAsJsonObject(name);
    }

    public synchronized JsonArray array(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Request request = new Request(exchange.getRequestMethod(), path);
        exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
        parseForm(exchange.getRequestURI().getRawQuery(), request);
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = request.headers.getOrDefault("content-type", "");
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.contains("json") && !text.isEmpty()) {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) request.json = e.getAsJsonObject();
        } else if (type.contains("form-urlencoded")) {
            parseForm(text, request);
        } else if (type.contains("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), request);
        }
        JsonObject envelope = new JsonObject();
        Route route = routes.get(path);
        for (String prefix : routes.keySet()) {
            // a path ending in "/" takes the paths that carry ids after it
            if (route == null && prefix.endsWith("/") && path.startsWith(prefix)) route = routes.get(prefix);
        }
        Object result = null;
        try {
            if (route == null) throw new ApiException(404, "no such api: " + path);
            synchronized (this) {
                result = route.handle(request);
            }
            envelope.addProperty("code", 200);
            envelope.addProperty("msg", "success");
            envelope.add("data", result == null ? JsonNull.INSTANCE : result instanceof JsonElement ? (JsonElement) result : gson.toJsonTree(result));
        } catch (ApiException e) {
            envelope.addProperty("code", e.code);
            envelope.addProperty("msg", e.getMessage());
            envelope.add("data", JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            envelope.addProperty("code", 500);
            envelope.addProperty("msg", String.valueOf(e));
            envelope.add("data", JsonNull.INSTANCE);
        }
        // a file (bytes) goes as it is; anything else in the envelope
        boolean file = result instanceof byte[];
        byte[] out = file ? (byte[]) result : envelope.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", file ? "application/octet-stream" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String text, Request request) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            request.params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Text parts go to params, file parts to files (their file name to params). */
    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, head));
            if (!name.find()) continue;
            String value = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, head));
            if (file.find()) {
                request.files.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
                request.params.put(name.group(1), file.group(1));
            } else {
                request.params.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /** Starts the stand-in on its own: java com.dq15.backend.BackendServer [data.json] */
    public static void main(String[] args) throws Exception {
        BackendServer backend = start(args.length > 0 ? args[0] : null);
        System.out.println(backend.url());
    }
}
