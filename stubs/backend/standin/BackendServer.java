// Stand-in for the app's backend: the one server behind every /Box/... URL the app calls (every
// host name in the code maps to 127.0.0.1 through stubs/backend/hosts). JDK only. It answers http
// on 127.0.0.1:80 and https on :443 (self-signed certificate in server.p12), checks the request
// signature, and replies in the app's {"Result","Msg","Data"} envelope from its own state (Api),
// which starts from seed.json. It also serves the placeholder images and APKs in files/, and at /
// the site page (m.games.example) listing the hot games.
// Billing and SMS are not rebuilt: orders stay unpaid unless a test calls markPaid, and SMS codes
// are printed on the console (and readable by a test through smsCode). A test can make one path
// answer 503 (fail) to see how the app takes a failing server.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Every request on either port goes through handle, which routes by path: files, pay pages and the
 * root page are answered directly, while /Box/ paths first check the outage map, then gather
 * params from the query string and from a form or multipart body, and are answered by Api.handle
 * only when signed accepts the sign param (a null reply becomes 404, and a thrown exception
 * becomes 500 with its text). The static hooks start, reset, smsCode, markPaid and fail first go
 * through shared, so that only the system class loader's copy runs them. That keeps one api and
 * one outage map across sandboxes, and start calls reset when api is still null.
 */
public final class BackendServer {
    static final String SIGN_KEY = "gamebox-request-key";
    static final Path DIR = Paths.get(System.getProperty("standin.dir", "stubs/backend"));
    private static final Object LOCAL = new Object();
    private static HttpServer http;
    private static volatile Api api;
    private static final Map<String, String> outages = new ConcurrentHashMap<>();

    public static void main(String[] args) {
        start();
        System.out.println("Backend stand-in listening on 127.0.0.1:80 and :443; SMS codes are printed here.");
    }

    /** Starts the server once per JVM (later calls do nothing). */
    public static synchronized void start() {
        if (shared("start") != LOCAL || http != null) return;
        try {
            if (api == null) reset();
            char[] pw = "standin".toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(DIR.resolve("server.p12"))) {
                keys.load(in, pw);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, pw);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
            for (HttpServer server : new HttpServer[]{http, https}) {
                server.createContext("/", BackendServer::handle);
                server.setExecutor(Executors.newCachedThreadPool());
                server.start();
            }
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in cannot start", e);
        }
    }

    /** Back to the seed state: accounts, codes, points, orders, mails read, replies. */
    public static void reset() {
        if (shared("reset") != LOCAL) return;
        try {
            api = new Api(new String(Files.readAllBytes(DIR.resolve("seed.json")), UTF_8));
            outages.clear();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The last SMS code issued to this mobile number, or null. */
    public static String smsCode(String mobile) {
        Object r = shared("smsCode", mobile);
        return r != LOCAL ? (String) r : api.smsCode(mobile);
    }

    /** Test-only payment: marks the order paid and credits its platform coins; false if unknown or already paid. */
    public static boolean markPaid(String billno) {
        Object r = shared("markPaid", billno);
        return r != LOCAL ? (Boolean) r : api.markPaid(billno);
    }

    /**
     * Test-only outage: until reset, requests to this /Box/... path answer 503 with this body
     * (sent as JSON when it starts with "{", else as plain text), as a failing server would.
     */
    public static void fail(String path, String body) {
        if (shared("fail", path, body) == LOCAL) outages.put(path, body);
    }

    /**
     * Robolectric loads test classes anew in each sandbox. Every copy hands its calls to the copy
     * the JVM's own class loader holds, so one server with one state serves all tests.
     */
    private static Object shared(String method, String... args) {
        Class<?> home;
        try {
            home = Class.forName(BackendServer.class.getName(), true, ClassLoader.getSystemClassLoader());
        } catch (ClassNotFoundException e) {
            return LOCAL;
        }
        if (home == BackendServer.class) return LOCAL;
        try {
            Class<?>[] types = new Class<?>[args.length];
            Arrays.fill(types, String.class);
            return home.getMethod(method, types).invoke(null, (Object[]) args);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            if (path.startsWith("/pay/")) {
                send(ex, 200, "text/html; charset=utf-8", api.payPage(path.substring("/pay/".length())).getBytes(UTF_8));
                return;
            }
            if (path.equals("/")) {
                send(ex, 200, "text/html; charset=utf-8", api.sitePage().getBytes(UTF_8));
                return;
            }
            if (!path.startsWith("/Box/")) {
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            String outage = outages.get(path);
            if (outage != null) {
                send(ex, 503, outage.startsWith("{") ? "application/json; charset=utf-8" : "text/plain", outage.getBytes(UTF_8));
                return;
            }
            Map<String, String> params = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                multipart(body, type, params, files);
            } else {
                form(new String(body, ISO_8859_1), params);
            }
            Object reply = signed(params) ? api.handle(path, params, files) : Api.fail("签名错误");
            if (reply == null) {
                send(ex, 404, "text/plain", new byte[0]);
            } else {
                send(ex, 200, "application/json; charset=utf-8", Json.write(reply).getBytes(UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        }
    }

    /** Accepts `sign` made over all other params, or over all but `cardType`. */
    static boolean signed(Map<String, String> params) {
        String sign = params.get("sign");
        return sign != null && (sign.equals(sign(params, "sign")) || sign.equals(sign(params, "sign", "cardType")));
    }

    /** Lowercase hex MD5 of "k1=v1&k2=v2&...&key=SIGN_KEY", keys sorted, leaving out the given keys. */
    static String sign(Map<String, String> params, String... leaveOut) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (!Arrays.asList(leaveOut).contains(e.getKey())) b.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        b.append("key=").append(SIGN_KEY);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b.toString().getBytes(UTF_8))) hex.append(String.format("%02x", x));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void form(String s, Map<String, String> params) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Text parts go to params (UTF-8), file parts to files. */
    private static void multipart(byte[] body, String type, Map<String, String> params, Map<String, byte[]> files) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        Pattern name = Pattern.compile("[; ]name=\"([^\"]*)\"");
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher m = name.matcher(head < 0 ? "" : part.substring(0, head));
            if (!m.find()) continue;
            byte[] value = part.substring(head + 4, Math.max(head + 4, part.length() - 2)).getBytes(ISO_8859_1);
            if (part.substring(0, head).contains("filename=")) files.put(m.group(1), value);
            else params.put(m.group(1), new String(value, UTF_8));
        }
    }

    /** A shipped placeholder file or an uploaded avatar; honours "Range: bytes=n-" for APK resumes. */
    private static void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] data = api.upload(name);
        Path file = DIR.resolve("files").resolve(name);
        if (data == null && Files.isRegularFile(file)) data = Files.readAllBytes(file);
        if (data == null) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String type = name.endsWith(".apk") ? "application/vnd.android.package-archive" : name.endsWith(".jpg") ? "image/jpeg" : "image/png";
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range == null || !range.matches("bytes=\\d+-")) {
            send(ex, 200, type, data);
            return;
        }
        int from = Integer.parseInt(range.substring(6, range.length() - 1));
        if (from >= data.length) {
            send(ex, 416, type, new byte[0]);
            return;
        }
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
        send(ex, 206, type, Arrays.copyOfRange(data, from, data.length));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
