/*
 * Stand-in for the app's real backend (which can't be had): a small working HTTP server on
 * 127.0.0.1 answering every path of app.network.ApiService (plus /wp-json/v1/app/domain for the
 * domain check) from stubs/server/seed.json and what the app has posted. Payments are a billing
 * stand-in: deposits are recorded unpaid, withdrawals are never paid out.
 * Tests: StubServer.ensureStarted(), reset(), giveGold(id, n). By hand: main() (the README names
 * the command); the seed is read from stubs/server/seed.json under the working directory.
 */
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.management.*;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class StubServer {
    static final Object LOCK = new Object();
    static final Gson GSON = new Gson();
    static final Map<String, Function<R, Object>> ROUTES = new HashMap<>();
    static Db db;
    static HttpServer server;
    static ExecutorService pool;
    static String base;

    /** An 8x8 PNG of one colour taken from the path, answered for any image the seed names but does not hold. */
    static byte[] png(String path) {
        int rgb = path.hashCode();
        byte[] raw = new byte[8 * 25]; // 8 rows: filter byte 0, then 8 RGB pixels
        for (int i = 0; i < raw.length; i++) raw[i] = i % 25 == 0 ? 0 : (byte) (rgb >> (16 - 8 * ((i % 25 - 1) % 3)));
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        byte[] z = new byte[256];
        z = Arrays.copyOf(z, d.deflate(z));
        ByteBuffer b = ByteBuffer.allocate(8 + 25 + 12 + z.length + 12).putLong(0x89504E470D0A1A0AL);
        chunk(b, "IHDR", ByteBuffer.allocate(13).putInt(8).putInt(8).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(b, "IDAT", z);
        chunk(b, "IEND", new byte[0]);
        return b.array();
    }

    static void chunk(ByteBuffer b, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        b.putInt(data.length).put(type.getBytes(StandardCharsets.US_ASCII)).put(data).putInt((int) crc.getValue());
    }

    private StubServer() {}

    /** Starts the server once per JVM (in-process, loopback only) on stubserver.port, default 18765. */
    public static void ensureStarted() { call("start"); }

    /** Reloads the seed data, forgetting everything posted since. */
    public static void reset() { call("reset"); }

    /**
     * Gives a user gold as a credited deposit would (with the Ánh Kim that comes with it), which the
     * billing side never does; otherwise gold moves only by the game's own rules (mission rewards,
     * donations, chapter and combo sales).
     */
    public static void giveGold(String userId, long amount) { call("giveGold", userId, amount); }

    /** Stops the server (to test the app with the server down); ensureStarted() starts it afresh. */
    public static void stop() { call("stop"); }

    public static long gold(String userId) { return (Long) call("gold", userId); }

    /** The user's library: story ID to notify flag ("1" on, "0" off). */
    @SuppressWarnings("unchecked")
    public static Map<String, String> library(String userId) { return (Map<String, String>) call("library", userId); }

    public static void main(String[] args) throws InterruptedException {
        ensureStarted();
        System.out.println("Stub server (backend stand-in) on http://127.0.0.1:" + Integer.getInteger("stubserver.port", 18765) + "/");
        Thread.currentThread().join();
    }

    // Robolectric loads these classes once per sandbox: the one running server is reached through
    // the platform MBeanServer, which every class loader shares.
    static Object call(String op, Object... a) {
        MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
        try {
            ObjectName name = new ObjectName("stubserver:type=StubServer");
            synchronized (mbs) {
                if (op.equals("stop")) {
                    if (mbs.isRegistered(name)) { mbs.invoke(name, op, a, null); mbs.unregisterMBean(name); }
                    return null;
                }
                if (!mbs.isRegistered(name)) { start(); mbs.registerMBean(new Control(), name); }
            }
            return mbs.invoke(name, op, a, null);
        } catch (RuntimeMBeanException e) {
            throw e.getTargetException();
        } catch (JMException e) {
            throw new IllegalStateException(e);
        }
    }

    static void start() {
        int port = Integer.getInteger("stubserver.port", 18765);
        base = "http://127.0.0.1:" + port;
        db = Db.load();
        Content.routes(); Social.routes(); Wallet.routes();
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) { throw new IllegalStateException("stub server port " + port + ": " + e, e); }
        server.createContext("/", StubServer::handle);
        pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "stubserver"); t.setDaemon(true); return t; });
        server.setExecutor(pool);
        server.start();
    }

    static final class Control implements DynamicMBean {
        public Object invoke(String op, Object[] a, String[] sig) {
            synchronized (LOCK) {
                switch (op) {
                    case "reset": db = Db.load(); return null;
                    case "stop": server.stop(0); pool.shutdown(); return null;
                    case "giveGold": { Db.User u = need((String) a[0]); u.gold += (Long) a[1]; u.ticket += (Long) a[1]; return null; }
                    case "gold": return need((String) a[0]).gold;
                    case "library": return new LinkedHashMap<>(need((String) a[0]).library);
                    default: return null;
                }
            }
        }
        public Object getAttribute(String n) { return null; }
        public void setAttribute(Attribute a) {}
        public AttributeList getAttributes(String[] n) { return new AttributeList(); }
        public AttributeList setAttributes(AttributeList l) { return new AttributeList(); }
        public MBeanInfo getMBeanInfo() { return new MBeanInfo(Control.class.getName(), "stub server", null, null, null, null); }
    }

    private static Db.User need(String id) {
        Db.User u = db.user(id);
        if (u == null) throw new IllegalArgumentException("no user " + id);
        return u;
    }

    static void route(String methodAndPath, Function<R, Object> h) { ROUTES.put(methodAndPath, h); }

    /** One request: method, path and every parameter (query, urlencoded form, multipart text), files by part name. */
    static final class R {
        String method, path;
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();

        String p(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
        long n(String k) {
            try { return (long) Double.parseDouble(p(k).replaceAll("[.,](?=\\d{3}(\\D|$))", "")); } catch (NumberFormatException e) { return 0; }
        }
        int page() { return (int) Math.max(1, n("page")); }
        int post(int def) { return p(("post")).isEmpty() ? def : (int) n("post"); }
        // "?ID=" in a path plus @Query("ID") sends ID twice; the non-empty value wins
        void put(String k, String v) { if (!v.isEmpty() || !p.containsKey(k)) p.put(k, v); }
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            R r = new R();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath();
            form(r, ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), "");
            if (ct.startsWith("multipart/")) multipart(r, body, ct);
            else if (ct.contains("urlencoded")) form(r, new String(body, StandardCharsets.UTF_8));
            if (!r.path.startsWith("/wp-json/")) { // the image host: uploads, and avatars the app points here
                byte[] f;
                synchronized (LOCK) { f = db.files.get(r.path.replace("/wp-content/uploads/", "")); }
                send(ex, 200, "image/png", f != null ? f : png(r.path));
                return;
            }
            String key = r.path.startsWith("/wp-json/v1/app/") ? r.path.substring(16)
                    : r.path.startsWith("/wp-json/v2/app/") ? "v2/" + r.path.substring(16) : "";
            while (key.endsWith("/")) key = key.substring(0, key.length() - 1);
            Function<R, Object> h = ROUTES.get(r.method + " " + key);
            Object out;
            synchronized (LOCK) { out = h == null ? null : h.apply(r); }
            if (h == null) send(ex, 404, "application/json; charset=UTF-8", json(m("error", 1, "status", "Không tìm thấy " + r.method + " " + r.path)));
            else send(ex, 200, "application/json; charset=UTF-8", json(out));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=UTF-8", json(m("error", 1, "status", "Lỗi máy chủ: " + e)));
        }
    }

    static byte[] json(Object o) { return GSON.toJson(o).getBytes(StandardCharsets.UTF_8); }

    static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }

    static void form(R r, String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = dec(i < 0 ? kv : kv.substring(0, i)), v = i < 0 ? "" : dec(kv.substring(i + 1));
            if (!k.isEmpty()) r.put(k, v);
        }
    }

    static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    static void multipart(R r, byte[] body, String ct) {
        String b = ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] sep = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
        int i = find(body, sep, 0);
        while (i >= 0) {
            int start = i + sep.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = find(body, sep, start);
            if (next < 0) break;
            int h = find(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (h > 0 && h < next) {
                String head = new String(body, start, h - start, StandardCharsets.UTF_8);
                byte[] data = Arrays.copyOfRange(body, h + 4, Math.max(h + 4, next - 2));
                String name = attr(head, "name"), file = attr(head, "filename");
                if (file != null) { r.files.put(name, data); r.fileNames.put(name, file); }
                else if (name != null) r.put(name, new String(data, StandardCharsets.UTF_8));
            }
            i = next;
        }
    }

    static String attr(String head, String a) {
        java.util.regex.Matcher x = java.util.regex.Pattern.compile("[; ]" + a + "=\"([^\"]*)\"").matcher(head);
        return x.find() ? x.group(1) : null;
    }

    static int find(byte[] a, byte[] p, int from) {
        outer:
        for (int i = from; i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- helpers shared by the endpoint classes ----

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> o = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static Map<String, Object> ok(String status) { return m("error", 0, "code", 0, "status", status); }
    static Map<String, Object> err(int code, String status) { return m("error", 1, "code", code, "status", status); }
    static Map<String, Object> noUser() { return err(1, "Bạn chưa đăng nhập hoặc tài khoản không tồn tại"); }

    /** The signed-in user: user_id or email must match a user whose activation_key is sent. */
    static Db.User me(R r) {
        String id = r.p("user_id"), email = r.p("email"), key = r.p("activation_key");
        if (key.isEmpty()) return null;
        for (Db.User u : db.users)
            if (key.equals(u.key) && (u.id.equals(id) || (!email.isEmpty() && u.email.equalsIgnoreCase(email)))) return u;
        return null;
    }

    static <T> List<T> page(List<T> l, int page, int post) {
        if (post <= 0) return l;
        int from = Math.min(l.size(), (page - 1) * post);
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + post)));
    }

    static String abs(String url) { return url == null || !url.startsWith("/") ? url : base + url; }

    static Map<String, Object> badge(Db.User u) { return u == null ? new HashMap<>() : new HashMap<>(u.badge); }

    static String roleName(String role) {
        switch (role == null ? "" : role) {
            case "author": return "Tác Giả";
            case "admin": return "Quản Trị";
            case "trader": return "Thương Gia";
            default: return "Thành Viên";
        }
    }
}
