/*
 * Replacement backend for tests and runs (the app's own servers can't be had).
 * A small HTTP server on 127.0.0.1 speaking the app's protocol: POST of a JSON body to
 * /api/<Name> (also /api/zx/<Name>, /api/activity/<Name>), answers {status, msg, ...} in an
 * HTTP 200 answer. State is kept in memory; read-only seed data comes from stubs/server/data.json.
 * Stored images are served back under GET /files/<name>.
 */
package com.renbevo.wula.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public class MockServer {

    /** One endpoint: gets the parsed request, returns the answer object. */
    interface Handler {
        JsonObject handle(Req r) throws Exception;
    }

    /** A parsed request: the JSON body and, when the sessionid is known, the user. */
    static final class Req {
        final JsonObject b;
        JsonObject user;

        Req(JsonObject body) {
            b = body;
        }

        String raw(String k) {
            JsonElement e = b.get(k);
            if (e == null || e.isJsonNull()) return null;
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** Text fields arrive URL-encoded inside the JSON. */
        String str(String k) {
            return decode(raw(k));
        }

        static String decode(String v) {
            if (v == null) return null;
            try {
                return URLDecoder.decode(v, "UTF-8");
            } catch (Exception e) {
                return v;
            }
        }

        String str(String k, String def) {
            String v = str(k);
            return v == null ? def : v;
        }

        double dbl(String k, double def) {
            try {
                return Double.parseDouble(raw(k).trim());
            } catch (Exception e) {
                return def;
            }
        }

        int num(String k, int def) {
            return (int) dbl(k, def);
        }

        JsonArray list(String k) {
            JsonElement e = b.get(k);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }

        int uid() {
            return user.get("id").getAsInt();
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final Random RANDOM = new Random();

    final HttpServer http;
    final String base;
    final JsonObject seed;
    final Map<String, Handler> routes = new HashMap<>();
    final Map<String, Boolean> needsLogin = new HashMap<>();
    final Map<String, List<JsonObject>> tables = new HashMap<>();
    final Map<String, Integer> ids = new HashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, JsonObject> smsCodes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();

    private MockServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        // "http://HOST/" in the data file stands for this server, so seed images are served here
        seed = JsonParser.parseString(new String(Files.readAllBytes(dataFile().toPath()), StandardCharsets.UTF_8)
                .replace("http://HOST/", base)).getAsJsonObject();
        AccountApi.register(this);
        HomeApi.register(this);
        CustomerApi.register(this);
        WalletApi.register(this);
        StoreApi.register(this);
        VisitorApi.register(this);
        ZApi.register(this);
        GardenApi.register(this);
        RewardApi.register(this);
        ResaleApi.register(this);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static MockServer start(int port) {
        try {
            return new MockServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The value for AppConfig.BASE_URL, e.g. http://127.0.0.1:PORT/api/ */
    public String baseUrl() {
        return base + "api/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to this phone by VerifyByMsg (null if none). */
    public synchronized String lastSmsCode(String mobile) {
        return lastCodes.get(mobile);
    }

    public static void main(String[] args) {
        MockServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }

    private static File dataFile() {
        String p = System.getProperty("mockserver.data");
        if (p != null) return new File(p);
        for (File d = new File("").getAbsoluteFile(); d != null; d = d.getParentFile()) {
            File f = new File(d, "stubs/server/data.json");
            if (f.isFile()) return f;
        }
        throw new IllegalStateException("stubs/server/data.json not found");
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                byte[] data = file(path.substring(7));
                send(ex, data == null ? 404 : 200, data == null ? new byte[0] : data,
                        path.endsWith(".png") ? "image/png" : "image/jpeg");
                return;
            }
            JsonObject answer;
            if (!path.startsWith("/api/") || !"POST".equals(ex.getRequestMethod())) {
                answer = err(404, "接口不存在");
            } else {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                answer = call(path.substring(5), body);
            }
            send(ex, 200, GSON.toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, byte[] data, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }

    synchronized JsonObject call(String name, String body) {
        Handler h = routes.get(name);
        if (h == null) return err(501, "接口未实现: " + name);
        Req r;
        try {
            r = new Req(JsonParser.parseString(body).getAsJsonObject());
        } catch (Exception e) {
            return err(400, "请求格式错误");
        }
        Integer uid = sessions.get(r.raw("sessionid"));
        r.user = uid == null ? null : find("users", "id", uid);
        if (r.user == null && needsLogin.get(name)) return err(403, "登录已过期，请重新登录");
        try {
            JsonObject a = h.handle(r);
            if (!a.has("status")) a.addProperty("status", 200);
            if (!a.has("msg")) a.addProperty("msg", "成功");
            return a;
        } catch (Exception e) {
            e.printStackTrace();
            return err(500, "服务器错误: " + e);
        }
    }

    void on(String name, boolean login, Handler h) {
        routes.put(name, h);
        needsLogin.put(name, login);
    }

    // ---------------------------------------------------------------- tables

    List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    int nextId(String table) {
        int id = ids.getOrDefault(table, 0) + 1;
        ids.put(table, id);
        return id;
    }

    JsonObject insert(String table, String idKey, JsonObject row) {
        row.addProperty(idKey, nextId(table));
        table(table).add(row);
        return row;
    }

    JsonObject find(String table, String key, Object value) {
        String want = value instanceof JsonElement ? ((JsonElement) value).getAsString() : String.valueOf(value);
        for (JsonObject o : table(table)) {
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(want)) return o;
        }
        return null;
    }

    List<JsonObject> select(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(table)) if (p.test(o)) out.add(o);
        return out;
    }

    /** Rows of a user (column _uid). */
    List<JsonObject> mine(String table, Req r) {
        int uid = r.uid();
        return select(table, o -> o.get("_uid").getAsInt() == uid);
    }

    /** The user's row whose column key holds value, or null. */
    JsonObject mine(String table, Req r, String key, String value) {
        for (JsonObject o : mine(table, r)) if (s(o, key).equals(value)) return o;
        return null;
    }

    // ---------------------------------------------------------------- seed data

    JsonArray seedList(String key) {
        return seed.has(key) ? seed.getAsJsonArray(key) : new JsonArray();
    }

    /** A city of the seed by id or name ("南京" matches "南京市"); null if unknown. */
    JsonObject city(String idOrName) {
        if (idOrName == null || idOrName.isEmpty()) return null;
        String n = idOrName.replace("市", "");
        for (JsonElement e : seedList("cities")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("cityId").getAsString().equals(idOrName) || c.get("cityName").getAsString().replace("市", "").equals(n)) return c;
        }
        return null;
    }

    /** The row of a seed list whose key has this value (null if none). */
    JsonObject seedRow(String list, String key, String value) {
        for (JsonElement e : seedList(list)) if (value != null && s(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    JsonObject garden(String gId) {
        for (JsonElement e : seedList("gardens")) {
            if (e.getAsJsonObject().get("gId").getAsString().equals(gId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The seed gardens of a city (all cities if the city is empty, none if the seed doesn't hold it). */
    List<JsonObject> gardens(String cityIdOrName) {
        JsonObject c = city(cityIdOrName);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seedList("gardens")) {
            JsonObject g = e.getAsJsonObject();
            if (c == null ? cityIdOrName == null || cityIdOrName.isEmpty() : g.get("gCityId").getAsInt() == c.get("cityId").getAsInt()) out.add(g);
        }
        return out;
    }

    // ---------------------------------------------------------------- SMS codes

    String sendCode(String mobile, String execName) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        String msg = UUID.randomUUID().toString().replace("-", "");
        smsCodes.put(msg, obj("mobile", mobile, "code", code, "exec", execName, "time", System.currentTimeMillis()));
        lastCodes.put(mobile, code);
        System.out.println("[MockServer] SMS code for " + mobile + ": " + code);
        return msg;
    }

    /**
     * Checks a code sent back with its sessionmsg (and exec name, when given); mobile, when not
     * null, must be the phone the code went to. A code passes once. Null when it passes.
     */
    JsonObject checkCode(Req r, String mobile, String msgKey, String codeKey, String execKey) {
        JsonObject c = smsCodes.get(r.raw(msgKey));
        if (c == null) return err(405, "请先获取验证码");
        if (System.currentTimeMillis() - c.get("time").getAsLong() > 10 * 60 * 1000) return err(407, "验证码已过期，请重新获取");
        String exec = execKey == null ? null : r.raw(execKey);
        if (!c.get("code").getAsString().equals(r.raw(codeKey))
                || (exec != null && !exec.equals(c.get("exec").getAsString()))
                || (mobile != null && !mobile.equals(c.get("mobile").getAsString()))) {
            return err(406, "验证码错误");
        }
        smsCodes.remove(r.raw(msgKey));
        return null;
    }

    // ---------------------------------------------------------------- files

    /** Stores a base64 image from a request and answers the URL it is served under. */
    String saveImage(String base64, String ext) {
        if (base64 == null || base64.isEmpty()) return null;
        String b = base64.contains(",") ? base64.substring(base64.indexOf(',') + 1) : base64;
        String name = "f" + nextId("files") + "." + (ext == null || ext.isEmpty() ? "jpg" : ext);
        files.put(name, Base64.getMimeDecoder().decode(b));
        return base + "files/" + name;
    }

    /** A stored file; seed-* names are plain placeholders, one solid colour each. */
    private byte[] file(String name) throws IOException {
        byte[] data = files.get(name);
        if (data != null || !name.startsWith("seed-")) return data;
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        files.put(name, out.toByteArray());
        return files.get(name);
    }

    // ---------------------------------------------------------------- JSON helpers

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v == null) o.add(k, null);
        else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof Number) o.addProperty(k, (Number) v);
        else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
        else if (v instanceof List) o.add(k, arr((List<?>) v));
        else o.addProperty(k, v.toString());
    }

    static JsonArray arr(List<?> items) {
        JsonArray a = new JsonArray();
        for (Object i : items) a.add(i instanceof JsonElement ? (JsonElement) i : new JsonPrimitive(String.valueOf(i)));
        return a;
    }

    static JsonObject ok() {
        return obj("status", 200, "msg", "成功");
    }

    static JsonObject err(int status, String msg) {
        return obj("status", status, "msg", msg);
    }

    /** The row without its internal (_-prefixed) columns. */
    static JsonObject pub(JsonObject row) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : row.entrySet()) if (!e.getKey().startsWith("_")) o.add(e.getKey(), e.getValue());
        return o;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int i(JsonObject o, String k) {
        try {
            return (int) Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double d(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** One page of a list (CurPage counts from 0). */
    static <T> List<T> page(List<T> all, Req r) {
        int size = r.num("PageSize", 10), from = Math.max(0, r.num("CurPage", 0)) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }
}
