// Stand-in for the app's settings server (APIGetData.php) and for the store page that SplashActivity reads
// its "Current Version" from; JDK only. Start: java stubs/server/SettingsServer.java [port] [settings file]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.StringJoiner;
import java.util.TreeMap;

public class SettingsServer {
    private static String settingsFile;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 45623;
        settingsFile = args.length > 1 ? args[1] : "stubs/server/settings.properties";
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/APIGetData.php", SettingsServer::settings);
        server.createContext("/store/apps/details", SettingsServer::storePage);
        server.start();
        System.out.println("settings server on 127.0.0.1:" + port + ", settings from " + settingsFile);
    }

    /** Answers with the package's settings and today's date under "data"; an unknown package gets no "data". */
    private static void settings(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String packageName = param(body, "packege_name");
        String prefix = "settings." + packageName + ".";
        TreeMap<String, String> data = new TreeMap<>();
        Properties settings = load();
        for (String key : settings.stringPropertyNames()) {
            if (key.startsWith(prefix)) {
                data.put(key.substring(prefix.length()), settings.getProperty(key));
            }
        }
        if (data.isEmpty()) {
            send(exchange, 200, "application/json", "{\"status\":0,\"message\":" + quote("no settings for " + packageName) + "}");
            return;
        }
        data.put("cdate", new SimpleDateFormat("MM/dd/yyyy").format(new Date()));
        StringJoiner json = new StringJoiner(",", "{\"status\":1,\"data\":{", "}}");
        for (String key : data.keySet()) {
            json.add(quote(key) + ":" + quote(data.get(key)));
        }
        send(exchange, 200, "application/json", json.toString());
    }

    /** The store's page for a package, with its "Current Version" beside the label. */
    private static void storePage(HttpExchange exchange) throws IOException {
        String id = param(exchange.getRequestURI().getRawQuery(), "id");
        String version = load().getProperty("store." + id);
        if (version == null) {
            send(exchange, 404, "text/html", "<html><body>Not found</body></html>");
            return;
        }
        // The page holds only the "Current Version" label and the version in the span after it,
        // unlike the store's full page with its other details and markup.
        send(exchange, 200, "text/html", "<html><body><div><div>Current Version</div><span>" + version + "</span></div></body></html>");
    }

    private static Properties load() throws IOException {
        Properties settings = new Properties();
        try (Reader reader = new FileReader(settingsFile, StandardCharsets.UTF_8)) {
            settings.load(reader);
        }
        return settings;
    }

    private static String param(String query, String name) {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static String quote(String value) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : value.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < ' ') {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.append('"').toString();
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
