/*
 * Stand-in for the app's content server, which cannot be had. A JDK HTTP server on 127.0.0.1
 * serving from the data folder beside this file (stubs/contentserver/data):
 *   /versionbeauty.json, /beautygirl1s.json  the plain JSON files in the app's wire encoding
 *                                            (upper-case hex of the UTF-8 JSON + 32 throwaway chars)
 *   /lists/<beauty>.txt                      an album's issue list, one NNNN/PPP[title] line each
 *   /<album dir>/...jpg..., /home_banner.jpg placeholder.jpg
 *   /app/update.apk                          update.apk (a placeholder zip)
 * In the JSON files {BASE} becomes this server's address (http://127.0.0.1:PORT/) and
 * {HEX:payload} becomes the wire encoding of payload (used for lk_yes / lk_no).
 * Point the app at it with -Dsyvovel.content.base=<baseUrl()> (read by HomeConfig).
 *
 * Alone:      java -cp target/classes contentserver.ContentServer [port] [data dir]
 * From tests: ContentServer s = ContentServer.start(0); s.baseUrl(); ... s.stop();
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ContentServer {
    /** The 32 throwaway characters after the hex (none of \b \f \n \r \t /). */
    static final String TAIL = "38F45D1432432543524214213C63D45D";
    /** The data folder used when none is given: relative to the working directory. */
    public static final String DEFAULT_DATA = "stubs/contentserver/data";

    private static final Pattern HEX_FIELD = Pattern.compile("\\{HEX:([^}]*)\\}");
    private static final Pattern OBJECT = Pattern.compile("\\{[^{}]*\\}");
    private static final Pattern DOMAIN_DIR = Pattern.compile("\"domain\"\\s*:\\s*\"\\{BASE\\}([^\"/]+)/\"");

    private final HttpServer http;
    private final String base;
    private final String versionJson;
    private final String albumsJson;
    private final List<String> albumDirs = new ArrayList<>();
    private final Map<String, List<String>> issues = new HashMap<>();
    private final Map<String, Object> versionOverrides = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> albumOverrides = new HashMap<>();
    private final byte[] jpeg;
    private final byte[] apk;

    private ContentServer(int port, Path data) throws IOException {
        versionJson = read(data.resolve("versionbeauty.json"));
        albumsJson = read(data.resolve("beautygirl1s.json"));
        jpeg = Files.readAllBytes(data.resolve("placeholder.jpg"));
        apk = Files.readAllBytes(data.resolve("update.apk"));
        for (Matcher m = DOMAIN_DIR.matcher(albumsJson); m.find(); ) albumDirs.add(m.group(1));
        try (var files = Files.list(data.resolve("lists"))) {
            for (Path p : (Iterable<Path>) files::iterator) {
                String name = p.getFileName().toString();
                if (name.endsWith(".txt")) issues.put(name.substring(0, name.length() - 4), new ArrayList<>(Files.readAllLines(p, StandardCharsets.UTF_8)));
            }
        }
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "content-stand-in"); t.setDaemon(true); return t; }));
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Starts on the given port (0 = a free one) with the default data folder. */
    public static ContentServer start(int port) throws IOException { return start(port, Paths.get(DEFAULT_DATA)); }

    public static ContentServer start(int port, Path dataDir) throws IOException { return new ContentServer(port, dataDir); }

    /** http://127.0.0.1:PORT/ : the value for the syvovel.content.base setting. */
    public String baseUrl() { return base; }

    public void stop() { http.stop(0); }

    /** Overrides one key of the version record, e.g. setVersion("verCode", "99"), ("test", "911"), ("stop", "1"). */
    public synchronized void setVersion(String key, Object value) { versionOverrides.put(key, value); }

    /** Overrides one key of the album whose "beauty" is the given name. */
    public synchronized void setAlbum(String beauty, String key, Object value) {
        albumOverrides.computeIfAbsent(beauty, k -> new LinkedHashMap<>()).put(key, value);
    }

    /** Adds the next issue to an album's list and raises its allPhrase and serverPhrase to the new count. */
    public synchronized String addIssue(String beauty, int pages, String title) {
        List<String> lines = issues.get(beauty);
        if (lines == null) throw new IllegalArgumentException("no issue list for " + beauty);
        int next = lines.isEmpty() ? 1 : Integer.parseInt(lines.get(lines.size() - 1).substring(0, 4)) + 1;
        String line = String.format("%04d/%03d%s", next, pages, title);
        lines.add(line);
        setAlbum(beauty, "allPhrase", lines.size());
        setAlbum(beauty, "serverPhrase", lines.size());
        return line;
    }

    /** The app's wire encoding: upper-case hex of the UTF-8 bytes, then the 32 throwaway characters. */
    public static String encode(String text) {
        StringBuilder sb = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) sb.append(String.format("%02X", b & 0xFF));
        return sb.append(TAIL).toString();
    }

    private String fill(String json) {
        Matcher m = HEX_FIELD.matcher(json);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, encode(m.group(1)));
        m.appendTail(sb);
        return sb.toString().replace("{BASE}", base);
    }

    private static String override(String object, Map<String, Object> values) {
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object v = e.getValue();
            String json = v instanceof Number ? v.toString() : "\"" + String.valueOf(v).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
            Pattern p = Pattern.compile("(\"" + Pattern.quote(e.getKey()) + "\"\\s*:\\s*)(\"(?:[^\"\\\\]|\\\\.)*\"|[-0-9.]+)");
            object = p.matcher(object).replaceFirst("$1" + Matcher.quoteReplacement(json));
        }
        return object;
    }

    synchronized String versionBody() { return override(fill(versionJson), versionOverrides); }

    synchronized String albumsBody() {
        Matcher m = OBJECT.matcher(fill(albumsJson));
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String object = m.group();
            for (Map.Entry<String, Map<String, Object>> e : albumOverrides.entrySet())
                if (object.matches("(?s).*\"beauty\"\\s*:\\s*\"" + Pattern.quote(e.getKey()) + "\".*")) object = override(object, e.getValue());
            m.appendReplacement(sb, Matcher.quoteReplacement(object));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = null;
        String type = "application/octet-stream";
        synchronized (this) {
            if (path.equals("/versionbeauty.json")) { body = bytes(encode(versionBody())); type = "text/plain"; }
            else if (path.equals("/beautygirl1s.json")) { body = bytes(encode(albumsBody())); type = "text/plain"; }
            else if (path.equals("/home_banner.jpg")) { body = jpeg; type = "image/jpeg"; }
            else if (path.equals("/app/update.apk")) { body = apk; type = "application/vnd.android.package-archive"; }
            else if (path.startsWith("/lists/") && path.endsWith(".txt")) {
                List<String> lines = issues.get(path.substring(7, path.length() - 4));
                if (lines != null) { body = bytes(String.join("\n", lines) + "\n"); type = "text/plain; charset=utf-8"; }
            } else {
                String[] parts = path.split("/", 3);
                if (parts.length == 3 && albumDirs.contains(parts[1]) && parts[2].contains(".jpg")) { body = jpeg; type = "image/jpeg"; }
            }
        }
        if (body == null) { body = bytes("not found"); ex.sendResponseHeaders(404, body.length); }
        else { ex.getResponseHeaders().set("Content-Type", type); ex.sendResponseHeaders(200, body.length); }
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    private static byte[] bytes(String s) { return s.getBytes(StandardCharsets.UTF_8); }

    private static String read(Path p) throws IOException { return Files.readString(p, StandardCharsets.UTF_8).strip(); }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ContentServer server = start(port, Paths.get(args.length > 1 ? args[1] : DEFAULT_DATA));
        System.out.println("Content stand-in at " + server.baseUrl() + " (set -Dsyvovel.content.base=" + server.baseUrl() + "); Ctrl-C stops it.");
    }
}
