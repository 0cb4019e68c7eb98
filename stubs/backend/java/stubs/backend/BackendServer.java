/*
 * BackendServer: a stand-in for the doctor app's REST backend, for tests and the start command.
 * It is a small working server built on the JDK's com.sun.net.httpserver; it listens on
 * 127.0.0.1 only and keeps all state in memory, seeded from a JSON data file.
 *
 * Data file rule: if the system property "backend.data" is set, that file is read; otherwise
 * the file "stubs/backend/data.json" relative to the working directory. Every "{base}" in the
 * file is replaced by this server's base URL (http://127.0.0.1:<port>/) before it is parsed.
 *
 * What it serves (paths are accepted with or without a leading slash):
 *   api/client/available_domain  the domain lookup, pointing the app at this server
 *   api/client/...               the Retrofit API (Api.java): envelope {"error","message","data"};
 *                                all but area/list, account/send_activate_code, account/login and
 *                                account/logout need the "sessionid" cookie set by login, else HTTP 401
 *   api/client/hybrid/..., api/client/pages/...  WebView pages (Pages.java; hybrid needs the session)
 *   api/doctor/register          the registration page: its form adds a doctor account that signs in
 *                                with a phone code; the server serves one doctor at a time, the one
 *                                who signed in last
 *   log/collect                  statistics upload (form "events" or a gzip/plain JSON body)
 *   files/<name>                 files stored by api/client/file/upload
 *   img/<name>                   generated placeholder PNGs used by the seed data
 *
 * Use: BackendServer s = BackendServer.start(0); s.getPort(); s.lastCode("13800138000");
 *      s.statisticsEvents(); s.stop();   or: java stubs.backend.BackendServer [port]
 */
package stubs.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

public class BackendServer {
    static final String SESSION_COOKIE = "sessionid";
    static final int SESSION_AGE = 30 * 24 * 3600;

    private final HttpServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Api api;
    private final Pages pages;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();          // phone -> last SMS code
    private final Map<String, String> sessions = new HashMap<>();       // sessionid -> user_id
    private final Map<String, StoredFile> files = new HashMap<>();      // name -> uploaded bytes
    private final List<JSONObject> events = new ArrayList<>();          // statistics events

    static final class StoredFile {
        final byte[] bytes; final String type;
        StoredFile(byte[] bytes, String type) { this.bytes = bytes; this.type = type; }
    }

    /** An error answered inside the envelope ({"error":code,"message":...}). */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        ApiError(int code, String message) { super(message); this.code = code; }
    }

    /** Data plus a success message (many screens toast the message on success). */
    static final class Result {
        final Object data; final String message;
        Result(Object data, String message) { this.data = data; this.message = message; }
    }

    public BackendServer(int port) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(dataPath())), StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        JSONObject db = JSON.parseObject(text.replace("{base}", baseUrl()), Feature.OrderedField);
        api = new Api(this, db);
        pages = new Pages(this, api, db);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    public static BackendServer start(int port) throws IOException { return new BackendServer(port); }

    public int getPort() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + getPort() + "/"; }

    public void stop() { server.stop(0); pool.shutdownNow(); }

    /** The last SMS code sent to this phone (login, bind phone or password change), or null. */
    public synchronized String lastCode(String phone) { return codes.get(phone); }

    /** Ends every session, as the server does when sessions expire: later calls get HTTP 401. */
    public synchronized void expireSessions() { sessions.clear(); }

    /** Every statistics event received on log/collect, oldest first. */
    public synchronized List<JSONObject> statisticsEvents() { return new ArrayList<>(events); }

    /** The stand-in's records (the data file's tree, changed in place), for tests that check or set up state. */
    public JSONObject data() { return api.db; }

    /** The push registration id the app last uploaded (api/client/account/push_registration), or null. */
    public synchronized String pushRegistrationId() { return api.acc().getString("push_registration_id"); }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in listening on " + s.baseUrl());
    }

    static String dataPath() {
        String p = System.getProperty("backend.data");
        return p != null && !p.isEmpty() ? p : "stubs/backend/data.json";
    }

    // ---- state used by Api ----

    synchronized String newCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        return code;
    }

    synchronized boolean takeCode(String phone, String code) {
        String c = codes.get(phone);
        if (c == null || !c.equals(code == null ? "" : code.trim())) return false;
        codes.remove(phone);
        return true;
    }

    synchronized String newSession(String userId) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        sessions.put(sb.toString(), userId);
        return sb.toString();
    }

    synchronized String storeFile(byte[] bytes, String type, String originalName) {
        String ext = "";
        int dot = originalName == null ? -1 : originalName.lastIndexOf('.');
        if (dot >= 0 && originalName.length() - dot <= 6) ext = originalName.substring(dot).toLowerCase();
        String name = (files.size() + 1) + "_" + Long.toHexString(random.nextLong() & 0xffffffL) + ext;
        files.put(name, new StoredFile(bytes, type));
        return "files/" + name;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        Req q;
        try {
            q = new Req(ex);
        } catch (Exception e) {
            send(ex, 400, "text/plain; charset=utf-8", "bad request".getBytes(StandardCharsets.UTF_8));
            return;
        }
        try {
            String p = q.path;
            if (p.endsWith("log/collect")) {
                collect(q);
                send(ex, 200, "application/json; charset=utf-8", "{\"error\":0}".getBytes(StandardCharsets.UTF_8));
            } else if (p.startsWith("files/")) {
                StoredFile f;
                synchronized (this) { f = files.get(p.substring(6)); }
                if (f == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, f.type, f.bytes);
            } else if (p.startsWith("img/")) {
                send(ex, 200, "image/png", placeholder(p));
            } else if (p.equals("api/client/available_domain")) {
                JSONObject data = Api.o("schema", "http", "domain", "127.0.0.1:" + getPort());
                sendJson(ex, 200, Api.o("error", 0, "message", "", "data", data));
            } else if (p.equals("api/doctor/register")) {
                String html;
                synchronized (this) { html = pages.register(q); }
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (p.startsWith("api/client/hybrid/") || p.startsWith("api/client/pages/")) {
                String html;
                synchronized (this) {
                    if (p.startsWith("api/client/hybrid/") && !loggedIn(q)) {
                        sendJson(ex, 401, Api.o("error", 401, "message", "请先登录", "data", null));
                        return;
                    }
                    html = pages.render(q);
                }
                if (html == null) send(ex, 404, "text/html; charset=utf-8", "<h1>页面不存在</h1>".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                apiCall(q, ex);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 500, Api.o("error", 500, "message", "服务器错误: " + e, "data", null));
        }
    }

    private void apiCall(Req q, HttpExchange ex) throws IOException {
        JSONObject env;
        synchronized (this) {
            Api.Match m = api.match(q.method, q.path);
            if (m == null) {
                sendJson(ex, 404, Api.o("error", 404, "message", "接口不存在: " + q.method + " /" + q.path, "data", null));
                return;
            }
            if (!m.open && !loggedIn(q)) {
                sendJson(ex, 401, Api.o("error", 401, "message", "请先登录", "data", null));
                return;
            }
            try {
                Object r = m.run(q);
                String msg = "";
                if (r instanceof Result) { msg = ((Result) r).message; r = ((Result) r).data; }
                env = Api.o("error", 0, "message", msg, "data", r);
            } catch (ApiError e) {
                env = Api.o("error", e.code, "message", e.getMessage(), "data", null);
            }
        }
        for (String c : q.setCookies) ex.getResponseHeaders().add("Set-Cookie", c);
        sendJson(ex, 200, env);
    }

    boolean loggedIn(Req q) {
        String sid = q.cookies.get(SESSION_COOKIE);
        return sid != null && sessions.containsKey(sid);
    }

    void endSession(Req q) {
        String sid = q.cookies.get(SESSION_COOKIE);
        if (sid != null) sessions.remove(sid);
        q.setCookies.add(SESSION_COOKIE + "=; Path=/; Max-Age=0");
    }

    private void collect(Req q) {
        String body = q.param("events");
        if (body.isEmpty()) body = new String(q.body, StandardCharsets.UTF_8).trim();
        if (body.isEmpty()) return;
        Object parsed = JSON.parse(body);
        synchronized (this) {
            if (parsed instanceof JSONArray) {
                for (Object o : (JSONArray) parsed) if (o instanceof JSONObject) events.add((JSONObject) o);
            } else if (parsed instanceof JSONObject) {
                events.add((JSONObject) parsed);
            }
        }
    }

    private static byte[] placeholder(String name) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.35f, 0.9f));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange ex, int status, JSONObject body) throws IOException {
        byte[] b = JSON.toJSONString(body, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect)
                .getBytes(StandardCharsets.UTF_8);
        send(ex, status, "application/json; charset=utf-8", b);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    /** One parsed request: path without leading slashes, query, form/multipart fields, cookies. */
    static final class Req {
        final String method, path;
        final Map<String, String> query = new LinkedHashMap<>(), form = new LinkedHashMap<>(), cookies = new HashMap<>();
        final Map<String, Part> parts = new LinkedHashMap<>();
        final List<String> setCookies = new ArrayList<>();
        final byte[] body;
        String[] vars = new String[0];

        static final class Part {
            final String filename, type; final byte[] data;
            Part(String filename, String type, byte[] data) { this.filename = filename; this.type = type; this.data = data; }
            String text() { return new String(data, StandardCharsets.UTF_8); }
        }

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase();
            java.net.URI uri = ex.getRequestURI();
            String p = uri.getRawPath() == null ? "" : uri.getRawPath();
            if (uri.getScheme() == null && uri.getRawAuthority() != null) p = uri.getRawAuthority() + "/" + p; // "//api/..." request lines
            while (p.startsWith("/")) p = p.substring(1);
            p = p.replaceAll("/+", "/");
            if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
            path = URLDecoder.decode(p.replace("+", "%2B"), "UTF-8");
            parseForm(ex.getRequestURI().getRawQuery(), query);
            Headers h = ex.getRequestHeaders();
            for (String line : h.getOrDefault("Cookie", Collections.emptyList()))
                for (String c : line.split(";")) {
                    int eq = c.indexOf('=');
                    String v = eq > 0 ? c.substring(eq + 1).trim() : "";
                    if (v.length() > 1 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1); // RFC 2965 style
                    if (eq > 0 && !c.trim().startsWith("$")) cookies.put(c.substring(0, eq).trim(), v);
                }
            InputStream in = ex.getRequestBody();
            if ("gzip".equalsIgnoreCase(h.getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
            body = readAll(in);
            String ct = h.getFirst("Content-Type") == null ? "" : h.getFirst("Content-Type");
            if (ct.startsWith("application/x-www-form-urlencoded")) parseForm(new String(body, StandardCharsets.UTF_8), form);
            else if (ct.startsWith("multipart/")) parseMultipart(ct);
        }

        /** A form, multipart or query value (in that order); "" when absent. */
        String param(String name) {
            if (form.containsKey(name)) return form.get(name);
            if (parts.containsKey(name) && parts.get(name).filename == null) return parts.get(name).text();
            return query.getOrDefault(name, "");
        }

        boolean has(String name) { return form.containsKey(name) || parts.containsKey(name) || query.containsKey(name); }

        int intParam(String name, int def) {
            try { return Integer.parseInt(param(name).trim()); } catch (NumberFormatException e) { return def; }
        }

        private static void parseForm(String s, Map<String, String> into) throws IOException {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                if (kv.isEmpty()) continue;
                int eq = kv.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
                into.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            }
        }

        private void parseMultipart(String ct) {
            int bi = ct.indexOf("boundary=");
            if (bi < 0) return;
            String b = ct.substring(bi + 9).split(";")[0].trim();
            if (b.startsWith("\"")) b = b.substring(1, b.length() - 1);
            byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF after the delimiter
                int next = indexOf(body, delim, start);
                if (next < 0) break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || headEnd > next) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int dataEnd = next - 2; // CRLF before the next delimiter
                byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, dataEnd));
                String name = headerAttr(head, "name"), filename = headerAttr(head, "filename"), type = "application/octet-stream";
                for (String line : head.split("\r\n"))
                    if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
                if (name != null) parts.put(name, new Part(filename, type, data));
                pos = next;
            }
        }

        private static String headerAttr(String head, String attr) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + attr + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
