// Stand-in for the servers the app calls: its own API at ApiConfig.baseUrl (api/getPolicyInfo and the
// pages it names), Baidu OAuth (token), Baidu OCR (general_basic) and Baidu translate (trans/vip).
// The app reaches it through the `api.redirect` setting (paths and queries kept). OCR hands on to
// Debian's tesseract (chi_sim+eng), translation to Debian's apertium (en <-> spa).
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;

public final class StandInServer {

    // Credentials the app's code sends (BaiduOcr, BaiduTranslate).
    private static final String OCR_CLIENT_ID = "YOUR_CLIENT_ID";
    private static final String OCR_CLIENT_SECRET = "YOUR_CLIENT_SECRET";
    private static final String TRANS_APP_ID = "YOUR_APP_ID";
    private static final String TRANS_KEY = "YOUR_SECRET_KEY";
    // Policy ids (umengid) -> page path under /m/.
    private static final Map<String, String> POLICY_PAGES = Map.of(
            "com.aioiks.oabdoa.moau", "page/privacy.html",
            "com.aioiks.oabdoa.moau.UserRule", "page/agreement.html");
    private static final Map<String, String> PAGE_TITLES = Map.of(
            "page/privacy.html", "隐私政策", "page/agreement.html", "用户协议");
    // Baidu language code -> apertium language code.
    private static final Map<String, String> APERTIUM_LANGS = Map.of("en", "eng", "spa", "spa");

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();

    private StandInServer(HttpServer server) {
        this.server = server;
    }

    public static StandInServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            StandInServer s = new StandInServer(http);
            http.createContext("/", s::handle);
            http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server cannot listen on port " + port, e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(s.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = params(ex);
            if (path.equals("/m/api/getPolicyInfo")) {
                json(ex, 200, policy(p.get("umengid")));
            } else if (path.startsWith("/m/page/") && PAGE_TITLES.containsKey(path.substring(3))) {
                send(ex, 200, "text/html; charset=utf-8", page(PAGE_TITLES.get(path.substring(3))));
            } else if (path.equals("/oauth/2.0/token")) {
                token(ex, p);
            } else if (path.equals("/rest/2.0/ocr/v1/general_basic")) {
                json(ex, 200, ocr(p));
            } else if (path.equals("/api/trans/vip/translate")) {
                json(ex, 200, translate(p));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "Not Found");
            }
        }
    }

    private static Map<String, Object> policy(String umengid) {
        String page = umengid == null ? null : POLICY_PAGES.get(umengid);
        if (page == null) {
            return obj("code", 0, "msg", "no policy for this id", "obj", Map.of());
        }
        return obj("code", 200, "msg", "success", "obj", obj("id", page.contains("privacy") ? 1 : 2,
                "privUid", umengid, "pageUrl", page, "createDate", "2024-01-01 00:00:00"));
    }

    // The pages define the two functions PrivacyActivity calls once loaded.
    private static String page(String title) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title>"
                + "<script>function setCompany(c){document.getElementById('company').textContent=c;}"
                + "function textModify(a){document.getElementById('app').textContent=a;}</script></head>"
                + "<body><h1>" + title + "</h1><p><span id=\"company\"></span> 提供的 <span id=\"app\"></span>"
                + " 依照本" + title + "处理您的信息。</p></body></html>";
    }

    private void token(HttpExchange ex, Map<String, String> p) throws IOException {
        if (!OCR_CLIENT_ID.equals(p.get("client_id"))) {
            json(ex, 401, obj("error", "invalid_client", "error_description", "unknown client id"));
        } else if (!OCR_CLIENT_SECRET.equals(p.get("client_secret"))) {
            json(ex, 401, obj("error", "invalid_client", "error_description", "Client authentication failed"));
        } else {
            // The tokens live only in this server's memory and are never expired, though
            // expires_in promises 30 days (2592000 s). After a restart, every token that was
            // issued is unknown, and ocr answers error 110.
            String token = "24." + UUID.randomUUID().toString().replace("-", "") + ".2592000."
                    + System.currentTimeMillis() / 1000;
            tokens.add(token);
            json(ex, 200, obj("access_token", token, "expires_in", 2592000));
        }
    }

    private Map<String, Object> ocr(Map<String, String> p) throws IOException {
        if (!tokens.contains(p.get("access_token"))) {
            return obj("error_code", 110, "error_msg", "Access token invalid or no longer valid");
        }
        String image = p.get("image");
        if (image == null || image.isEmpty()) {
            return obj("error_code", 216200, "error_msg", "empty image");
        }
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(image);
        } catch (IllegalArgumentException e) {
            return obj("error_code", 216201, "error_msg", "image format error");
        }
        Path file = Files.createTempFile("standin-ocr", ".img");
        String out;
        try {
            Files.write(file, bytes);
            out = run(List.of("tesseract", file.toString(), "stdout", "-l", "chi_sim+eng"), null, 60);
        } finally {
            Files.deleteIfExists(file);
        }
        // A nonzero exit or a 60-second timeout of tesseract is reported with Baidu's error code
        // for a bad image, whatever the image was.
        if (out == null) {
            return obj("error_code", 216201, "error_msg", "image format error");
        }
        List<Map<String, Object>> words = new ArrayList<>();
        for (String line : out.split("\n")) {
            if (!line.trim().isEmpty()) {
                words.add(obj("words", line.trim()));
            }
        }
        return obj("log_id", ThreadLocalRandom.current().nextLong(1L << 52, 1L << 53),
                "words_result_num", words.size(), "words_result", words);
    }

    private static Map<String, Object> translate(Map<String, String> p) throws IOException {
        String q = p.getOrDefault("q", ""), appid = p.get("appid"), salt = p.getOrDefault("salt", "");
        if (!TRANS_APP_ID.equals(appid)) {
            return obj("error_code", "52003", "error_msg", "UNAUTHORIZED USER");
        }
        if (!md5(appid + q + salt + TRANS_KEY).equals(p.get("sign"))) {
            return obj("error_code", "54001", "error_msg", "Invalid Sign");
        }
        String from = p.getOrDefault("from", ""), to = p.getOrDefault("to", "");
        // Baidu's auto detects the source language, but here it only takes the other of the two
        // languages that are served. With to=en, from becomes spa (mode spa-eng); with to=spa,
        // from becomes en. With any other target, from stays auto, which the next check rejects
        // with 58001.
        if (from.equals("auto")) {
            from = to.equals("en") ? "spa" : to.equals("spa") ? "en" : from;
        }
        // Only English and Spanish are served, in either direction. Every other language Baidu
        // offers gives 58001 here, and so does a pair with the same language on both sides.
        if (!APERTIUM_LANGS.containsKey(from) || !APERTIUM_LANGS.containsKey(to) || from.equals(to)) {
            return obj("error_code", "58001", "error_msg", "INVALID_TO_LANGUAGE");
        }
        String mode = APERTIUM_LANGS.get(from) + "-" + APERTIUM_LANGS.get(to);
        // As the real API: one trans_result entry per line of q.
        List<Map<String, Object>> results = new ArrayList<>();
        for (String line : q.split("\n")) {
            String out = run(List.of("apertium", "-u", mode), line, 30);
            if (out == null) {
                return obj("error_code", "52001", "error_msg", "TIMEOUT");
            }
            results.add(obj("src", line, "dst", out.trim()));
        }
        return obj("from", from, "to", to, "trans_result", results);
    }

    // Runs a Debian tool with the given stdin; its stdout, or null on failure or timeout.
    private static String run(List<String> cmd, String input, int seconds) throws IOException {
        Path out = Files.createTempFile("standin-out", ".txt");
        try {
            ProcessBuilder pb = new ProcessBuilder(cmd).redirectOutput(out.toFile())
                    .redirectError(ProcessBuilder.Redirect.DISCARD);
            pb.environment().put("OMP_THREAD_LIMIT", "1");
            Process proc = pb.start();
            try (OutputStream in = proc.getOutputStream()) {
                if (input != null) {
                    in.write(input.getBytes(StandardCharsets.UTF_8));
                }
            }
            if (!proc.waitFor(seconds, TimeUnit.SECONDS)) {
                proc.destroyForcibly();
                return null;
            }
            return proc.exitValue() == 0 ? Files.readString(out, StandardCharsets.UTF_8) : null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        } finally {
            Files.deleteIfExists(out);
        }
    }

    // Query parameters, then form fields (application/x-www-form-urlencoded, UTF-8).
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void parseForm(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static void json(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body));
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }
}
