package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's backend, which can't be had: a small HTTP server (JDK
 * com.sun.net.httpserver) on loopback. It keeps what the app posts in memory and answers queries
 * from that in the BaseHttpResult envelope (errorCode 0 = success, message, data). Requests are
 * routed by endpoint path, whatever base-URL prefix ("appapi/", "truffle/", ...) stands before it;
 * paths with "/api/auth/" need a ticket of a signed-in user (else errorCode 500101). Signatures
 * are not checked. A Param-Encryption body is read with the key pair made here: its public key is
 * published in the setting "hn.publicKey".
 *
 * Adding endpoints: a small class per backend service with a {@code register(StubServer)} that
 * calls {@link #on} once per endpoint path, and one line in the constructor.
 */
public final class StubServer {
    /** The default of the setting "hn.server" (misc.ServerUrls). */
    public static final String DEFAULT_URL = "http://127.0.0.1:18080/";
    private static final String STOP_PATH = "stub-server/stop";
    private static StubServer current;

    public final Users users = new Users();
    public final AppConfig app = new AppConfig();
    public final Categories categories = new Categories();
    public final Purchases purchases = new Purchases();
    public final Quotations quotations = new Quotations();
    public final SellerTools sellerTools = new SellerTools();
    public final Freight freight = new Freight();
    public final Supplies supplies = new Supplies();
    public final Orders orders = new Orders();
    public final Payments payments = new Payments();
    public final Accounts accounts = new Accounts();
    public final Moments moments = new Moments();
    public final ShortVideos shortVideos = new ShortVideos();
    public final Circles circles = new Circles();
    public final Lives lives = new Lives();
    public final Paradise paradise = new Paradise();
    public final UserLog userLog = new UserLog();
    public final OldApi old = new OldApi();
    public final Im im = new Im();
    public final MassSend massSend = new MassSend();
    public final Customers customers = new Customers();
    public final Notifications notifications = new Notifications();
    public final Calls calls = new Calls();
    public final Addresses addresses = new Addresses();
    public final Comments comments = new Comments();
    public final Appeals appeals = new Appeals();
    public final Certifications certifications = new Certifications();
    public final Coupons coupons = new Coupons();
    public final Visitors visitors = new Visitors();
    public final Expenses expenses = new Expenses();
    public final Uploads uploads = new Uploads();
    public final Shares shares = new Shares();
    public final Favorites favorites = new Favorites();
    /** The names of the divisions (read once here, from the app's own table). */
    public final Divisions divisions = new Divisions();

    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    /** The last request to each endpoint, as it arrived. */
    private final Map<String, Call> lastCalls = new ConcurrentHashMap<>();
    /** While set, every endpoint answers "in maintenance" (errorCode 200000) with this text. */
    public volatile String maintenance;
    private final KeyPair keys;
    private final HttpServer http;

    /**
     * Starts a fresh stand-in (the operator's data of operator.json, nothing users sent) on the port of the setting "hn.server" (default 18080; 0
     * picks a free port and rewrites the setting, which then must happen before misc.ServerUrls is
     * loaded). An earlier stand-in on that port, also one of another Robolectric sandbox, is
     * stopped first.
     */
    public static synchronized StubServer start() throws IOException {
        if (current != null) {
            current.stop();
        }
        URI uri = URI.create(System.getProperty("hn.server", DEFAULT_URL));
        current = new StubServer(uri.getPort() < 0 ? 80 : uri.getPort());
        return current;
    }

    private StubServer(int port) throws IOException {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            keys = generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        users.register(this);
        app.register(this);
        categories.register(this);
        purchases.register(this);
        quotations.register(this);
        sellerTools.register(this);
        freight.register(this);
        supplies.register(this);
        new SupplySearch().register(this);
        orders.register(this);
        payments.register(this);
        accounts.register(this);
        moments.register(this);
        shortVideos.register(this);
        circles.register(this);
        lives.register(this);
        paradise.register(this);
        userLog.register(this);
        old.register(this);
        im.register(this);
        massSend.register(this);
        customers.register(this);
        notifications.register(this);
        calls.register(this);
        addresses.register(this);
        comments.register(this);
        appeals.register(this);
        certifications.register(this);
        coupons.register(this);
        visitors.register(this);
        expenses.register(this);
        uploads.register(this);
        shares.register(this);
        favorites.register(this);
        OperatorData.fill(this);
        http = bind(port);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        System.setProperty("hn.server", url());
        // the JVM's HTTP proxy: the cloud storage's upload hosts (Uploads) are reached here; loopback skips it
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(http.getAddress().getPort()));
        System.setProperty("hn.publicKey", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
    }

    private static HttpServer bind(int port) throws IOException {
        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
        for (int attempt = 0; ; attempt++) {
            try {
                return HttpServer.create(address, 0);
            } catch (BindException busy) {
                if (attempt == 0) {
                    askToStop(port);
                } else if (attempt == 30) {
                    throw busy;
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
        }
    }

    /** Asks a stand-in left running on the port (e.g. by another sandbox) to stop. */
    private static void askToStop(int port) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/" + STOP_PATH).openConnection();
            c.setRequestMethod("POST");
            c.getResponseCode();
            c.disconnect();
        } catch (IOException ignored) {
            // not a stand-in, or gone already: the bind retries tell
        }
    }

    public synchronized void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdown();
        if (current == this) {
            current = null;
        }
    }

    /** The base URL, e.g. "http://127.0.0.1:18080/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Adds an endpoint: path as the Retrofit interface declares it, e.g. "userbasic/api/users/login". */
    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** The last request to the endpoint (path as given to {@link #on}), or null. */
    public Call last(String path) {
        return lastCalls.get(path);
    }

    private void serve(HttpExchange ex) throws IOException {
        if (uploads.serve(ex)) {
            return;
        }
        if (SupplyPage.serve(this, ex)) {
            return;
        }
        if (ShopPage.serve(this, ex)) {
            return;
        }
        if (old.serveNews(ex)) {
            return;
        }
        if (LiveAgreementPage.serve(ex)) {
            return;
        }
        if (SubstituteJoinPage.serve(this, ex)) {
            return;
        }
        if (FreightPage.serve(this, ex)) {
            return;
        }
        if (OrderTrackPage.serve(this, ex)) {
            return;
        }
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        if (path.equals(STOP_PATH)) {
            answer(ex, 200, new byte[0]);
            new Thread(this::stop).start();
            return;
        }
        String key = null;
        for (String p : endpoints.keySet()) {
            if ((path.equals(p) || path.endsWith("/" + p)) && (key == null || p.length() > key.length())) {
                key = p;
            }
        }
        if (key == null) {
            System.out.println("[server] no endpoint for " + ex.getRequestMethod() + " /" + path + " -> HTTP 404");
            answer(ex, 404, ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        JSONObject envelope = new JSONObject();
        try {
            Call call = new Call(this, key, ex.getRequestHeaders(), new JSONObject());
            read(ex, call);
            lastCalls.put(key, call);
            if (maintenance != null) {
                throw new Fail(Fail.MAINTENANCE, maintenance);
            }
            if (key.contains("/api/auth/")) {
                call.requireUser();
            }
            Object data = endpoints.get(key).handle(call);
            envelope.put("errorCode", 0);
            envelope.put("message", "success");
            envelope.put("data", data);
        } catch (Fail f) {
            envelope.put("errorCode", f.code);
            envelope.put("message", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        System.out.println("[server] " + key + " -> " + envelope.get("errorCode"));
        if (OldApi.isOld(key)) { // the old version's envelope
            envelope.put("replyCode", String.valueOf(envelope.remove("errorCode")));
            envelope.put("replyMsg", envelope.remove("message"));
            envelope.put("ResultData", envelope.remove("data"));
            if (envelope.get("ResultData") instanceof OldApi.Top) { // fields beside ResultData
                envelope.putAll((OldApi.Top) envelope.remove("ResultData"));
            }
        }
        answer(ex, 200, JSON.toJSONBytes(envelope));
    }

    private static void answer(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", status == 200 ? "application/json;charset=UTF-8" : "text/plain;charset=UTF-8");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Query string, then the body: JSON, form, or Param-Encryption ciphertext of either. */
    private void read(HttpExchange ex, Call call) throws IOException, Fail {
        JSONObject params = call.params;
        call.query = ex.getRequestURI().getRawQuery();
        form(call.query, params);
        InputStream in = ex.getRequestBody();
        if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        call.bytes = bytes.toByteArray();
        String body = bytes.toString("UTF-8").trim();
        String encryptedKey = ex.getRequestHeaders().getFirst("x-encrypted-key");
        if (encryptedKey != null && !body.isEmpty()) {
            body = decrypt(encryptedKey, body).trim();
        }
        call.body = body;
        if (body.startsWith("{")) {
            params.putAll(JSON.parseObject(body));
        } else if (body.startsWith("[")) {
            params.put("body", JSON.parseArray(body));
        } else if (!String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("multipart/")) {
            form(body, params);
        }
    }

    private static void form(String encoded, JSONObject into) throws IOException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** x-encrypted-key: RSA (PKCS#1) of the AES key; body: Base64 of AES/ECB/PKCS5 of the plain body. */
    private String decrypt(String encryptedKey, String body) throws Fail {
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            byte[] aesKey = rsa.doFinal(base64(encryptedKey));
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
            return new String(aes.doFinal(base64(body)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw Fail.business("参数解密失败");
        }
    }

    private static byte[] base64(String text) {
        return Base64.getMimeDecoder().decode(text.replace('-', '+').replace('_', '/'));
    }
}
