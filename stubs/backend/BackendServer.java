/*
 * Stand-in for the app's backend (https://api.service.example/api/), which cannot be reached here:
 * a small HTTP server of its own that serves the seven endpoints of app.api.Endpoints with real
 * state. Users register, get a password "mailed" to an outbox that it prints and keeps, log in and
 * ask for a new password; posts, AR info, services and events come from data.json beside this file,
 * and the images they name are served from images/ (with the video of the launcher's sample AR reply).
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class BackendServer {
    private static final String PASSWORD_CHARS = "abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private final HttpServer server;
    private final Path folder;
    private final SecureRandom random = new SecureRandom();
    /** Registered users: email to {name, password}. */
    private final Map<String, JSONObject> users = new ConcurrentHashMap<>();
    /** Every mail sent, oldest first. */
    public final List<String> outbox = new ArrayList<>();

    public BackendServer(int port, Path folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::handleApi);
        server.createContext("/images/", this::handleImage);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer backend = new BackendServer(port, Paths.get("stubs", "backend"));
        backend.start();
        System.out.println("Backend replacement on http://localhost:" + backend.port() + "/api/");
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The last mail sent to this address, or null. */
    public synchronized String lastMailTo(String email) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i).startsWith("To: " + email + "\n")) {
                return outbox.get(i);
            }
        }
        return null;
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        String endpoint = exchange.getRequestURI().getPath().substring("/api/".length());
        String method = exchange.getRequestMethod();
        try {
            JSONObject reply;
            if ("POST".equals(method)) {
                JSONObject body = new JSONObject(read(exchange.getRequestBody()));
                switch (endpoint) {
                    case "register": reply = register(body.optString("name").trim(), body.optString("email").trim()); break;
                    case "login": reply = login(body.optString("email").trim(), body.optString("password")); break;
                    case "forgot-password": reply = forgotPassword(body.optString("email").trim()); break;
                    default: send(exchange, 404, "{}"); return;
                }
            } else {
                reply = "GET".equals(method) ? data(exchange).optJSONObject(endpoint) : null;
                if (reply == null) {
                    send(exchange, 404, "{}");
                    return;
                }
            }
            send(exchange, 200, reply.toString());
        } catch (JSONException e) {
            send(exchange, 400, "{}");
        }
    }

    private synchronized JSONObject register(String name, String email) throws JSONException {
        if (name.isEmpty() || email.isEmpty()) {
            return error("Faltan el nombre o el correo.");
        }
        if (users.containsKey(email.toLowerCase())) {
            return error("Ya existe una cuenta con ese correo.");
        }
        String password = newPassword();
        users.put(email.toLowerCase(), new JSONObject().put("name", name).put("password", password));
        mail(email, "Bienvenido, " + name + ". Tu contraseña es: " + password);
        return new JSONObject().put("error", 0).put("message", "Te hemos enviado tu contraseña por correo.");
    }

    private synchronized JSONObject login(String email, String password) throws JSONException {
        JSONObject user = users.get(email.toLowerCase());
        if (user == null || !user.getString("password").equals(password)) {
            return error("Correo o contraseña incorrectos.");
        }
        return new JSONObject().put("error", 0).put("email", email);
    }

    private synchronized JSONObject forgotPassword(String email) throws JSONException {
        JSONObject user = users.get(email.toLowerCase());
        if (user == null) {
            return error("No hay ninguna cuenta con ese correo.");
        }
        String password = newPassword();
        user.put("password", password);
        mail(email, "Tu nueva contraseña es: " + password);
        return new JSONObject().put("error", 0).put("message", "Te hemos enviado una nueva contraseña por correo.");
    }

    private static JSONObject error(String message) throws JSONException {
        return new JSONObject().put("error", 1).put("message", message);
    }

    private String newPassword() {
        StringBuilder password = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            password.append(PASSWORD_CHARS.charAt(random.nextInt(PASSWORD_CHARS.length())));
        }
        return password.toString();
    }

    private void mail(String email, String text) {
        String mail = "To: " + email + "\n" + text;
        outbox.add(mail);
        System.out.println("[outbox] " + mail.replace('\n', ' '));
    }

    /**
     * The data file, read on each request so that an edit shows without a restart; its image
     * paths, relative to this server, become whole addresses.
     */
    private JSONObject data(HttpExchange exchange) throws IOException, JSONException {
        String text = new String(Files.readAllBytes(folder.resolve("data.json")), StandardCharsets.UTF_8);
        String host = exchange.getRequestHeaders().getFirst("Host");
        return new JSONObject(text.replace("\"/images/", "\"http://" + host + "/images/"));
    }

    private void handleImage(HttpExchange exchange) throws IOException {
        String name = Paths.get(exchange.getRequestURI().getPath()).getFileName().toString();
        Path file = folder.resolve("images").resolve(name);
        if (!Files.isRegularFile(file)) {
            send(exchange, 404, "");
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".mp4") ? "video/mp4" : "image/png");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
