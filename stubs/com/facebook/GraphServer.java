/*
 * Stand-in for Facebook's Graph API (graph.facebook.com), which can't be had here: a small HTTP
 * server on 127.0.0.1 that answers GET /me?fields=token_for_business&access_token=T with the
 * app-scoped business token of that access token, kept in memory (the same for the same access
 * token, a new one for another). A request without an access token is refused with status 400.
 * When it starts it points https://graph.facebook.com at itself inside this JVM, so the SDK's
 * fixed graph URL stays as written and nothing reaches the internet.
 */
package com.facebook;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphServer {

    /** Fixed, since the JVM takes its URL handler factory once. */
    public static final int PORT = 18766;

    public static final String HOST = "graph.facebook.com";

    private static boolean routed;

    private final HttpServer http;

    private final Map<String, String> businessTokens = new HashMap<>();

    public GraphServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/me", this::handle);
    }

    public void start() throws IOException {
        routeGraphHostHere();
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** https for the graph host opens this server; other https hosts keep the JVM's own handler. */
    private static synchronized void routeGraphHostHere() throws IOException {
        if (routed) {
            return;
        }
        final URL plainHttps = new URL("https://" + HOST + "/");
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                return HOST.equals(url.getHost())
                        ? new URL("http://127.0.0.1:" + PORT + url.getFile()).openConnection()
                        : new URL(plainHttps, url.toExternalForm()).openConnection();
            }
        });
        routed = true;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String accessToken = null;
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("access_token=")) {
                accessToken = URLDecoder.decode(pair.substring("access_token=".length()), StandardCharsets.UTF_8);
            }
        }
        JSONObject answer = new JSONObject();
        int status = 200;
        try {
            if (accessToken == null || accessToken.isEmpty()) {
                status = 400;
                answer.put("error", new JSONObject().put("message", "An access token is required").put("type", "OAuthException"));
            } else {
                synchronized (this) {
                    String business = businessTokens.get(accessToken);
                    if (business == null) {
                        business = UUID.randomUUID().toString().replace("-", "");
                        businessTokens.put(accessToken, business);
                    }
                    answer.put("token_for_business", business);
                }
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
