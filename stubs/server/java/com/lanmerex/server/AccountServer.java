// Stand-in for the account server, JDK only, on localhost: /login checks a mobile and password
// against data/accounts.properties and answers that account's data/users/MOBILE.json, in which
// "${server}" stands for this server's address; /version.json and /images/ serve those files.
package com.lanmerex.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

public class AccountServer implements HttpHandler {
    private final File dir;
    private final String address;

    private AccountServer(File dir, int port) {
        this.dir = dir;
        this.address = "http://localhost:" + port + "/";
    }

    public static HttpServer start(File dir, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", new AccountServer(dir, port));
        server.start();
        return server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = new File(dir, path.substring(1));
        byte[] body;
        if (path.equals("/login")) {
            body = login(exchange.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8);
        } else if ((path.equals("/version.json") || path.startsWith("/images/")) && !path.contains("..") && file.isFile()) {
            body = Files.readAllBytes(file.toPath());
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String login(String rawQuery) throws IOException {
        Properties query = new Properties();
        for (String pair : String.valueOf(rawQuery).split("&")) {
            String[] parts = pair.split("=", 2);
            query.setProperty(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
        }
        Properties accounts = new Properties();
        try (FileReader reader = new FileReader(new File(dir, "accounts.properties"))) {
            accounts.load(reader);
        }
        String mobile = query.getProperty("mobile", "");
        String password = accounts.getProperty(mobile);
        if (password == null || !password.equals(query.getProperty("password"))) {
            return "{\"code\":1,\"message\":\"Wrong mobile or password\"}";
        }
        String user = new String(Files.readAllBytes(new File(dir, "users/" + mobile + ".json").toPath()), StandardCharsets.UTF_8);
        return "{\"code\":0,\"user\":" + user.replace("${server}", address) + "}";
    }

}
