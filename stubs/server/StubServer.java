package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend, which can't be had: a small HTTP server on this machine that
 * keeps its state in memory, seeded from seed.json beside it. It does the work from its input
 * (accounts and tokens here; the endpoints of each part are added in their own files).
 * Run on its own with {@code main [port]}, or in-process with {@link #start(int)}.
 */
public class StubServer {

    /** One request as the handlers see it: path groups, query and form fields, JSON body, user. */
    public static class Request {
        public String method;
        public Matcher path;
        public Map<String, String> query = new HashMap<>();
        public Map<String, String> form = new HashMap<>();
        public JsonElement json;
        public JsonObject user;

        public int pathInt(int group) {
            return Integer.parseInt(path.group(group));
        }
    }

    /** A reply: status code, and a JSON body or raw bytes with their content type. */
    public static class Reply {
        final int status;
        final byte[] body;
        final String type;

        Reply(int status, byte[] body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }
    }

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final boolean open;
        final Handler handler;

        Route(String method, String pattern, boolean open, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(pattern);
            this.open = open;
            this.handler = handler;
        }
    }

    public static final Gson GSON = new Gson();

    /** The seeded data, changed in place by the handlers. */
    public final JsonObject data;
    private final Map<String, String> tokens = new HashMap<>();
    private final List<Route> routes = new ArrayList<>();
    /** When the server started; the seed's live test times count from here. */
    public final long startedAt = System.currentTimeMillis();
    private HttpServer http;
    private String root;

    public StubServer() {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Accounts.register(this);
        Home.register(this);
        Exams.register(this);
        Topics.register(this);
        Notes.register(this);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8000);
        System.out.println("Stand-in server at " + server.baseUrl());
    }

    /** Starts a server on this machine; port 0 takes any free port. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.root = "http://127.0.0.1:" + server.http.getAddress().getPort() + "/";
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** The address the app's App.BASE_URL points at. */
    public String baseUrl() {
        return root + "api/";
    }

    /** An absolute address on this server, for files and next-page links. */
    public String url(String path) {
        return root + path;
    }

    /** Adds an endpoint; pattern is matched against the path after /api/. */
    public void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, false, handler));
    }

    /** Adds an endpoint that needs no token (login, sign-up, files). */
    public void openRoute(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, true, handler));
    }

    public String newToken(String username) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, username);
        return token;
    }

    public static Reply json(int status, Object body) {
        String text = body instanceof JsonElement ? body.toString() : GSON.toJson(body);
        return new Reply(status, text.getBytes(StandardCharsets.UTF_8), "application/json");
    }

    public static Reply ok(Object body) {
        return json(200, body);
    }

    public static Reply bytes(byte[] body, String type) {
        return new Reply(200, body, type);
    }

    /** A {"detail": message} body, the shape the app reads for messages. */
    public static Reply detail(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("detail", message);
        return json(status, body);
    }

    /** The list stored under name in the data, as the handlers change it. */
    public JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The item of a list whose field equals value, or null. */
    public static JsonObject find(JsonArray list, String field, Object value) {
        for (JsonElement element : list) {
            JsonObject item = element.getAsJsonObject();
            if (item.has(field) && item.get(field).getAsString().equals(String.valueOf(value))) {
                return item;
            }
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (Exception e) {
            e.printStackTrace();
            reply = detail(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply dispatch(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getRawPath();
        if (path.startsWith("/files/")) {
            return Files.placeholder(path.substring("/files/".length()));
        }
        if (!path.startsWith("/api/")) {
            return detail(404, "Not found.");
        }
        path = path.substring("/api/".length());
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        parseFields(exchange.getRequestURI().getRawQuery(), request.query);
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            parseFields(new String(body, StandardCharsets.UTF_8), request.form);
        } else if (contentType.startsWith("application/json") && body.length > 0) {
            request.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization != null && authorization.startsWith("Token ")) {
            String username = tokens.get(authorization.substring("Token ".length()));
            request.user = username == null ? null : find(list("accounts"), "username", username);
        }
        boolean pathFound = false;
        for (Route route : routes) {
            Matcher matcher = route.pattern.matcher(path);
            if (!matcher.matches()) {
                continue;
            }
            pathFound = true;
            if (!route.method.equals(request.method)) {
                continue;
            }
            if (!route.open && request.user == null) {
                return detail(401, "Invalid token.");
            }
            request.path = matcher;
            synchronized (this) {
                return route.handler.handle(request);
            }
        }
        return pathFound ? detail(405, "Method not allowed.") : detail(404, "Not found.");
    }

    private static void parseFields(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
