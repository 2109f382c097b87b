/*
 * Stand-in for the game server (a host this project lacks), on the JDK's com.sun.net.httpserver.
 * It listens on 127.0.0.1 at the port of serverUrl in src/main/assets/config.properties and answers
 * POST /login, /pay and /role with {"a":1,"c":{...}} or {"a":0,"b":"message"}.
 * Start it by hand from the project root with: java stubs/game-server/gameserver/GameServer.java
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class GameServer {
    public final Map<String, String> users = new ConcurrentHashMap<>();
    public final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();
    public final Map<String, Map<String, String>> roles = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(10000);
    private final HttpServer server;

    public GameServer() throws IOException {
        Properties settings = new Properties();
        try (InputStream in = new FileInputStream("src/main/assets/config.properties")) {
            settings.load(in);
        }
        int port = URI.create(settings.getProperty("serverUrl")).getPort();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/login", ex -> reply(ex, login(form(ex))));
        server.createContext("/pay", ex -> reply(ex, pay(form(ex))));
        server.createContext("/role", ex -> reply(ex, role(form(ex))));
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private String login(Map<String, String> f) {
        String user = f.getOrDefault("loginUser", "").trim();
        if (user.isEmpty()) {
            return refuse("用户名为空");
        }
        String id = users.computeIfAbsent(user, u -> String.valueOf(nextId.incrementAndGet()));
        return "{\"a\":1,\"c\":{\"userid\":\"" + id + "\",\"token\":\"" + UUID.randomUUID() + "\"}}";
    }

    private String pay(Map<String, String> f) {
        double amount;
        try {
            amount = Double.parseDouble(f.get("amount"));
        } catch (NumberFormatException | NullPointerException e) {
            amount = 0;
        }
        if (!(amount > 0)) {
            return refuse("金额无效");
        }
        String orderid = "O" + nextId.incrementAndGet();
        orders.put(orderid, f);
        return "{\"a\":1,\"c\":{\"orderid\":\"" + orderid + "\"}}";
    }

    private String role(Map<String, String> f) {
        roles.put(String.valueOf(f.get("roleId")), f);
        return "{\"a\":1,\"c\":{}}";
    }

    private static String refuse(String message) {
        return "{\"a\":0,\"b\":\"" + message + "\"}";
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> f = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                f.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return f;
    }

    private static void reply(HttpExchange ex, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        new GameServer();
        System.out.println("game server stand-in listening; Ctrl-C stops it");
    }
}
