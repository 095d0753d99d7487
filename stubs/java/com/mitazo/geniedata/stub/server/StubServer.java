/*
 * Stand-in for the app's own API server (not available): a small HTTP server on 127.0.0.1 that
 * answers data/ApiService's POSTs from the JSON files under stubs/data/.
 */
package com.mitazo.geniedata.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mitazo.geniedata.data.ApiService;
import com.mitazo.geniedata.http.RetrofitService;
import com.mitazo.geniedata.util.SimpleCryptoUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.POST;

/**
 * Start: {@code String baseUrl = StubServer.start();} (a free port; {@code start(port)} for a given one),
 * then point the app at it: {@code System.setProperty("geniedata.api.url", baseUrl)}. {@code stop()} ends it.
 * Each start is a new instance with fresh data (files re-read, writes kept in memory until stop).
 * Data files: {@code <dir>/<name>.json}, dir = system property {@code geniedata.stub.data}, default
 * {@code stubs/data} under the working directory.
 * <p>
 * Answers: for a path typed {@code Observable<String>} in ApiService, BaseResult JSON
 * {@code {"code":0,"msg":"success","data":<encrypted>}} where data is
 * {@code SimpleCryptoUtils.Encrypt(<JSON of the handler's result>, RetrofitService.SALT)} (null result: no data);
 * errors are {@code {"code":702,"msg":"…"}} with HTTP 200. For a bean-typed path, the result's JSON;
 * errors have the code as HTTP status and the body {@code {"code":…,"msg":"…"}}. A path without a
 * handler answers 404.
 * <p>
 * Adding an endpoint: a method {@code Object name(ApiCall call)} in an endpoints class, one
 * {@code routes.put("Path/name", Class::name)} line in its {@code register}, and its data file.
 */
public final class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static StubServer current;

    private final HttpServer http;
    private final ChatSocketServer chat;
    private final StubData data;
    private final String baseUrl;
    private final Map<String, ApiHandler> routes = new HashMap<>();
    /** ApiService path → true when typed Observable&lt;String&gt; (encrypted BaseResult). */
    private final Map<String, Boolean> stringTyped = new HashMap<>();

    private StubServer(int port) throws IOException {
        data = new StubData(dataDir());
        StartEndpoints.register(routes);
        MemberEndpoints.register(routes);
        SearchEndpoints.register(routes);
        LibraryEndpoints.register(routes);
        AccountEndpoints.register(routes);
        MineEndpoints.register(routes);
        TabEndpoints.register(routes);
        HomeEndpoints.register(routes);
        DetailEndpoints.register(routes);
        FollowEndpoints.register(routes);
        for (Method method : ApiService.class.getMethods()) {
            POST post = method.getAnnotation(POST.class);
            if (post != null) {
                stringTyped.put(post.value(), method.getGenericReturnType()
                        .equals(TypeToken.getParameterized(Observable.class, String.class).getType()));
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        chat = ChatSocketServer.start(0);
        System.setProperty("geniedata.ws.url", "ws://127.0.0.1:" + chat.getPort());
    }

    /** The chat WebSocket server of the running instance (Msg/bind and Msg/send use it). */
    static synchronized ChatSocketServer chat() {
        return current.chat;
    }

    /** The data of the running instance (test hooks use it). */
    static synchronized StubData data() {
        return current.data;
    }

    /** Starts a new instance on a free port and returns its base URL (ends in "/"). */
    public static synchronized String start() {
        return start(0);
    }

    /** Starts a new instance on the port (0 = a free one), stopping a running one; returns the base URL. */
    public static synchronized String start(int port) {
        stop();
        try {
            current = new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return current.baseUrl;
    }

    public static synchronized void stop() {
        if (current != null) {
            current.http.stop(0);
            try {
                current.chat.stop();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            current = null;
        }
    }

    /** {@code StubServer [port]}: serves until the process ends; prints the base URL. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        System.out.println("GenieData stub server: " + start(port));
    }

    private static Path dataDir() {
        Path dir = Paths.get(System.getProperty("geniedata.stub.data", "stubs/data")).toAbsolutePath();
        if (!Files.isDirectory(dir)) {
            throw new IllegalStateException("stub data directory not found: " + dir
                    + " (set the system property geniedata.stub.data)");
        }
        return dir;
    }

    private void exchange(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            if ("GET".equals(exchange.getRequestMethod())) {
                byte[] file = data.upload(path);
                if (file == null) {
                    send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/octet-stream", file);
                }
                return;
            }
            byte[] body = readAll(exchange.getRequestBody());
            ApiCall call = new ApiCall(path, exchange.getRequestHeaders().getFirst("Content-Type"), body, data, baseUrl);
            Object result = null;
            ApiError error = null;
            try {
                ApiHandler handler = routes.get(path);
                if (handler == null) {
                    throw ApiError.notFound("接口不存在: " + path);
                }
                result = handler.handle(call);
            } catch (ApiError e) {
                error = e;
            }
            if (Boolean.TRUE.equals(stringTyped.get(path))) {
                JsonObject answer = new JsonObject();
                answer.addProperty("code", error == null ? 0 : error.getCode());
                answer.addProperty("msg", error == null ? "success" : error.getMessage());
                answer.add("data", error == null && result != null ? GSON.toJsonTree(encrypt(GSON.toJson(result))) : JsonNull.INSTANCE);
                sendJson(exchange, 200, GSON.toJson(answer));
            } else if (error != null) {
                JsonObject answer = new JsonObject();
                answer.addProperty("code", error.getCode());
                answer.addProperty("msg", error.getMessage());
                sendJson(exchange, error.getCode(), GSON.toJson(answer));
            } else {
                sendJson(exchange, 200, result instanceof JsonElement ? GSON.toJson((JsonElement) result) : GSON.toJson(result));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 500);
            answer.addProperty("msg", "stub server error: " + e);
            sendJson(exchange, 500, GSON.toJson(answer));
        }
    }

    private static String encrypt(String json) {
        try {
            String encrypted = SimpleCryptoUtils.Encrypt(json, RetrofitService.SALT);
            if (encrypted == null) {
                throw new IllegalStateException("SALT is not a 16-character AES key");
            }
            return encrypted;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sendJson(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
