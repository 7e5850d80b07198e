package analyticsserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the analytics server of AnalyticsPrefs.BASE_URL: takes the SDK's posts under
 * /sdk/restfulApi/, prints each path and body, and answers 200. The SDK reaches it through the
 * JVM's proxy setting (http.proxyHost=127.0.0.1, http.proxyPort=8089).
 */
public class AnalyticsServer {

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/sdk/restfulApi/", exchange -> {
            try (InputStream body = exchange.getRequestBody()) {
                System.out.println("analytics server: " + exchange.getRequestURI().getPath() + " "
                        + new String(body.readAllBytes(), StandardCharsets.UTF_8));
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        return server;
    }
}
