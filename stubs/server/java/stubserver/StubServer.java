// Stand-in for the app's API, maintenance, domain and key servers: HTTP on 127.0.0.1 (+ TLS on :443).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/** Started once per JVM by {@link #get()}; {@link #reset()} brings every state back to the seed data. */
public final class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static StubServer instance;

    private final HttpServer http;
    private HttpsServer https;
    final Api api;
    private volatile String domainBody;
    private volatile String failingPath;
    private volatile int failingCode;

    /** One request: method, path, query and form fields merged, headers, raw body. */
    static final class Req {
        String method, path, body;
        Headers headers;
        final Map<String, String> p = new HashMap<>();

        String get(String name) {
            return p.get(name);
        }
    }

    /** A reply that is not a JSON 200. */
    static final class Reply {
        final int code;
        final String type;
        final byte[] bytes;
        final Map<String, String> headers = new HashMap<>();

        Reply(int code, String type, byte[] bytes) {
            this.code = code;
            this.type = type;
            this.bytes = bytes;
        }

        static Reply json(int code, Object body) {
            return new Reply(code, "application/json", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }

        static Reply text(String type, String text) {
            return new Reply(200, type, text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private StubServer() throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        api = new Api(this);
        reset();
        startListener(http);
    }

    /**
     * Also listens with TLS on 127.0.0.1:443, for the splash's two fixed https hosts (once per JVM; only
     * the tests and the start that reach those hosts ask, so parallel JVMs don't fight over the port).
     */
    public synchronized StubServer withTls() {
        if (https != null) return this;
        String keystore = System.getProperty("stub.tls.keystore");
        try {
            if (keystore == null) throw new IllegalStateException("stub.tls.keystore is not set");
            https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext(keystore)));
            startListener(https);
            return this;
        } catch (Exception e) {
            https = null;
            throw new IllegalStateException("stub server: no TLS listener on 127.0.0.1:443", e);
        }
    }

    public static synchronized StubServer get() {
        if (instance == null) {
            try {
                instance = new StubServer();
            } catch (Exception e) {
                throw new IllegalStateException("stub server did not start", e);
            }
        }
        return instance;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String apiBase() {
        return origin() + "/api/";
    }

    /** Base of this server without a path ("http://127.0.0.1:PORT"). */
    String origin() {
        return "http://127.0.0.1:" + port();
    }

    /** Back to the seed data: users, tokens, comments, payments, documents, token lifetime. */
    public synchronized void reset() {
        api.load();
        domainBody = null;
        failingPath = null;
    }

    /** Test hook: the maintenance document says the service is (not) under maintenance. */
    public void setMaintenance(boolean underMaintenance) {
        synchronized (api) {
            api.db.getAsJsonObject("maintenance").addProperty("under_maintenance", underMaintenance);
        }
    }

    /** Test hook: the domain document's body as sent (null = the normal Base64 document). */
    public void setDomainBody(String body) {
        domainBody = body;
    }

    /**
     * Test hook: requests whose path ends with pathEnd get this HTTP status with an error body, or with
     * code 0 no answer at all (the connection closes, as when the network fails); null = none.
     */
    public void fail(String pathEnd, int code) {
        failingPath = pathEnd;
        failingCode = code;
    }

    /** Test hook: the app status says ads are (not) enabled, so the splash opens the ad screen (or not). */
    public void setAdsEnabled(boolean enabled) {
        synchronized (api) {
            api.db.getAsJsonObject("app_status").getAsJsonObject("ads_info").addProperty("enabled", enabled);
        }
    }

    /** Test hook: the remote config's banner unit ("" = no banner). */
    public void setBannerUnit(String unitId) {
        synchronized (api) {
            api.db.getAsJsonObject("config").getAsJsonObject("ads_config").addProperty("admob_banner_ads_id", unitId);
        }
    }

    /** Test hook: the remote config's apk version code (above "95" = an update is offered). */
    public void setApkVersionCode(String versionCode) {
        synchronized (api) {
            api.db.getAsJsonObject("config").getAsJsonObject("apk_version_info").addProperty("version_code", versionCode);
        }
    }

    /** Test hook: how many rows one page of a paged list holds. */
    public void setPageSize(int size) {
        synchronized (api) {
            api.db.addProperty("page_size", size);
        }
    }

    /** Test hook: every access token issued so far is expired (the next call with one answers 401). */
    public void expireAccessTokens() {
        api.expireAccessTokens();
    }

    /** Test hook: empties one of the server's lists ("plans", "payments", ...). */
    public void clear(String list) {
        synchronized (api) {
            api.db.add(list, new com.google.gson.JsonArray());
        }
    }

    /** Test hook: what the server stored in one of its lists ("users", "comments", "payments", "requests", ...). */
    public String stored(String list) {
        synchronized (api) {
            return GSON.toJson(api.db.get(list));
        }
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println(get().withTls().apiBase());
        Thread.currentThread().join();
    }

    // --- listeners --------------------------------------------------------------------------------------------

    private void startListener(HttpServer server) throws InterruptedException {
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        // the dispatcher thread inherits the daemon flag of the thread that starts it
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    private static SSLContext sslContext(String keystore) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keystore)) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = new Req();
            req.method = ex.getRequestMethod();
            req.path = ex.getRequestURI().getPath();
            req.headers = ex.getRequestHeaders();
            req.body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            parseForm(ex.getRequestURI().getRawQuery(), req.p);
            String type = req.headers.getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) parseForm(req.body, req.p);
            if (failingPath != null && req.path.endsWith(failingPath)) {
                if (failingCode == 0) {
                    ex.close();
                    return;
                }
                reply = Reply.json(failingCode, Api.status("error", "failing on purpose"));
            } else {
                reply = route(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(500, Api.status("error", String.valueOf(e)));
        }
        reply.headers.forEach(ex.getResponseHeaders()::add);
        ex.getResponseHeaders().add("Content-Type", reply.type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        if (head) ex.getResponseHeaders().add("Content-Length", String.valueOf(reply.bytes.length));
        ex.sendResponseHeaders(reply.code, head ? -1 : reply.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) out.write(reply.bytes);
        }
    }

    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private Reply route(Req req) throws Exception {
        String path = req.path;
        if (path.equals("/rest-api/v1/api.json")) return maintenanceDocument();
        if (path.endsWith("/check_domain_version")) return Reply.text("text/plain", domainDocument());
        if (path.endsWith("/check_key")) return Reply.text("text/plain", checkKey(req.body));
        if (path.startsWith("/files/")) return Media.file(req, path.substring(7));
        if (path.startsWith("/media/")) return Media.playlist(origin(), path.substring(7));
        if (path.startsWith("/images/")) return Media.image(path.substring(8));
        if (path.startsWith("/web/")) return Media.page(path.substring(5));
        if (path.startsWith("/api/")) return api.call(path.substring(5), req);
        return Reply.json(404, Api.status("error", "no such path: " + path));
    }

    // --- the three fixed documents --------------------------------------------------------------------------------

    private Reply maintenanceDocument() {
        synchronized (api) {
            return Reply.json(200, api.db.get("maintenance"));
        }
    }

    private String domainDocument() {
        if (domainBody != null) return domainBody;
        JsonObject doc = new JsonObject();
        doc.addProperty("version_code", api.db.get("version_code").getAsString());
        doc.addProperty("api_domain", apiBase());
        return Base64.getEncoder().encodeToString(doc.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Base64 of RSA/ECB/PKCS1 ciphertext of {"version_code_key","secret"}, for the posted X.509 public key. */
    private String checkKey(String body) throws Exception {
        String publicKey = JsonParser.parseString(body).getAsJsonObject().get("public_key").getAsString();
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(publicKey)));
        JsonObject doc = new JsonObject();
        doc.addProperty("version_code_key", api.db.get("version_code_key").getAsString());
        doc.addProperty("secret", secret());
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, key);
        return Base64.getEncoder().encodeToString(rsa.doFinal(doc.toString().getBytes(StandardCharsets.UTF_8)));
    }

    String secret() {
        return api.db.get("secret").getAsString();
    }

    /** A protected text field: Base64(IV(16) || AES/CBC/PKCS5(text)), key = first 16 bytes of SHA-256(secret). */
    String protect(String text) {
        if (text == null) return null;
        try {
            byte[] key = MessageDigest.getInstance("SHA-256").digest(secret().getBytes(StandardCharsets.UTF_8));
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, 0, 16, "AES"), new IvParameterSpec(iv));
            byte[] cipher = aes.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[16 + cipher.length];
            System.arraycopy(iv, 0, out, 0, 16);
            System.arraycopy(cipher, 0, out, 16, cipher.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
