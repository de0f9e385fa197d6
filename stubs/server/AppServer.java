// Stand-in for the app's own backend (the server behind data/remote/ApiService.kt), which cannot be
// had. It answers the app's calls on 127.0.0.1 from the data in data.json (see Store.java) and serves
// a small PDF, video file and zip for the download paths.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

public final class AppServer {
    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;
    private final String dataJson;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private Store store;

    private AppServer(HttpServer http, ExecutorService pool, String dataJson) throws IOException {
        this.http = http;
        this.pool = pool;
        this.dataJson = dataJson;
        this.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        this.store = new Store(baseUrl, dataJson);
        byte[] video = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        files.put("lesson.mp4", video);
        files.put("lesson.zip", zip("lesson.mp4", video));
        files.put("notes.pdf", pdf("Lesson notes"));
        BufferedImage image = new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 0x3366cc);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        files.put("thumb.png", png.toByteArray());
    }

    /** Starts on 127.0.0.1 at the given port (0 = any free port), with the data of data.json. */
    public static AppServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "app-server"); t.setDaemon(true); return t; });
        AppServer server = new AppServer(http, pool, readData());
        http.createContext("/", server::handle);
        http.setExecutor(pool);
        http.start();
        return server;
    }

    public int port() { return http.getAddress().getPort(); }

    /** The base URL for ApiConstants.BASE_URL, ending with "/". */
    public String baseUrl() { return baseUrl; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last code sent to this phone number or e-mail (by check-number/ or check-email/), or null. */
    public synchronized String lastOtp(String value) { return store.codes.get(value); }

    /** Forgets everything recorded since the start: back to the data of data.json. */
    public synchronized void reset() { store = new Store(baseUrl, dataJson); }

    /** Sets the oldest app version that version-check/ accepts, as a release would. */
    public synchronized void setMinVersion(double version) { store.d.config.min_version = version; }

    /** The FCM data message the backend would push to this user for a notification of data.json, or null. */
    public synchronized Map<String, String> fcmData(String userId, int notifyId) { return store.fcmData(userId, notifyId); }

    public static void main(String[] args) throws Exception {
        AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Server replacement listening on " + server.baseUrl());
        new CountDownLatch(1).await();
    }

    private static String readData() throws IOException {
        try (InputStream in = AppServer.class.getResourceAsStream("data.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Path file = Path.of(System.getProperty("server.data", "stubs/server/data.json"));
        if (!Files.exists(file)) throw new FileNotFoundException("data.json not on the classpath (package server) nor at " + file.toAbsolutePath());
        return Files.readString(file);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            if (ex.getRequestMethod().equals("GET") && path.startsWith("files/")) {
                byte[] body = files.get(path.substring(6));
                String type = path.endsWith(".pdf") ? "application/pdf" : path.endsWith(".zip") ? "application/zip"
                        : path.endsWith(".png") ? "image/png" : "video/mp4";
                send(ex, body == null ? 404 : 200, type, body == null ? new byte[0] : body);
                return;
            }
            if (!ex.getRequestMethod().equals("POST")) { reply(ex, 405, Store.fail("Use POST")); return; }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, Object> answer;
            synchronized (this) {
                if (path.equals("plans/quiz/submit")) {
                    Store.Submit s = gson.fromJson(body, Store.Submit.class);
                    answer = s == null || Store.blank(s.token) ? Store.fail("Invalid token") : store.submit(s);
                } else {
                    Map<String, String> form = form(body);
                    answer = Store.blank(form.get("token")) ? Store.fail("Invalid token") : store.call(path, form);
                }
            }
            if (answer == null) reply(ex, 404, Store.fail("Unknown path " + path));
            else reply(ex, 200, answer);
        } catch (JsonSyntaxException e) {
            reply(ex, 400, Store.fail("Body is not JSON"));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, Store.fail("Server error: " + e));
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private void reply(HttpExchange ex, int code, Object answer) throws IOException {
        send(ex, code, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    /** A one-page PDF showing the text, with a correct cross-reference table. */
    static byte[] pdf(String text) {
        String content = "BT /F1 18 Tf 40 100 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 200] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) sb.append(String.format("%010d 00000 n \n", offset));
        sb.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.US_ASCII);
    }

    static byte[] zip(String name, byte[] content) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(content);
            zip.closeEntry();
        }
        return out.toByteArray();
    }
}
