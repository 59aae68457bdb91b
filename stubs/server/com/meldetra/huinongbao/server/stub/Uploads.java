package com.meldetra.huinongbao.server.stub;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

/**
 * Part of the stand-in for the app's backend (stubs/server): file uploads. The backend issues an
 * upload token for each file (getUploadToken: id, token, key from fname, filePath); the file then
 * goes to Qiniu cloud storage, which can't be had either. So this class also stands in for the
 * storage's upload hosts as the served qiniu-android-sdk calls them: the form upload (multipart
 * POST to "/" with token, key, x:id and the file) and, above the SDK's 4 MB put threshold, the
 * block upload (mkblk, bput, mkfile with "Authorization: UpToken ..."). It answers as the storage
 * does (JSON, X-Reqid header; 401 for a token it did not issue), keeps the files in memory and
 * serves them back at filePath (this server's "image/" + key). The SDK's requests reach this server
 * because StubServer makes it the JVM's HTTP proxy (settings http.proxyHost / http.proxyPort): they
 * arrive with absolute-form request lines. Also keeps the user's new head picture (updateHeadPic).
 */
public class Uploads {
    private static final int BLOCK_SIZE = 4 * 1024 * 1024;
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");

    /** The stored files by key (also the old version's uploads: OldApi, upload.action). */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** The issued upload tokens and the key each is for. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** The blocks of block uploads under way, by ctx. */
    private final Map<String, ByteArrayOutputStream> blocks = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong();
    private final SecureRandom random = new SecureRandom();

    void register(StubServer s) {
        s.on("paradise/api/transform/file/getUploadToken", this::token);
        s.on("userbasic/api/auth/users/updateHeadPic", c -> {
            c.requireUser().headPic = c.required("headUrl");
            Users.toIm(c.requireUser());
            return null;
        });
    }

    /** UploadTokenDTO. The token has the storage's form (access key, sign, put policy with scope and deadline), which the SDK parses. */
    private JSONObject token(Call c) throws Fail {
        long id = ids.incrementAndGet();
        String key = "upload/" + id + "/" + c.required("fname");
        JSONObject policy = new JSONObject();
        policy.put("scope", "files:" + key); // bucket:key
        policy.put("deadline", System.currentTimeMillis() / 1000 + 3600);
        byte[] sign = new byte[20];
        random.nextBytes(sign);
        String token = "stub:" + base64(sign) + ":" + base64(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
        tokens.put(token, key);
        JSONObject dto = new JSONObject();
        dto.put("id", id);
        dto.put("key", key);
        dto.put("token", token);
        dto.put("filePath", c.server.url() + "image/" + key);
        return dto;
    }

    /**
     * Takes the requests to the storage's hosts (absolute-form, through the proxy setting) and the
     * requests for a stored file; returns false for any other request.
     */
    boolean serve(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String path = String.valueOf(uri.getPath()).replaceFirst("^/+", "");
        if (uri.getScheme() == null) { // to this server itself
            byte[] file = path.startsWith("image/") ? files.get(path.substring(6)) : null;
            if (file != null) {
                System.out.println("[server] " + path + " -> HTTP 200");
                String type = URLConnection.guessContentTypeFromName(path);
                answer(ex, 200, type == null ? "application/octet-stream" : type, file);
            }
            return file != null;
        }
        JSONObject answer = new JSONObject();
        int status = 200;
        try {
            byte[] body = read(ex.getRequestBody());
            String[] segments = path.split("/");
            String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization")).replaceFirst("^UpToken ", "");
            if (path.isEmpty() && "POST".equals(ex.getRequestMethod())) {
                Map<String, byte[]> form = multipart(String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")), body);
                String key = keyOf(text(form.get("token")), form.containsKey("key") ? text(form.get("key")) : null);
                if (form.get("file") == null) {
                    throw new Fail(400, "file is empty");
                }
                store(key, form.get("file"), answer);
            } else if (segments[0].equals("mkblk") || segments[0].equals("bput")) {
                keyOf(auth, null);
                String ctx = segments[0].equals("mkblk") ? Long.toHexString(random.nextLong()) : segments[1];
                ByteArrayOutputStream block = segments[0].equals("mkblk") ? new ByteArrayOutputStream() : blocks.get(ctx);
                if (block == null) {
                    throw new Fail(701, "block ctx not found");
                }
                block.write(body);
                blocks.put(ctx, block);
                CRC32 crc = new CRC32();
                crc.update(body);
                answer.put("ctx", ctx);
                answer.put("crc32", crc.getValue());
                answer.put("offset", block.size());
            } else if (segments[0].equals("mkfile") && segments.length > 1) {
                Map<String, String> params = new HashMap<>(); // mimeType, fname, key, x:...: URL-safe Base64 values
                for (int i = 2; i + 1 < segments.length; i += 2) {
                    params.put(segments[i], new String(Base64.getUrlDecoder().decode(segments[i + 1]), StandardCharsets.UTF_8));
                }
                String key = keyOf(auth, params.get("key"));
                ByteArrayOutputStream file = new ByteArrayOutputStream();
                for (String ctx : new String(body, StandardCharsets.UTF_8).split(",")) {
                    ByteArrayOutputStream block = blocks.remove(ctx.trim());
                    if (block == null) {
                        throw new Fail(701, "block ctx not found");
                    }
                    block.writeTo(file);
                }
                if (file.size() != Long.parseLong(segments[1])) {
                    throw new Fail(400, "file size does not match");
                }
                store(key, file.toByteArray(), answer);
            } else {
                throw new Fail(404, "no such api");
            }
        } catch (Fail f) { // the code is the HTTP status
            status = f.code;
            answer.clear();
            answer.put("error", f.getMessage());
        }
        System.out.println("[server] storage " + ex.getRequestMethod() + " " + uri + " -> HTTP " + status);
        ex.getResponseHeaders().set("X-Reqid", Long.toHexString(random.nextLong()));
        answer(ex, status, "application/json", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
        return true;
    }

    /** The key the issued token is for; a key sent with the upload must be that one. */
    private String keyOf(String token, String key) throws Fail {
        String scope = token == null ? null : tokens.get(token);
        if (scope == null) {
            throw new Fail(401, "bad token");
        }
        if (key != null && !key.equals(scope)) {
            throw new Fail(403, "key doesn't match with scope");
        }
        return scope;
    }

    private void store(String key, byte[] data, JSONObject answer) {
        files.put(key, data);
        answer.put("key", key);
        answer.put("hash", etag(data));
    }

    /** The storage's file hash: URL-safe Base64 of 0x16 and the SHA-1 of a file of one block, or 0x96 and the SHA-1 of the blocks' SHA-1s. */
    private static String etag(byte[] data) {
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            byte[] digest;
            byte prefix = 0x16;
            if (data.length <= BLOCK_SIZE) {
                digest = sha1.digest(data);
            } else {
                prefix = (byte) 0x96;
                ByteArrayOutputStream all = new ByteArrayOutputStream();
                for (int at = 0; at < data.length; at += BLOCK_SIZE) {
                    all.write(sha1.digest(Arrays.copyOfRange(data, at, Math.min(data.length, at + BLOCK_SIZE))));
                }
                digest = sha1.digest(all.toByteArray());
            }
            byte[] hash = new byte[digest.length + 1];
            hash[0] = prefix;
            System.arraycopy(digest, 0, hash, 1, digest.length);
            return base64(hash);
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The parts of a multipart/form-data body by name. */
    static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return parts;
        }
        byte[] delimiter = ("\r\n--" + contentType.substring(b + 9).split(";")[0].replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        for (int at = indexOf(data, delimiter, 0); at >= 0; ) {
            int start = at + delimiter.length + 2; // the line break after the delimiter
            int next = indexOf(data, delimiter, start);
            int headEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            Matcher name = NAME.matcher(new String(data, start, headEnd - start, StandardCharsets.UTF_8));
            if (name.find()) {
                parts.put(name.group(1), Arrays.copyOfRange(data, headEnd + 4, next));
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String text(byte[] value) {
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }

    private static String base64(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    private static void answer(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
