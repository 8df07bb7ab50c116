/*
 * Replacement of the app's backend server (the real one cannot be had): a small HTTP server on
 * 127.0.0.1 at a free port, keeping everything in memory. This file holds the start, the routing,
 * the {code, msg, data} envelope, the parsing of query, form and multipart parameters, the users
 * with their sessions (the `token` header) and the files it serves. The calls themselves are in
 * Account, SystemApi, Cards, Plans, Wallet and TakeCash.
 */
package com.zendefen.yygj.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Codes: 200 success, 100 session expired (no valid token for a call that needs a user), 400 a
 * refused call whose msg the app shows, 404 an unknown call, 500 an error of the server. Every
 * answer is HTTP 200, since the app resends a request once after a transport error.
 */
public final class Backend {

    static final int OK = 200, SESSION_EXPIRED = 100, REFUSED = 400, NOT_FOUND = 404, ERROR = 500;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Every call runs under this lock, so the handlers need no other synchronization. */
    static final Object LOCK = new Object();

    static final Map<String, User> users = new LinkedHashMap<>();
    static final Map<String, String> sessions = new HashMap<>();
    static final Map<String, Raw> files = new HashMap<>();

    private static final Map<String, Route> routes = new HashMap<>();
    private static final Map<String, Handler> prefixRoutes = new LinkedHashMap<>();
    private static HttpServer server;
    private static String base;
    private static int idSeq = 1000;
    private static int orderSeq = 0;
    private static long clockShiftSeconds = 0;

    private Backend() {
    }

    // ------------------------------------------------------------------ static API for tests

    /** Starts the server once per class loader and returns its address, "http://127.0.0.1:PORT". */
    public static synchronized String start() {
        if (server != null) {
            return base;
        }
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            base = "http://127.0.0.1:" + s.getAddress().getPort();
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-worker");
                t.setDaemon(true);
                return t;
            });
            s.setExecutor(executor);
            s.createContext("/", Backend::exchange);
            Account.register();
            SystemApi.register();
            Cards.register();
            Plans.register();
            Wallet.register();
            TakeCash.register();
            // The dispatcher thread takes its daemon flag from the thread that starts it, so a
            // running server never keeps the JVM alive.
            Thread starter = new Thread(s::start, "backend-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
            System.out.println("[backend] listening on " + base);
            return base;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("backend replacement did not start", e);
        }
    }

    /** The last text-message code sent to this phone for this purpose (even if spent), or null. */
    public static String lastCaptcha(String phone, String type) {
        synchronized (LOCK) {
            return Account.lastSent.get(phone + "|" + type);
        }
    }

    /**
     * The newest version the server offers and the lowest one it still accepts: a client below
     * minSupported is told to update (forced), one below newest may update. Both start as "1.0".
     */
    public static void setNewestVersion(String newest, String minSupported) {
        synchronized (LOCK) {
            SystemApi.newestVersion = newest;
            SystemApi.minSupportedVersion = minSupported;
        }
    }

    /** Ends every session of this user, as when they expire on the server. */
    public static void endSessions(String phone) {
        synchronized (LOCK) {
            dropSessions(phone, null);
        }
    }

    /** Moves the server's clock forward, so that planned entries come due without waiting. */
    public static void advanceClock(long seconds) {
        synchronized (LOCK) {
            clockShiftSeconds += seconds;
        }
    }

    // ------------------------------------------------------------------ store

    static final class User {
        String phone;
        String password;                // MD5 hex, as the app sends it
        String nickName;
        int gender = 1;                 // 0 female, 1 male
        String avatarUri = "";
        String levelName = "普通会员";
        String superior;                // phone of the user whose promotion code was given
        long cashAsset;
        long cashFreeze;
        long withdrawFee = 2000;
        boolean certified;
        String realName = "";
        String idCardNo = "";
        Cards.Card debitCard;
        final Map<String, String> photos = new HashMap<>();
        final List<Wallet.Bill> bills = new ArrayList<>();
    }

    static User user(String phone) {
        return users.get(phone);
    }

    static String newSession(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u.phone);
        return token;
    }

    static int nextId() {
        return ++idSeq;
    }

    /** An order number such as "HK20240512103000" + a running number. */
    static String orderNo(String prefix) {
        return prefix + now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", ++orderSeq % 10000);
    }

    static LocalDateTime now() {
        return LocalDateTime.now().plusSeconds(clockShiftSeconds).withNano(0);
    }

    static String format(LocalDateTime t) {
        return t.format(TIME);
    }

    /** Keeps the bytes and gives back the URL under which this server serves them. */
    static String putFile(String path, byte[] bytes, String contentType) {
        files.put(path, new Raw(bytes, contentType));
        return base + path;
    }

    static String base() {
        return base;
    }

    // ------------------------------------------------------------------ routing

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final boolean needsUser;
        final Handler handler;

        Route(boolean needsUser, Handler handler) {
            this.needsUser = needsUser;
            this.handler = handler;
        }
    }

    /** A call answered inside the envelope; needsUser calls answer code 100 without a session. */
    static void route(String method, String path, boolean needsUser, Handler h) {
        routes.put(method + " " + path, new Route(needsUser, h));
    }

    /** A GET under a path prefix answered with raw bytes (pages, pictures, the apk). */
    static void prefix(String prefix, Handler h) {
        prefixRoutes.put(prefix, h);
    }

    /** A raw answer: bytes with their content type. */
    static final class Raw {
        final byte[] bytes;
        final String contentType;

        Raw(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    /** A refused call: its message is shown by the app. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Fail fail(String msg) {
        return new Fail(REFUSED, msg);
    }

    /** One call: its parameters (query and form merged), uploaded files and signed-in user. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> params;
        final Map<String, Part> parts;
        final String token;
        User user;

        Req(String method, String path, Map<String, String> params, Map<String, Part> parts, String token) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.parts = parts;
            this.token = token;
        }

        String str(String name) {
            String v = params.get(name);
            if (v == null || v.trim().isEmpty() || "null".equals(v)) {
                throw fail("缺少参数" + name);
            }
            return v.trim();
        }

        String opt(String name) {
            String v = params.get(name);
            return v == null || "null".equals(v) ? null : v.trim();
        }

        long num(String name) {
            try {
                return Long.parseLong(str(name));
            } catch (NumberFormatException e) {
                throw fail("参数" + name + "格式不正确");
            }
        }

        int integer(String name) {
            return (int) num(name);
        }

        int page() {
            return params.containsKey("page") ? Math.max(1, integer("page")) : 1;
        }

        int size() {
            return params.containsKey("size") ? Math.max(1, integer("size")) : 20;
        }
    }

    static final class Part {
        final String fileName;
        final byte[] bytes;

        Part(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** The entries of one page (1-based) of a list. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    // ------------------------------------------------------------------ HTTP

    private static void exchange(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            byte[] body = read(ex.getRequestBody());
            Map<String, String> params = parseQuery(ex.getRequestURI().getRawQuery());
            Map<String, Part> parts = new HashMap<>();
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(parseQuery(new String(body, StandardCharsets.UTF_8)));
            } else if (contentType != null && contentType.startsWith("multipart/")) {
                parseMultipart(body, contentType, params, parts);
            }
            Req req = new Req(method, path, params, parts, ex.getRequestHeaders().getFirst("token"));
            Route route = routes.get(method + " " + path);
            if (route != null) {
                sendJson(ex, call(route, req));
                return;
            }
            for (Map.Entry<String, Handler> e : prefixRoutes.entrySet()) {
                if ("GET".equals(method) && path.startsWith(e.getKey())) {
                    Object out;
                    synchronized (LOCK) {
                        req.user = sessionUser(req.token);
                        out = e.getValue().handle(req);
                    }
                    if (out == null) {
                        send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                    } else {
                        Raw raw = (Raw) out;
                        send(ex, 200, raw.contentType, raw.bytes);
                    }
                    return;
                }
            }
            if (path.startsWith("/api/")) {
                sendJson(ex, envelope(NOT_FOUND, "接口不存在", null));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, envelope(ERROR, "服务器开小差了，请稍后再试", null));
        } finally {
            ex.close();
        }
    }

    private static Map<String, Object> call(Route route, Req req) throws Exception {
        synchronized (LOCK) {
            req.user = sessionUser(req.token);
            if (route.needsUser && req.user == null) {
                return envelope(SESSION_EXPIRED, "登录已过期，请重新登录", null);
            }
            Plans.carryOutDue();
            try {
                Object data = route.handler.handle(req);
                return envelope(OK, "成功", data == null ? new LinkedHashMap<String, Object>() : data);
            } catch (Fail f) {
                return envelope(f.code, f.getMessage(), null);
            }
        }
    }

    private static User sessionUser(String token) {
        String phone = token == null ? null : sessions.get(token);
        return phone == null ? null : users.get(phone);
    }

    private static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> m = map("code", code, "msg", msg);
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    private static void sendJson(HttpExchange ex, Object body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parseQuery(String raw) throws UnsupportedEncodingException {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return m;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return m;
    }

    /** multipart/form-data: parts with a filename go to parts, the others to params. */
    private static void parseMultipart(byte[] body, String contentType, Map<String, String> params, Map<String, Part> parts) {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "").trim();
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), 0);
        while (pos >= 0) {
            int start = pos + boundary.length() + 2;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            start += 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int end = indexOf(body, next, headersEnd + 4);
            if (headersEnd < 0 || end < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headersEnd + 4, end);
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (fileName != null) {
                parts.put(name, new Part(fileName, data));
            } else if (name != null) {
                params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = end + 2;
        }
    }

    private static String headerValue(String headers, String key) {
        String marker = " " + key + "=\"";
        int i = headers.indexOf(marker);
        if (i < 0) {
            marker = ";" + key + "=\"";
            i = headers.indexOf(marker);
        }
        if (i < 0) {
            return null;
        }
        int from = i + marker.length();
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Drops the sessions of a user except the given token (which may be null). */
    static void dropSessions(String phone, String keepToken) {
        Iterator<Map.Entry<String, String>> it = sessions.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> e = it.next();
            if (e.getValue().equals(phone) && !e.getKey().equals(keepToken)) {
                it.remove();
            }
        }
    }
}
