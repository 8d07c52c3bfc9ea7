// Stand-in for the app's PHP backend (https://<host>/api/web/index.php/<controller>/<action>), which
// can't be had: a small HTTP server on 127.0.0.1 that answers the endpoints the app calls from the
// state in State, seeded from stubs/backend/seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {
    /** One endpoint: returns the data of a success answer, or a Res, or throws Fail. */
    public interface Handler {
        Object handle(Req r);
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool = Executors.newSingleThreadExecutor();
    private final State state;
    private final Map<String, Handler> routes = new HashMap<>();

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        state = new State("http://127.0.0.1:" + http.getAddress().getPort());
        UserApi.register(routes, state);
        OrderApi.register(routes, state);
        PayApi.register(routes, state);
        ShopApi.register(routes, state);
        ContentApi.register(routes, state);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The server's state, for tests that need to set up what no endpoint offers. */
    public State state() {
        return state;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in listening on http://127.0.0.1:" + server.port());
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/uploads/") || path.startsWith("/img/")) {
                byte[] file = path.startsWith("/uploads/") ? state.uploads.get(path.substring(9)) : null;
                if (file == null) file = state.file(path);
                send(ex, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
                return;
            }
            int at = path.indexOf("/index.php/");
            String route = at < 0 ? path.substring(1) : path.substring(at + 11);
            Req r = new Req(state, route);
            parseForm(ex.getRequestURI().getRawQuery(), r.params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), r.params);
            }
            Object answer;
            synchronized (state) {
                answer = dispatch(r);
            }
            if (answer instanceof String) {
                send(ex, 200, "text/html; charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object dispatch(Req r) {
        Handler h = routes.get(r.route);
        if (h == null) {
            return Res.fail("error", "接口不存在: " + r.route).json();
        }
        try {
            Object out = h.handle(r);
            if (out instanceof String) {
                return out; // a web page
            }
            return (out instanceof Res ? (Res) out : Res.ok(out)).json();
        } catch (Fail f) {
            return Res.fail(f.code, f.getMessage()).json();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return Res.fail("error", "服务器错误: " + e).json();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        try {
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                if (pair.isEmpty()) continue;
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Text parts go to the params; file parts are kept as uploads and named by their URL. */
    private void parseMultipart(byte[] body, String boundary, Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
        String delim = "--" + boundary;
        int pos = all.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (all.startsWith("--", start)) break;
            int next = all.indexOf("\r\n" + delim, start);
            if (next < 0) break;
            int headEnd = all.indexOf("\r\n\r\n", start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(all.substring(start, headEnd).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                byte[] data = all.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
                String name = attr(head, "name");
                String fileName = attr(head, "filename");
                if (name != null && fileName == null) {
                    r.params.put(name, new String(data, StandardCharsets.UTF_8));
                } else if (name != null && data.length > 0) {
                    r.files.put(name, state.upload(fileName, data));
                }
            }
            pos = next + 2;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 4;
        return head.substring(from, head.indexOf('"', from));
    }

    /** A failed call: answered with the code and message. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An answer: {"code","message","data","current_page","total_page"}. */
    static class Res {
        String code = "success";
        String message = "操作成功";
        Object data;
        int currentPage = 1;
        int totalPage = 1;
        /** More top-level fields (total_count, total_amount, image_list). */
        final Map<String, Object> extra = new LinkedHashMap<>();

        static Res ok(Object data) {
            Res r = new Res();
            r.data = data;
            return r;
        }

        static Res ok(Object data, String message) {
            Res r = ok(data);
            r.message = message;
            return r;
        }

        static Res fail(String code, String message) {
            Res r = new Res();
            r.code = code;
            r.message = message;
            return r;
        }

        /** One page of a list, by the request's page and rows. */
        static Res page(List<?> list, Req q) {
            int rows = Math.max(1, q.num("rows", 10));
            int page = Math.max(1, q.num("page", 1));
            Res r = ok(list.subList(Math.min(list.size(), (page - 1) * rows), Math.min(list.size(), page * rows)));
            r.currentPage = page;
            r.totalPage = (list.size() + rows - 1) / rows;
            return r;
        }

        Map<String, Object> json() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", code);
            m.put("message", message);
            m.put("data", data);
            m.put("current_page", currentPage);
            m.put("total_page", totalPage);
            m.putAll(extra);
            return m;
        }
    }

    /** A parsed request: route, form fields and uploaded files (part name to URL). */
    static class Req {
        final State state;
        final String route;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> files = new LinkedHashMap<>();

        Req(State state, String route) {
            this.state = state;
            this.route = route;
        }

        /** The field, or "" when absent. */
        String p(String key) {
            String v = params.get(key);
            return v == null || v.equals("null") ? "" : v.trim();
        }

        /** A field that must be given. */
        String need(String key, String what) {
            String v = p(key);
            if (v.isEmpty()) throw new Fail("error", "请填写" + what);
            return v;
        }

        int num(String key, int def) {
            try {
                return Integer.parseInt(p(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double money(String key) {
            try {
                return Double.parseDouble(p(key));
            } catch (NumberFormatException e) {
                throw new Fail("error", "金额不正确");
            }
        }

        /** The user named by token (or rc_token), or null. */
        State.User userOrNull() {
            State.User u = state.user(p("token"));
            return u != null ? u : state.user(p("rc_token"));
        }

        /** The user named by token; an unknown token answers login_error. */
        State.User user() {
            State.User u = userOrNull();
            if (u == null) throw new Fail("login_error", "请先登录");
            return u;
        }

        State.User collector() {
            State.User u = user();
            if (!u.isCollector()) throw new Fail("error", "请以回收员身份登录");
            return u;
        }

        /** URLs of the uploaded files whose part names start with prefix, in order. */
        List<String> uploads(String prefix) {
            List<String> out = new java.util.ArrayList<>();
            for (Map.Entry<String, String> e : files.entrySet()) {
                if (e.getKey().startsWith(prefix)) out.add(e.getValue());
            }
            return out;
        }
    }
}
