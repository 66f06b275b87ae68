// Part of the stand-in for the app's backend: the in-memory HTTP/HTTPS server on 127.0.0.1:80 and :443.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/** One server per test class or test: {@code Backend b = Backend.start(); ... b.stop();}. State is seeded anew. */
public class Backend implements HttpHandler {
    /** The modules that register the endpoints: adding a module is one entry here. */
    static Module[] modules() {
        return new Module[] {new PublicApi(), new UploadApi(), new ChatApi(),
                new NewbieTaskApi(),
                new IndexApi(), new MemberLogApi(),
                new UserInfoApi(),
                new TaskOrderApi(),
                new RepresentationsApi(),
                new TaskExecApi(),
                new BuyerAccountApi(),
                new ReceiveTasksApi(),
                new MessageApi(), new PromoteApi(), new HelpApi()};
    }

    /** What a route answers: a {@link Reply}, or anything else sent as JSON text (JsonElement, String). */
    public interface Handler { Object handle(Req r) throws Exception; }

    /** A route that needs a logged-in user; an unknown or missing key gets {@link #notLogged()}. */
    public interface UserHandler { Object handle(Req r, JsonObject user) throws Exception; }

    public static class Reply {
        final int code; final String type; final byte[] body;
        Reply(int code, String type, byte[] body) { this.code = code; this.type = type; this.body = body; }
    }

    static final String TLS_KEY = System.getProperty("backend.tls", "target/test-tls/server.p12");
    static final char[] TLS_PASS = "changeit".toCharArray();

    public final Store store = new Store();
    /** Route key of every request, in order ("Public/login", "/api/upload.php", ...): for tests to check. */
    public final List<String> hits = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private HttpServer http;
    private HttpsServer https;

    public static Backend start() {
        Backend b = new Backend();
        for (Module m : modules()) m.register(b);
        try {
            InetAddress lo = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
            b.http = HttpServer.create();
            bind(b.http, new InetSocketAddress(lo, 80));
            b.https = HttpsServer.create();
            try {
                bind(b.https, new InetSocketAddress(lo, 443));
                KeyStore ks = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(TLS_KEY)) { ks.load(in, TLS_PASS); }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
                kmf.init(ks, TLS_PASS);
                // Not the JDK's own TLS: it fails inside Robolectric's JVM (gaps/https-probe.md)
                SSLContext ctx = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
                ctx.init(kmf.getKeyManagers(), null, null);
                b.https.setHttpsConfigurator(new HttpsConfigurator(ctx));
            } catch (Exception e) {
                b.http.stop(0);
                throw e;
            }
            b.http.createContext("/", b);
            b.https.createContext("/", b);
            b.http.start();
            b.https.start();
            return b;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("Backend stand-in failed to start: " + e, e);
        }
    }

    private static void bind(HttpServer s, InetSocketAddress a) throws IOException {
        try {
            s.bind(a, 0);
        } catch (BindException e) {
            throw new IllegalStateException("Cannot listen on " + a + " (" + e.getMessage()
                    + "): stop whatever holds it (ss -ltnp 'sport = :" + a.getPort() + "')", e);
        }
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
    }

    // Registers a route: "Controller/action" for /api/index.php, or a path ("/api/upload.php");
    // one '*' matches any text ("TaskOrder*/info" covers TaskOrder1..4/info, "/uploads/*").
    public void on(String key, Handler h) {
        routes.put(key, h);
    }

    public void onUser(String key, final UserHandler h) {
        on(key, new Handler() {
            public Object handle(Req r) throws Exception {
                JsonObject u = user(r);
                return u == null ? notLogged() : h.handle(r, u);
            }
        });
    }

    /** The user whose session key is the request's "key", or null. */
    public JsonObject user(Req r) {
        String k = r.p("key");
        return k == null || k.isEmpty() ? null : store.find("user", "key", k);
    }

    Handler route(String key) {
        Handler h = routes.get(key);
        if (h != null) return h;
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String k = e.getKey();
            int star = k.indexOf('*');
            if (star >= 0 && key.length() >= k.length() - 1 && key.startsWith(k.substring(0, star))
                    && key.endsWith(k.substring(star + 1))) return e.getValue();
        }
        return null;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Object out;
        try {
            Req r = new Req(ex);
            hits.add(r.key);
            synchronized (store) {
                Handler h = route(r.key);
                out = h == null ? reply(404, "application/json", obj("is_login", 0, "status", 0,
                        "err", "no such route: " + r.key).toString()) : h.handle(r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = reply(500, "application/json", obj("is_login", 0, "status", 0, "err", e.toString()).toString());
        }
        Reply rep = out instanceof Reply ? (Reply) out : reply(200, "application/json", String.valueOf(out));
        ex.getResponseHeaders().set("Content-Type", rep.type);
        ex.sendResponseHeaders(rep.code, rep.body.length == 0 ? -1 : rep.body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(rep.body); }
        ex.close();
    }

    // ---- answers ----

    public static Reply reply(int code, String type, byte[] body) { return new Reply(code, type, body); }

    public static Reply reply(int code, String type, String text) {
        return new Reply(code, type + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** A JSON object from name/value pairs; values: JsonElement, Number, Boolean, String, null. */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return com.google.gson.JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(v.toString());
    }

    public static JsonArray arr(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(o);
        return a;
    }

    /** The common envelope {is_login, status, err[, arr]}. */
    public static JsonObject env(int isLogin, int status, String err, JsonObject arr) {
        JsonObject o = obj("is_login", isLogin, "status", status, "err", err);
        if (arr != null) o.add("arr", arr);
        return o;
    }

    /** Normal success: is_login 1, status 1. */
    public static JsonObject ok(String err, JsonObject arr) { return env(1, 1, err, arr); }

    /** Logged in, but refused (status 0) with a message. */
    public static JsonObject fail(String err) { return env(1, 0, err, null); }

    public static JsonObject notLogged() { return env(0, 0, "请先登录", null); }

    /** A paged list (param "page" from 1, 10 rows): 1/1 with arr.list; an empty later page is 1/0 "no more". */
    public static JsonObject page(Req r, List<JsonObject> rows, JsonObject arr) {
        int p = Math.max(1, r.i("page", 1)), from = (p - 1) * 10;
        if (arr == null) arr = new JsonObject();
        if (from >= rows.size() && p > 1) return env(1, 0, "没有更多数据了", arr);
        arr.add("list", arr(rows.subList(Math.min(from, rows.size()), Math.min(from + 10, rows.size()))));
        return ok("", arr);
    }
}
