/*
 * Stand-in for the AR analytics service, whose address the code does not name: a small HTTP
 * server of its own that receives the events analytics.AnalyticsTask POSTs (JSON) to
 * http://localhost:<port>/events, prints each one and keeps them; a GET of /events lists them.
 * Any other path stands for a content's click-through address (StreamUtils.logEvent): each hit
 * is printed and kept too.
 */
package collector;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AnalyticsCollector {
    private final HttpServer server;
    /** Every event received, oldest first. */
    private final List<JSONObject> events = new ArrayList<>();
    /** Every click-through hit (path and query), oldest first. */
    private final List<String> hits = new ArrayList<>();

    public AnalyticsCollector(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/events", this::handle);
        server.createContext("/", this::hit);
    }

    public static void main(String[] args) throws IOException {
        AnalyticsCollector collector = new AnalyticsCollector(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        collector.start();
        System.out.println("AR analytics collector on " + collector.url());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/events";
    }

    public synchronized List<JSONObject> events() {
        return new ArrayList<>(events);
    }

    public synchronized List<String> hits() {
        return new ArrayList<>(hits);
    }

    private void hit(HttpExchange exchange) throws IOException {
        String hit = exchange.getRequestURI().toString();
        synchronized (this) {
            hits.add(hit);
        }
        System.out.println("click-through: " + hit);
        send(exchange, 200, "{\"error\":0}");
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String reply;
        if (exchange.getRequestMethod().equals("POST")) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            try {
                JSONObject event = new JSONObject(body);
                synchronized (this) {
                    events.add(event);
                }
                System.out.println("event: " + event);
                reply = "{\"error\":0}";
            } catch (JSONException e) {
                status = 400;
                reply = "{\"error\":1,\"message\":\"not JSON\"}";
            }
        } else {
            reply = new JSONArray(events()).toString();
        }
        send(exchange, status, reply);
    }

    private static void send(HttpExchange exchange, int status, String reply) throws IOException {
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
