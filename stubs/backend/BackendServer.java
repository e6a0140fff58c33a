// Stands in for the app's backend (the /api/... endpoints of net/api/*): a plain in-memory HTTP
// server on 127.0.0.1 for runs and tests. Start by hand: java -cp <classpath> backend.BackendServer 8089
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers every POST /api/... in the envelope GsonResponseBodyConverter reads:
 * {"common":{"status":0|1,"desc":msg,"reset":"<code>"},"options":{...}}. Uploads answer the bare
 * upload bean (UploadApi uses the plain Gson converter) and their bytes are served by GET.
 */
public class BackendServer {
    /** System property naming the port; main's first argument wins over it. */
    public static final String PORT_PROPERTY = "backend.port";
    public static final int DEFAULT_PORT = 8089;

    private static final Pattern UPLOAD = Pattern.compile("upload/(img|audio|vedio|file)/(\\d+)");
    private static HttpServer server;
    private static ExecutorService pool;
    private static Api api;
    private static final OpenPlatform openPlatform = new OpenPlatform();
    private static final Map<String, byte[]> files = new HashMap<>();
    private static int fileSeq;

    public static synchronized int start(int port) throws IOException {
        if (server != null) return server.getAddress().getPort();
        api = new Api();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", BackendServer::serve);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        pool.shutdownNow();
        server = null;
        api = null;
        synchronized (files) { files.clear(); }
    }

    /** http://127.0.0.1:PORT of the running server. */
    public static synchronized String baseUrl() {
        if (server == null) throw new IllegalStateException("backend not started");
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Only tests call this: marks an order, quick-chat order or recharge paid, as the pay notify would. */
    public static synchronized boolean markPaid(String orderId) {
        return api != null && api.markPaid(orderId);
    }

    /** Only tests call this: publishes an Android release in the system config, as the operator would; a null version withdraws it. */
    public static synchronized void publishAndroidUpgrade(String version, String url, boolean mandatory) {
        if (api != null) api.publishAndroidUpgrade(version, url, mandatory);
    }

    /** Only tests call this: the operators grant the user's room application; answers the new room's id. */
    public static synchronized String grantRoom(String userId) {
        return api == null ? null : api.grantRoom(userId);
    }

    /** Only tests call this: what the user's requests stored in a collection (reports, shares), oldest first. */
    public static synchronized List<JsonObject> stored(String collection, String userId) {
        return api == null ? new java.util.ArrayList<>() : api.stored(collection, userId);
    }

    /** The SMS a phone would receive: the last code issued to it (the stand-in sends no SMS). */
    public static synchronized String smsCode(String phone) {
        return api == null ? null : api.smsCode(phone);
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if ("GET".equals(ex.getRequestMethod())) {
                String open = openPlatform.answer(path, query(ex.getRequestURI().getRawQuery()));
                if (open != null) {
                    send(ex, 200, "text/plain; charset=UTF-8", open.getBytes(StandardCharsets.UTF_8));
                    return;
                }
                Matcher m = UPLOAD.matcher(path);
                byte[] bytes = null;
                if (m.find()) synchronized (files) { bytes = files.get(m.group(0)); }
                if (bytes == null) send(ex, 404, "application/octet-stream", new byte[0]);
                else send(ex, 200, contentType(path), bytes);
                return;
            }
            String kind = uploadKind(path);
            if (kind != null) {
                send(ex, 200, "application/json; charset=UTF-8", upload(ex, kind, body).toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject answer = new JsonObject(), common = new JsonObject();
            try {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                JsonObject req = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                JsonObject data = api.answer(path, req);
                common.addProperty("status", 0);
                common.addProperty("desc", "");
                common.addProperty("reset", "0");
                answer.add("options", data);
            } catch (Api.Fail f) {
                common.addProperty("status", 1);
                common.addProperty("desc", f.getMessage());
                common.addProperty("reset", String.valueOf(f.code));
                answer.add("options", new JsonObject());
            }
            answer.add("common", common);
            send(ex, 200, "application/json; charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            System.err.println("[backend] " + ex.getRequestURI() + " failed: " + e);
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) q.put(java.net.URLDecoder.decode(kv.substring(0, eq), "UTF-8"), java.net.URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    private static String uploadKind(String path) {
        Matcher m = Pattern.compile("/api/(img|audio|vedio|file)/upload$").matcher(path);
        return m.find() ? m.group(1) : null;
    }

    /** Stores the body (the part inside a multipart frame, when there is one) and answers its URL. */
    private static JsonObject upload(HttpExchange ex, String kind, byte[] body) {
        String oua = ex.getRequestHeaders().getFirst("oua");
        String ext = kind.equals("img") ? "jpg" : kind.equals("audio") ? "amr" : kind.equals("vedio") ? "mp4" : "log";
        if (oua != null && oua.lastIndexOf('|') >= 0) ext = oua.substring(oua.lastIndexOf('|') + 1).replaceAll("[^A-Za-z0-9]", "");
        String key;
        synchronized (files) {
            key = "upload/" + kind + "/" + (++fileSeq);
            files.put(key, unwrapMultipart(body));
        }
        String url = "http://127.0.0.1:" + ex.getLocalAddress().getPort() + "/" + key + "." + ext;
        JsonObject o = new JsonObject();
        o.addProperty("url", url);
        o.addProperty("fileUrl", url);
        if (kind.equals("img")) { o.addProperty("imgHD", url); o.addProperty("imgUrl", url); }
        if (kind.equals("audio")) o.addProperty("audioUrl", url);
        if (kind.equals("vedio")) o.addProperty("vedioUrl", url);
        return o;
    }

    private static byte[] unwrapMultipart(byte[] body) {
        String head = new String(body, 0, Math.min(body.length, 2048), StandardCharsets.ISO_8859_1);
        if (!head.startsWith("--")) return body;
        int lineEnd = head.indexOf("\r\n"), start = head.indexOf("\r\n\r\n");
        if (lineEnd < 0 || start < 0) return body;
        byte[] boundary = ("\r\n" + head.substring(0, lineEnd)).getBytes(StandardCharsets.ISO_8859_1);
        int from = start + 4, end = body.length;
        for (int i = from; i + boundary.length <= body.length; i++) {
            int k = 0;
            while (k < boundary.length && body[i + k] == boundary[k]) k++;
            if (k == boundary.length) { end = i; break; }
        }
        byte[] out = new byte[end - from];
        System.arraycopy(body, from, out, 0, out.length);
        return out;
    }

    private static String contentType(String path) {
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".jpg") || path.endsWith(".jpeg")) return "image/jpeg";
        if (path.endsWith(".mp4")) return "video/mp4";
        if (path.endsWith(".amr")) return "audio/amr";
        return "application/octet-stream";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT);
        System.out.println("backend stand-in listening on http://127.0.0.1:" + start(port));
    }
}
