/*
 * Stand-in for the app's server (kept in stubs/, not part of the app): serves api.php,
 * nameart.php and the image files they list, on this machine's loopback, using only the JDK.
 *
 * Run from the repository root:
 *   java stubs/server/Server.java <port> <dataDir> [appsFolder]
 * e.g. java stubs/server/Server.java 8086 stubs/server/data apps
 *
 * POST /api.php     form field "package" -> <dataDir>/<appsFolder>/<package>.json (404 if unknown)
 * GET  /nameart.php -> {"status":1,"data":{bg, frame, textbg, sticker, font}} listing <dataDir>/images
 * GET  other paths  -> the file below <dataDir>, as application/octet-stream (404 if missing)
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's server: a small loopback HTTP server for tests and manual runs.
 */
public class Server {

    private static final String UNKNOWN = "{\"status\":0,\"message\":\"unknown package\"}";

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: java stubs/server/Server.java <port> <dataDir> [appsFolder]");
            System.exit(2);
        }
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]), args.length > 2 ? args[2] : "apps");
        System.out.println("Server on http://127.0.0.1:" + server.getAddress().getPort() + "/ serving " + args[1]);
    }

    /**
     * Starts the server on 127.0.0.1:port (0 picks a free port) serving dataDir; app configs come
     * from dataDir/appsFolder ("apps" when null). Stop it with server.stop(0).
     */
    public static HttpServer start(int port, File dataDir, String appsFolder) throws IOException {
        File root = dataDir.getCanonicalFile();
        String apps = appsFolder == null ? "apps" : appsFolder;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, root, apps, server.getAddress().getPort());
            } catch (Exception e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    private static void handle(HttpExchange ex, File root, String apps, int port) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        if (path.equals("/api.php") && method.equals("POST")) {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String pkg = null;
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals("package")) {
                    pkg = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
            File file = pkg == null || !pkg.matches("[A-Za-z0-9_.]+") || pkg.contains("..")
                    ? null : new File(new File(root, apps), pkg + ".json");
            if (file == null || !file.isFile()) {
                send(ex, 404, "application/json", UNKNOWN.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json", Files.readAllBytes(file.toPath()));
            }
        } else if (path.equals("/nameart.php") && method.equals("GET")) {
            send(ex, 200, "application/json", nameArt(root, port).getBytes(StandardCharsets.UTF_8));
        } else if (method.equals("GET") || method.equals("HEAD")) {
            File file = new File(root, path);
            if (path.contains("..") || !file.getCanonicalPath().startsWith(root.getPath() + File.separator) || !file.isFile()) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
            }
        } else {
            send(ex, 405, "text/plain", "method not allowed".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Builds the nameart.php reply from the image files below root/images. */
    private static String nameArt(File root, int port) {
        String base = "http://127.0.0.1:" + port + "/images/";
        StringBuilder sb = new StringBuilder("{\"status\":1,\"data\":{");
        for (String kind : new String[]{"bg", "frame", "textbg"}) {
            sb.append('"').append(kind).append("\":[");
            String sep = "";
            for (String name : images(new File(root, "images/" + kind))) {
                sb.append(sep).append("{\"image\":\"").append(base).append(kind).append('/').append(name).append("\"}");
                sep = ",";
            }
            sb.append("],");
        }
        sb.append("\"sticker\":[");
        String sep = "";
        File stickers = new File(root, "images/sticker");
        for (String category : list(stickers, true)) {
            for (String name : images(new File(stickers, category))) {
                sb.append(sep).append("{\"category\":\"").append(category).append("\",\"image\":\"")
                        .append(base).append("sticker/").append(category).append('/').append(name).append("\"}");
                sep = ",";
            }
        }
        return sb.append("],\"font\":{\"3d_font\":[],\"wordart_font\":[]}}}").toString();
    }

    private static String[] images(File dir) {
        return Arrays.stream(list(dir, false)).filter(n -> n.matches("(?i).+\\.(png|jpe?g|gif)")).toArray(String[]::new);
    }

    /** Sorted names of the sub folders (dirs) or files (!dirs) of dir; empty when dir is missing. */
    private static String[] list(File dir, boolean dirs) {
        File[] files = dir.listFiles(f -> f.isDirectory() == dirs);
        if (files == null) {
            return new String[0];
        }
        return Arrays.stream(files).map(File::getName).sorted().toArray(String[]::new);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
