/*
 * Stand-in for the app's API server (api%d.medapp.example and the other hosts the app names): a
 * small HTTP server on 127.0.0.1, built on the JDK's com.sun.net.httpserver. Each part of the app
 * registers its endpoints in a module class (see the register calls below); what is posted is kept
 * in memory, lists come from each module's data file (a JSON file beside this one). The app reaches it when the system
 * property garsavio.api.host (read by ApiConfig) is set to the server's base URL.
 * Start it alone: see README.md.
 */
package apistub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class ApiStubServer {
    /** Answers one call; returns the body, or throws Status for another status code. */
    public interface Endpoint {
        String handle(Call call) throws Exception;
    }

    /** An answer other than 200. */
    public static final class Status extends Exception {
        final int code;

        public Status(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request as the endpoints see it. */
    public static final class Call {
        public String method;
        public String path;
        public final Map<String, String> query = new LinkedHashMap<String, String>();
        public final Map<String, String> form = new LinkedHashMap<String, String>();
        /** The user the session cookie names, or null. */
        public String user;
        String setCookie;
        /**
         * Headers the endpoint adds to its answer (e.g. the push stream's Last-Modified). With a
         * Content-Type of its own, the body's chars are sent as bytes (ISO-8859-1), e.g. an image.
         */
        public final Map<String, String> headers = new LinkedHashMap<String, String>();

        /** A query or form parameter, or the default. */
        public String param(String name, String def) {
            if (form.containsKey(name)) return form.get(name);
            if (query.containsKey(name)) return query.get(name);
            return def;
        }

        public int intParam(String name, int def) {
            String v = param(name, null);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v);
        }

        /** Starts a session for the user: the app keeps the cookie and sends it back. */
        public void login(String user) {
            this.user = user;
            this.setCookie = "session=" + user;
        }

        /** The device the common parameters name. */
        public String device() {
            return param("device_id", "");
        }
    }

    private final HttpServer server;
    private final Map<String, Endpoint> routes = new LinkedHashMap<String, Endpoint>();
    public ApiStubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
    }

    /**
     * Routes "METHOD /path/"; a path ending in '*' takes every path that starts with what is
     * before it.
     */
    public void route(String methodAndPath, Endpoint endpoint) {
        routes.put(methodAndPath, endpoint);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private Endpoint find(String method, String path) {
        Endpoint e = routes.get(method + " " + path);
        if (e != null) return e;
        String best = null;
        for (String key : routes.keySet()) {
            if (key.endsWith("*") && (method + " " + path).startsWith(key.substring(0, key.length() - 1))
                    && (best == null || key.length() > best.length())) {
                best = key;
            }
        }
        return best == null ? null : routes.get(best);
    }

    private void serve(HttpExchange ex) throws IOException {
        Call call = new Call();
        call.method = ex.getRequestMethod();
        call.path = ex.getRequestURI().getRawPath();
        parse(ex.getRequestURI().getRawQuery(), call.query);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] raw = readAll(ex.getRequestBody());
        if (type != null && type.startsWith("multipart/form-data")) {
            parts(new String(raw, StandardCharsets.ISO_8859_1), type.replaceAll(".*boundary=\"?([^\";]*).*", "$1"), call.form);
        } else {
            parse(new String(raw, StandardCharsets.UTF_8), call.form);
        }
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null && cookie.startsWith("session=")) {
            call.user = cookie.substring("session=".length());
        }
        int code = 200;
        String body;
        Endpoint endpoint = find(call.method, call.path);
        try {
            if (endpoint == null) throw new Status(404, "no such endpoint");
            synchronized (this) {
                body = endpoint.handle(call);
            }
        } catch (Status s) {
            code = s.code;
            body = s.getMessage();
        } catch (Exception e) {
            code = 500;
            body = String.valueOf(e);
        }
        if (call.setCookie != null) {
            ex.getResponseHeaders().add("Set-Cookie", call.setCookie + "; Path=/");
        }
        for (Map.Entry<String, String> h : call.headers.entrySet()) ex.getResponseHeaders().add(h.getKey(), h.getValue());
        boolean typed = call.headers.containsKey("Content-Type");
        byte[] bytes = body.getBytes(typed ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8);
        if (!typed) ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parse(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /**
     * A multipart/form-data body read as ISO-8859-1 chars: each part's value by its name, a text
     * part decoded as UTF-8, a file part's chars kept as its bytes (e.g. an uploaded photo).
     */
    private static void parts(String body, String boundary, Map<String, String> into) {
        for (String part : body.split(Pattern.quote("--" + boundary))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("; name=\"([^\"]*)\"").matcher(end < 0 ? "" : part.substring(0, end));
            if (!name.find()) continue;
            String value = part.substring(end + 4, part.length() - 2);
            boolean file = part.substring(0, end).contains("filename=");
            into.put(name.group(1), file ? value : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A module's data file, e.g. data("disease.json"). */
    public static JSONObject data(String name) throws IOException {
        try (InputStream in = ApiStubServer.class.getResourceAsStream(name)) {
            return new JSONObject(new String(readAll(in), StandardCharsets.UTF_8));
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    /** A server with every module's endpoints. */
    public static ApiStubServer create(int port) throws IOException {
        ApiStubServer s = new ApiStubServer(port);
        // modules: one line each
        KnowledgeEndpoints.register(s);
        NewsEndpoints.register(s);
        UserCenterEndpoints.register(s);
        ProblemEndpoints.register(s);
        ClinicEndpoints.register(s);
        AccountEndpoints.register(s);
        PaymentEndpoints.register(s);
        NearbyEndpoints.register(s);
        AboutEndpoints.register(s);
        PushEndpoints.register(s);
        return s;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        ApiStubServer s = create(port);
        s.start();
        System.out.println("API stand-in listening on " + s.baseUrl());
    }
}
