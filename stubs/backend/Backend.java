/*
 * Stand-in for the app's backend: a small HTTP server (the JDK's com.sun.net.httpserver and Gson) bound
 * to 127.0.0.1. It answers the paths the app's Retrofit interfaces declare, from state held in memory;
 * each area's paths are installed by its own class (HomeRoutes, LoginRoutes, ...). Started in-process by tests
 * and the example (any free port, handed to the app through the system property api.domain), or alone
 * from main.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class Backend {

    /** The header the app's interceptor sends the login token in. */
    public static final String TOKEN_HEADER = "token";

    /** One path's answer, computed from the state and the request. */
    public interface Route {
        Object answer(Request request) throws Exception;
    }

    /** Thrown by a route to answer with a bare HTTP status instead of JSON. */
    public static class HttpStatus extends RuntimeException {
        final int code;

        public HttpStatus(int code, String text) {
            super(text);
            this.code = code;
        }
    }

    /** An answer that is not JSON: a page or a picture. */
    public static class Raw {
        final String type;
        final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public final Map<String, String> vars = new HashMap<>();
        public String body = "";
        /** This server's address as the app reached it, ending with a slash. */
        public String base = "";
        final Backend backend;
        final String token;

        Request(Backend backend, String method, String path, String token) {
            this.backend = backend;
            this.method = method;
            this.path = path;
            this.token = token;
        }

        public String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int intParam(String name, int otherwise) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        /** The signed-in account; a missing or unknown token gets the token-expired answer (HTTP 401). */
        public Account account() {
            Account account = accountOrNull();
            if (account == null) throw new HttpStatus(401, "Unauthorized");
            return account;
        }

        public Account accountOrNull() {
            return token == null ? null : backend.state.byToken.get(token);
        }
    }

    public State state = new State();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private HttpServer server;

    public Backend() {
        HomeRoutes.install(this);
        LoginRoutes.install(this);
        MessageRoutes.install(this);
        ActiveRoutes.install(this);
        ApplyRoutes.install(this);
        LoanRoutes.install(this);
        MineRoutes.install(this);
        DepositRoutes.install(this);
    }

    /** Forgets every account and answer: the state a fresh start has. */
    public synchronized void reset() {
        state = new State();
    }

    /** Adds the answer to "GET path" or "POST path"; a path may hold {name} parts. */
    public void on(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    public static Backend start() throws IOException {
        Backend backend = new Backend();
        backend.listen(0);
        return backend;
    }

    public void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** The base address the app's Retrofit is pointed at (ends with a slash). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        Backend backend = new Backend();
        backend.listen(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in on " + backend.baseUrl());
    }

    // ---- answers -------------------------------------------------------------------------------

    /** {"status":"0","status_text":"","data":data} */
    public static Map<String, Object> ok(Object data) {
        return json("status", "0", "status_text", "", "data", data);
    }

    /** A refusal: another status and the text the app shows. */
    public static Map<String, Object> fail(String status, String text) {
        return json("status", status, "status_text", text, "data", null);
    }

    public static Map<String, Object> json(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    public static <T> List<T> list(List<T> items) {
        return new ArrayList<>(items);
    }

    // ---- HTTP ----------------------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        Request request = new Request(this, method, path, exchange.getRequestHeaders().getFirst(TOKEN_HEADER));
        request.base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            readQuery(exchange.getRequestURI().getRawQuery(), request.params);
            readBody(exchange, request);
            Route route = find(method, path, request.vars);
            if (route == null) throw new HttpStatus(404, "Not Found");
            Object answer;
            synchronized (this) {
                answer = route.answer(request);
            }
            if (answer instanceof Raw) {
                type = ((Raw) answer).type;
                out = ((Raw) answer).bytes;
            } else {
                out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (HttpStatus status) {
            code = status.code;
            out = status.getMessage().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", code == 200 ? type : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Route find(String method, String path, Map<String, String> vars) {
        Route exact = routes.get(method + " " + path);
        if (exact != null) return exact;
        String[] parts = path.split("/");
        for (Map.Entry<String, Route> entry : routes.entrySet()) {
            String[] key = entry.getKey().split(" ", 2);
            String[] pattern = key[1].split("/");
            if (!key[0].equals(method) || pattern.length != parts.length) continue;
            Map<String, String> found = new HashMap<>();
            boolean match = true;
            for (int i = 0; i < parts.length && match; i++) {
                if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                    found.put(pattern[i].substring(1, pattern[i].length() - 1), parts[i]);
                } else {
                    match = pattern[i].equals(parts[i]);
                }
            }
            if (match) {
                vars.putAll(found);
                return entry.getValue();
            }
        }
        return null;
    }

    private static void readQuery(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void readBody(HttpExchange exchange, Request request) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) return;
        if (type.startsWith("multipart/form-data")) {
            readMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            readQuery(new String(body, StandardCharsets.UTF_8), request.params);
        } else {
            request.body = new String(body, StandardCharsets.UTF_8);
        }
    }

    /** Text parts become params, file parts (those with a filename) become files. */
    private static void readMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            String name = attribute(headers, "name");
            if (name == null) continue;
            if (attribute(headers, "filename") != null) {
                request.files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                request.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf(" " + name + "=\"");
        if (at < 0) at = headers.indexOf(";" + name + "=\"");
        if (at < 0) return null;
        int start = at + name.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
