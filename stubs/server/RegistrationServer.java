// Replacement for the company's registration server, which can't be had: answers the app's
// form-encoded POST on /registration, keeps and prints each inquiry it accepts, and replies with
// JSON {"success":..., "message":...}. Start it alone with: java stubs/server/RegistrationServer.java 8080
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegistrationServer {

    public final List<Map<String, String>> inquiries = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;

    private RegistrationServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/registration", this::handle);
        server.start();
    }

    /** Starts on the port given, 0 for a free one, on 127.0.0.1. */
    public static RegistrationServer start(int port) throws IOException {
        return new RegistrationServer(port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, false, "Use POST");
            return;
        }
        Map<String, String> fields = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String problem = check(fields);
        if (problem != null) {
            reply(exchange, 200, false, problem);
            return;
        }
        inquiries.add(fields);
        System.out.println("Inquiry received: " + fields);
        reply(exchange, 200, true, "Inquiry received");
    }

    private static String check(Map<String, String> fields) {
        if (blank(fields.get("input_full_name"))) {
            return "Full name is required";
        }
        String mobile = fields.get("input_mobile_number");
        if (blank(mobile)) {
            return "Mobile number is required";
        }
        if (!mobile.trim().chars().allMatch(Character::isDigit)) {
            return "Mobile number must be digits only";
        }
        if (blank(fields.get("input_city"))) {
            return "City is required";
        }
        if (blank(fields.get("input_service"))) {
            return "Service is required";
        }
        return null;
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static Map<String, String> parse(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static void reply(HttpExchange exchange, int status, boolean success, String message) throws IOException {
        String json = "{\"success\":" + success + ",\"message\":\"" + message + "\"}";
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        RegistrationServer started = start(port);
        System.out.println("Registration server on http://127.0.0.1:" + started.getPort() + "/registration");
    }
}
