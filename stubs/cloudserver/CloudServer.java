// Stand-in for the app's cloud server (not to be had): a small working replacement of every path of
// com.fast.ax.autoclicker.automatictap.api.ApiService, kept in memory. Plain Java (JDK only:
// com.sun.net.httpserver), listening on 127.0.0.1.
//
// Start it on its own:    java stubs/cloudserver/CloudServer.java [port]      (default port 8723)
// or in-process (tests):  CloudServer server = CloudServer.start(port);  ...  server.stop();
// The app reaches it at the setting "settings.server.url" (default http://127.0.0.1:8723/).
//
// Every answer is JSON {"code": ..., "obj": ...} with HTTP 200, except the two file downloads.
// Codes: 200 done, 400 a needed field is missing, 404 token unknown, 410 script not in the user's
// list, 502 empty feedback, 503 feedback hash does not match.
package cloudserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CloudServer {
    public static final int DEFAULT_PORT = 8723;

    /** One uploaded script of a user. */
    public static final class StoredScript {
        public final String scriptId;
        public final String scriptName;
        public final String md5;
        public final String userId;
        public final byte[] file;

        StoredScript(String scriptId, String scriptName, String md5, String userId, byte[] file) {
            this.scriptId = scriptId;
            this.scriptName = scriptName;
            this.md5 = md5;
            this.userId = userId;
            this.file = file;
        }
    }

    private final HttpServer http;
    private final ExecutorService executor;
    /** token -> user id */
    private final Map<String, String> tokens = new HashMap<>();
    /** user id -> (script id -> script), in upload order */
    private final Map<String, LinkedHashMap<String, StoredScript>> scripts = new HashMap<>();
    /** share key -> shared script */
    private final Map<String, StoredScript> shares = new HashMap<>();
    /** user id -> configs sent to m1/backup */
    private final Map<String, List<Map<String, Object>>> configs = new HashMap<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    private CloudServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "cloud-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port; see getPort). */
    public static CloudServer start(int port) throws IOException {
        CloudServer server = new CloudServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        CloudServer server = start(port);
        System.out.println("cloud server listening on http://127.0.0.1:" + server.getPort() + "/");
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The base URL to put in the app's setting "settings.server.url". */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The scripts the user has on the server, in upload order. */
    public synchronized List<StoredScript> scriptsOf(String uid) {
        LinkedHashMap<String, StoredScript> list = scripts.get(uid);
        return list == null ? new ArrayList<StoredScript>() : new ArrayList<>(list.values());
    }

    /** The user id a token was issued to; null for an unknown token. */
    public synchronized String userOf(String token) {
        return tokens.get(token);
    }

    /** Each stored feedback as its fields (feedback_info, hash, device_model, ...). */
    public synchronized List<Map<String, Object>> feedback() {
        return new ArrayList<>(feedback);
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            String path = exchange.getRequestURI().getPath();
            Answer answer;
            synchronized (this) {
                answer = route(path, type == null ? "" : type, body);
            }
            exchange.getResponseHeaders().set("Content-Type", answer.contentType);
            exchange.sendResponseHeaders(answer.status, answer.body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(answer.body);
            out.close();
        } catch (RuntimeException e) {
            byte[] text = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, text.length);
            exchange.getResponseBody().write(text);
            exchange.close();
        }
    }

    private static final class Answer {
        final int status;
        final String contentType;
        final byte[] body;

        Answer(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private static Answer json(int code, Object obj) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        if (obj != null) {
            map.put("obj", obj);
        }
        return new Answer(200, "application/json; charset=utf-8",
                Json.write(map).getBytes(StandardCharsets.UTF_8));
    }

    private static Answer file(byte[] content) {
        return new Answer(200, "application/json; charset=utf-8", content);
    }

    private static Answer notFound() {
        return new Answer(404, "application/json; charset=utf-8",
                "{\"code\":404}".getBytes(StandardCharsets.UTF_8));
    }

    private Answer route(String path, String type, byte[] body) {
        switch (path) {
            case "/m1/user/loginWithGoogleId":
                return login(Json.object(body));
            case "/m1/user/validToken":
                return json(tokens.containsKey(form(body).get("token")) ? 200 : 404, null);
            case "/m1/backup":
                return backup(Json.object(body));
            case "/m1/download_configs":
                return downloadConfigs(Json.object(body));
            case "/m1/cloud/list":
                return list(form(body));
            case "/m1/cloud/backup_script":
                return backupScript(multipart(type, body));
            case "/m1/cloud/share_script":
                return shareScript(multipart(type, body));
            case "/m1/cloud/import":
                return importScript(form(body));
            case "/m1/cloud/download":
                return download(Json.object(body));
            case "/m1/cloud/delete_script":
                return deleteScript(form(body));
            case "/m1/feedback":
                return feedback(Json.object(body));
            default:
                return notFound();
        }
    }

    // ---- paths ----

    private Answer login(Map<String, Object> vo) {
        String uid = text(vo.get("uid"));
        if (uid.isEmpty()) {
            return json(400, null);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, uid);
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("token", token);
        return json(200, model);
    }

    private Answer backup(Map<String, Object> vo) {
        String uid = text(vo.get("uid"));
        if (uid.isEmpty() || text(vo.get("hash")).isEmpty()) {
            return json(400, null);
        }
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("backupTime", text(vo.get("backupTime")));
        config.put("config", text(vo.get("config")));
        configs.computeIfAbsent(uid, k -> new ArrayList<>()).add(config);
        return json(200, null);
    }

    private Answer downloadConfigs(Map<String, Object> vo) {
        String uid = text(vo.get("uid"));
        if (uid.isEmpty() || text(vo.get("hash")).isEmpty()) {
            return json(400, null);
        }
        List<Map<String, Object>> list = configs.get(uid);
        return json(200, list == null ? new ArrayList<>() : new ArrayList<>(list));
    }

    private Answer list(Map<String, String> form) {
        String uid = tokens.get(form.get("token"));
        if (uid == null) {
            return json(404, null);
        }
        List<Object> list = new ArrayList<>();
        for (StoredScript script : scriptsOf(uid)) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("scriptId", script.scriptId);
            entry.put("md5", script.md5);
            entry.put("userId", script.userId);
            entry.put("scriptName", script.scriptName);
            list.add(entry);
        }
        return json(200, list);
    }

    private Answer backupScript(Map<String, byte[]> parts) {
        String uid = tokens.get(partText(parts, "token"));
        if (uid == null) {
            return json(404, null);
        }
        StoredScript script = scriptOf(parts, uid);
        if (script == null) {
            return json(400, null);
        }
        scripts.computeIfAbsent(uid, k -> new LinkedHashMap<>()).put(script.scriptId, script);
        return json(200, null);
    }

    private Answer shareScript(Map<String, byte[]> parts) {
        String uid = tokens.get(partText(parts, "token"));
        if (uid == null) {
            return json(404, null);
        }
        StoredScript script = scriptOf(parts, uid);
        if (script == null) {
            return json(400, null);
        }
        String key;
        do {
            key = newKey();
        } while (shares.containsKey(key));
        shares.put(key, script);
        return json(200, key);
    }

    /** The key alone, or the whole text that the share dialog copies, which holds the key. */
    private Answer importScript(Map<String, String> form) {
        String text = form.get("key");
        StoredScript script = shares.get(text);
        if (script == null && text != null) {
            for (Map.Entry<String, StoredScript> share : shares.entrySet()) {
                if (text.contains(share.getKey())) {
                    script = share.getValue();
                }
            }
        }
        return script == null ? notFound() : file(script.file);
    }

    private Answer download(Map<String, Object> vo) {
        String uid = tokens.get(text(vo.get("token")));
        LinkedHashMap<String, StoredScript> list = uid == null ? null : scripts.get(uid);
        StoredScript script = list == null ? null : list.get(text(vo.get("scriptId")));
        return script == null ? notFound() : file(script.file);
    }

    private Answer deleteScript(Map<String, String> form) {
        String uid = tokens.get(form.get("token"));
        if (uid == null) {
            return json(404, null);
        }
        LinkedHashMap<String, StoredScript> list = scripts.get(uid);
        if (list == null || list.remove(form.get("scriptId")) == null) {
            return json(410, null);
        }
        return json(200, null);
    }

    private Answer feedback(Map<String, Object> vo) {
        String info = text(vo.get("feedback_info"));
        if (info.trim().isEmpty()) {
            return json(502, null);
        }
        if (!feedbackHash(info).equals(text(vo.get("hash")))) {
            return json(503, null);
        }
        feedback.add(new LinkedHashMap<>(vo));
        return json(200, null);
    }

    /**
     * The hash the app sends with feedback: MD5 (lowercase hex) of the text cut or padded to 32
     * characters with "this is paddingsthis is paddings".
     */
    public static String feedbackHash(String text) {
        String source = text.length() >= 32 ? text.substring(0, 32)
                : text + "this is paddingsthis is paddings".substring(0, 32 - text.length());
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private StoredScript scriptOf(Map<String, byte[]> parts, String uid) {
        String scriptId = partText(parts, "scriptId");
        byte[] content = parts.get("file");
        if (scriptId.isEmpty() || content == null) {
            return null;
        }
        return new StoredScript(scriptId, partText(parts, "scriptName"), partText(parts, "md5"), uid, content);
    }

    private String newKey() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            sb.append(letters.charAt(random.nextInt(letters.length())));
        }
        return sb.toString();
    }

    // ---- request bodies ----

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    private static String partText(Map<String, byte[]> parts, String name) {
        byte[] value = parts.get(name);
        return value == null ? "" : new String(value, StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> form(byte[] body) {
        Map<String, String> map = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return map;
    }

    /** multipart/form-data: part name -> content bytes. */
    private static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return parts;
        }
        String boundary = "--" + contentType.substring(b + "boundary=".length()).replace("\"", "").trim();
        // ISO-8859-1 maps each byte to one char and back, so file bytes pass through unchanged.
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        int pos = raw.indexOf(boundary);
        while (pos >= 0) {
            int start = pos + boundary.length();
            if (raw.startsWith("--", start)) {
                break;
            }
            int headersEnd = raw.indexOf("\r\n\r\n", start);
            int next = raw.indexOf("\r\n" + boundary, headersEnd < 0 ? start : headersEnd);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = raw.substring(start, headersEnd);
            int n = headers.indexOf("name=\"");
            if (n >= 0) {
                String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
                parts.put(name, raw.substring(headersEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1));
            }
            pos = next + 2;
        }
        return parts;
    }

    /** Just enough JSON: objects, arrays, strings, numbers, true/false/null. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        /** The request body as an object; an empty or unreadable body gives an empty map. */
        @SuppressWarnings("unchecked")
        static Map<String, Object> object(byte[] body) {
            try {
                Object value = new Json(new String(body, StandardCharsets.UTF_8)).value();
                if (value instanceof Map) {
                    return (Map<String, Object>) value;
                }
            } catch (RuntimeException e) {
                // unreadable body: treated as empty
            }
            return new HashMap<>();
        }

        private void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        private Object value() {
            skip();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                i++;
                skip();
                if (s.charAt(i) == '}') {
                    i++;
                    return map;
                }
                while (true) {
                    skip();
                    String key = string();
                    skip();
                    i++; // ':'
                    map.put(key, value());
                    skip();
                    if (s.charAt(i++) == '}') {
                        return map;
                    }
                }
            } else if (c == '[') {
                List<Object> list = new ArrayList<>();
                i++;
                skip();
                if (s.charAt(i) == ']') {
                    i++;
                    return list;
                }
                while (true) {
                    list.add(value());
                    skip();
                    if (s.charAt(i++) == ']') {
                        return list;
                    }
                }
            } else if (c == '"') {
                return string();
            } else if (s.startsWith("true", i)) {
                i += 4;
                return Boolean.TRUE;
            } else if (s.startsWith("false", i)) {
                i += 5;
                return Boolean.FALSE;
            } else if (s.startsWith("null", i)) {
                i += 4;
                return null;
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
                i++;
            }
            String number = s.substring(start, i);
            if (number.isEmpty()) {
                throw new IllegalArgumentException("bad JSON at " + start);
            }
            return number.matches("-?\\d+") ? (Object) Long.parseLong(number) : (Object) Double.parseDouble(number);
        }

        private String string() {
            if (s.charAt(i) != '"') {
                throw new IllegalArgumentException("bad JSON at " + i);
            }
            i++;
            StringBuilder sb = new StringBuilder();
            while (true) {
                char c = s.charAt(i++);
                if (c == '"') {
                    return sb.toString();
                }
                if (c != '\\') {
                    sb.append(c);
                    continue;
                }
                char e = s.charAt(i++);
                switch (e) {
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'n': sb.append('\n'); break;
                    case 'r': sb.append('\r'); break;
                    case 't': sb.append('\t'); break;
                    case 'u':
                        sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                        i += 4;
                        break;
                    default: sb.append(e); break;
                }
            }
        }

        static String write(Object value) {
            StringBuilder sb = new StringBuilder();
            write(sb, value);
            return sb.toString();
        }

        private static void write(StringBuilder sb, Object value) {
            if (value == null) {
                sb.append("null");
            } else if (value instanceof Map) {
                sb.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    if (!first) {
                        sb.append(',');
                    }
                    first = false;
                    write(sb, String.valueOf(entry.getKey()));
                    sb.append(':');
                    write(sb, entry.getValue());
                }
                sb.append('}');
            } else if (value instanceof List) {
                sb.append('[');
                boolean first = true;
                for (Object item : (List<?>) value) {
                    if (!first) {
                        sb.append(',');
                    }
                    first = false;
                    write(sb, item);
                }
                sb.append(']');
            } else if (value instanceof Number || value instanceof Boolean) {
                sb.append(value);
            } else {
                String text = value.toString();
                sb.append('"');
                for (int k = 0; k < text.length(); k++) {
                    char c = text.charAt(k);
                    if (c == '"' || c == '\\') {
                        sb.append('\\').append(c);
                    } else if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                }
                sb.append('"');
            }
        }
    }
}
