package settingsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in (stubs/) for the app's settings server, on the JDK's HTTP server. It answers, to GET
 * and POST alike:
 * /country: the caller's country code, looked up by its address in countries.txt ("address code"
 * lines; 404 with an empty body for an address not listed);
 * /settings?package=..&country=..: the settings JSON of that package and country in settings.txt
 * ("package country json" lines), else its "default json" line.
 */
public class SettingsServer {
    private final HttpServer server;
    private final File dir;

    public SettingsServer(int port, File dir) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/country", exchange -> answer(exchange,
                lookup("countries.txt", exchange.getRemoteAddress().getAddress().getHostAddress())));
        server.createContext("/settings", exchange -> {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String settings = lookup("settings.txt", query.get("package") + " " + query.get("country"));
            answer(exchange, settings != null ? settings : lookup("settings.txt", "default"));
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The rest of the first line of the file that starts with key and a space, else null. */
    private String lookup(String file, String key) throws IOException {
        List<String> lines = Files.readAllLines(new File(dir, file).toPath(), StandardCharsets.UTF_8);
        for (String line : lines) {
            if (line.startsWith(key + " ")) {
                return line.substring(key.length() + 1).trim();
            }
        }
        return null;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
