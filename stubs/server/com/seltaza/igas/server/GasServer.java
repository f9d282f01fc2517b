// Stands in for the gas company's app server: a small working server on the JDK's HttpServer, bound to
// a free loopback port, answering the app's endpoints from state seeded by stubs/server/seed.json.
package com.seltaza.igas.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seltaza.igas.utils.TokenUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Start with {@code GasServer.start()}; point the app at {@link #url()} through the system property
 * "igas.server". All state lives in one JSON tree ({@link #data()}), seeded from the data file and
 * grown by the requests (transactions, pay orders, opinions, ...).
 */
public class GasServer {
    public static final String SEED = "stubs/server/seed.json";
    static final String OK = "100000";
    static final String FAIL = "100001";
    static final String NO_LOGIN = "100401";
    static final String BAD_SIGN = "100403";
    static final String WRITTEN = "108516";

    final Gson gson = new Gson();
    final JsonObject db;
    final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final List<String> log = new ArrayList<>();
    private final HttpServer http;
    private Orders orders;
    private final String url;
    private long seq;

    interface Route {
        Object handle(Req r);
    }

    /** A refused request: answered with this code and message. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }

        Fail(String message) {
            this(FAIL, message);
        }
    }

    public static GasServer start() {
        return start(Paths.get(SEED));
    }

    public static GasServer start(Path seed) {
        try {
            return new GasServer(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("seed " + seed.toAbsolutePath(), e);
        }
    }

    private GasServer(String seed) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        db = JsonParser.parseString(seed.replace("${server}", url)).getAsJsonObject();
        for (String k : new String[]{"transactions", "payOrders", "payRecords", "opinions", "quotas", "workOrders",
                "leaveMsgs", "icRecords", "readings"}) {
            if (!db.has(k)) db.add(k, new JsonArray());
        }
        for (String k : new String[]{"sms", "cardReads", "preOrders"}) {
            if (!db.has(k)) db.add(k, new JsonObject());
        }
        for (JsonObject a : list(arr("archives"))) {
            for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("archiveDefaults").entrySet()) {
                if (!a.has(e.getKey())) a.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        new Content(this).register();
        new Accounts(this).register();
        orders = new Orders(this);
        orders.register();
        http.createContext("/", this::serve);
        http.start();
    }

    /** Base URL with a trailing slash, e.g. http://127.0.0.1:41234/ */
    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
    }

    // ------------------------------------------------------------------ test hooks

    /** The live state tree (seed plus everything the requests added). Change it only under the server's lock. */
    public JsonObject data() {
        return db;
    }

    /** The SMS code last sent to this phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        JsonObject s = obj(db.getAsJsonObject("sms"), phone);
        return s == null ? null : str(s, "code");
    }

    /**
     * The payment provider's confirmation, which only a test may give: marks the pay order (by
     * payBatchNum, or the latest one of a transactionBatchNum) paid and carries out its transaction.
     */
    public synchronized boolean markPaidForTest(String orderNo) {
        return orders.markPaid(orderNo);
    }

    /** A copy of the transaction with this batch number, or null. */
    public synchronized JsonObject transaction(String transactionBatchNum) {
        JsonObject t = find(arr("transactions"), "transactionBatchNum", transactionBatchNum);
        return t == null ? null : t.deepCopy();
    }

    /** A copy of the gas account (archive) of this meter id, or null. */
    public synchronized JsonObject archive(String appMeterId) {
        JsonObject a = find(arr("archives"), "appMeterId", appMeterId);
        return a == null ? null : a.deepCopy();
    }

    /** The hex image an IC card of this account holds now (what a card stand-in should carry). */
    public synchronized String cardImage(String appMeterId) {
        return Card.image(find(arr("archives"), "appMeterId", appMeterId));
    }

    /** Bytes of an uploaded file, by its URL or name, or null. */
    public synchronized byte[] uploaded(String urlOrName) {
        return files.get(urlOrName.substring(urlOrName.lastIndexOf('/') + 1));
    }

    /** "METHOD /path" of every request served so far. */
    public synchronized List<String> requestLog() {
        return new ArrayList<>(log);
    }

    // ------------------------------------------------------------------ plumbing

    void route(String path, Route r) {
        routes.put(path, r);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        String type = "application/json;charset=UTF-8";
        int status = 200;
        synchronized (this) {
            log.add(ex.getRequestMethod() + " " + path);
            if (path.startsWith("/files/")) {
                out = files.get(path.substring(7));
                type = "application/octet-stream";
                if (out == null) {
                    status = 404;
                    out = new byte[0];
                }
            } else {
                Route r = routes.get(path);
                if (r == null) {
                    status = 404;
                    out = ("no route " + path).getBytes(StandardCharsets.UTF_8);
                    type = "text/plain";
                } else {
                    out = gson.toJson(answer(r, ex)).getBytes(StandardCharsets.UTF_8);
                }
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject answer(Route r, HttpExchange ex) throws IOException {
        JsonObject res = new JsonObject();
        try {
            Req req = new Req(ex, read(ex.getRequestBody()));
            checkSign(req);
            Object result = r.handle(req);
            res.addProperty("responseCode", OK);
            res.addProperty("message", "成功");
            res.add("result", result instanceof JsonElement ? (JsonElement) result : gson.toJsonTree(result));
        } catch (Fail f) {
            res.addProperty("responseCode", f.code);
            res.addProperty("message", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            res.addProperty("responseCode", FAIL);
            res.addProperty("message", "服务器内部错误");
        }
        return res;
    }

    /** The app signs every request with its client name and password and a timestamp (APIHeader). */
    private void checkSign(Req r) {
        JsonObject client = db.getAsJsonObject("client");
        String ts = r.header("timeStap");
        String sign = r.header("sign");
        if (sign == null || ts == null || !str(client, "name").equals(r.header("name"))
                || !sign.equals(TokenUtils.token(str(client, "name"), str(client, "pwd"), ts))) {
            throw new Fail(BAD_SIGN, "签名校验失败");
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    /** Query, form and multipart parameters of one request (first value wins), and its files. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        private final HttpExchange ex;

        Req(HttpExchange ex, byte[] body) {
            this.ex = ex;
            parse(ex.getRequestURI().getRawQuery());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct == null || body.length == 0) return;
            if (ct.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            } else if (ct.startsWith("multipart/")) {
                multipart(body, "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""));
            }
        }

        private void parse(String q) {
            if (q == null) return;
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (kv.isEmpty()) continue;
                try {
                    String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
                    if (!p.containsKey(k)) p.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                } catch (IOException | IllegalArgumentException e) {
                    throw new Fail("参数格式错误");
                }
            }
        }

        private void multipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = part.substring(0, h);
                String content = part.substring(h + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                String name = between(head, "name=\"");
                String file = between(head, "filename=\"");
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (name == null) continue;
                if (file != null) {
                    files.put(name, bytes);
                    fileNames.put(name, file);
                } else if (!p.containsKey(name)) {
                    p.put(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        private static String between(String s, String start) {
            int i = s.indexOf(start);
            return i < 0 ? null : s.substring(i + start.length(), s.indexOf('"', i + start.length()));
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** A parameter, "" when absent. */
        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        /** A parameter that must be given. */
        String need(String k, String what) {
            String v = s(k);
            if (v.isEmpty()) throw new Fail("请输入" + what);
            return v;
        }

        int i(String k, int def) {
            try {
                return s(k).isEmpty() ? def : Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The signed-in user: the userId parameter, else the userId header. */
        String userId() {
            String id = s("userId");
            if (id.isEmpty() && header("userId") != null) id = header("userId").trim();
            return id;
        }
    }

    // ------------------------------------------------------------------ shared helpers

    JsonObject userOrNull(Req r) {
        String id = r.userId();
        return id.isEmpty() ? null : find(arr("users"), "userId", id);
    }

    /** The signed-in user, or a refusal asking to sign in. */
    JsonObject user(Req r) {
        JsonObject u = userOrNull(r);
        if (u == null) throw new Fail(NO_LOGIN, "请先登录");
        return u;
    }

    JsonObject archive(String appMeterId, boolean must) {
        JsonObject a = find(arr("archives"), "appMeterId", appMeterId);
        if (a == null && must) throw new Fail("燃气表不存在");
        return a;
    }

    /** The user's binding of this meter, or null. */
    static JsonObject binding(JsonObject user, String appMeterId) {
        return find(user.getAsJsonArray("meters"), "appMeterId", appMeterId);
    }

    /** The account of a meter the user has bound. */
    JsonObject boundArchive(JsonObject user, String appMeterId) {
        JsonObject a = archive(appMeterId, true);
        if (binding(user, appMeterId) == null) throw new Fail("您未绑定该燃气表");
        return a;
    }

    /** Keeps an uploaded file and answers the URL it is served at. */
    String keepFile(String name, byte[] bytes) {
        String ext = name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
        String id = next("F") + ext;
        files.put(id, bytes);
        return url + "files/" + id;
    }

    /** Adds an unread message to the user's message list. */
    void message(JsonObject user, String title, String sub, String type, String targetUrl) {
        user.getAsJsonArray("messages").add(of("id", next("M"), "msgTitle", title, "msgSubTitle", sub, "msgTypeDesc", type,
                "msgTypeIcon", "", "timeDesc", now(), "targetUrl", targetUrl, "readStatus", "0"));
    }

    JsonArray arr(String key) {
        return db.getAsJsonArray(key);
    }

    synchronized String next(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++seq % 10000);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static BigDecimal dec(JsonObject o, String k) {
        return money(str(o, k));
    }

    static BigDecimal money(String s) {
        try {
            return s == null || s.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            throw new Fail("金额格式错误");
        }
    }

    static String fmt(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonObject find(JsonArray a, String k, String v) {
        for (JsonElement e : a) {
            if (str(e.getAsJsonObject(), k).equals(v)) return e.getAsJsonObject();
        }
        return null;
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    /** The objects whose key equals value ("" keeps all). */
    static List<JsonObject> where(List<JsonObject> l, String key, String value) {
        List<JsonObject> o = new ArrayList<>();
        for (JsonObject e : l) {
            if (value.isEmpty() || value.equals(str(e, key))) o.add(e);
        }
        return o;
    }

    /** Newest first (the arrays are kept in creation order). */
    static List<JsonObject> newest(List<JsonObject> l) {
        Collections.reverse(l);
        return l;
    }

    /** {list, pages, total} of page pageNo (from 1) of size items. */
    static JsonObject page(List<JsonObject> all, int pageNo, int size) {
        if (size <= 0) size = 15;
        if (pageNo <= 0) pageNo = 1;
        JsonArray l = new JsonArray();
        for (int i = (pageNo - 1) * size; i < Math.min(all.size(), pageNo * size); i++) l.add(all.get(i));
        return of("list", l, "pages", (all.size() + size - 1) / size, "total", all.size());
    }

    /** Adds key, value pairs (String, Number, Boolean or JsonElement values) to o. */
    static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v == null ? "" : v.toString());
        }
        return o;
    }

    static JsonObject of(Object... kv) {
        return put(new JsonObject(), kv);
    }

    /** A copy holding only the given keys. */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject c = new JsonObject();
        for (String k : keys) {
            if (o.has(k)) c.add(k, o.get(k).deepCopy());
        }
        return c;
    }
}
