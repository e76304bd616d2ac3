package com.calsaza.popxpromosdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

/**
 * Stands in for the cross-promotion SDK's promotion server (an outside service). A loopback HTTP
 * server (127.0.0.1, free port) serving GET /promotions (a JSON array holding one promoted app,
 * with the fields of XPromoObject), GET /icon.png (the icon both its image URLs point to) and
 * GET /track?source=&destination=&event= (tracking pings, recorded in pings). Point XPromo at it
 * with System.setProperty("xpromo.base.url", server.baseURL()) before XPromo.initialise.
 */
public class PromoServerStandIn {

    public static final String PROMOTED_APP_ID = "com.example.promotedapp";
    public static final int REWARD_VALUE = 100;

    private static final byte[] ICON = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP438AAAAQBAYDFKhhdAAAAAElFTkSuQmCC");

    public final List<String> pings = Collections.synchronizedList(new ArrayList<String>());
    private final HttpServer server;

    public PromoServerStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/promotions", exchange -> send(exchange, "application/json", promotionJson().getBytes(StandardCharsets.UTF_8)));
        server.createContext("/icon.png", exchange -> send(exchange, "image/png", ICON));
        server.createContext("/track", exchange -> {
            pings.add(exchange.getRequestURI().getQuery());
            send(exchange, "text/plain", "OK".getBytes(StandardCharsets.UTF_8));
        });
        server.start();
    }

    public String baseURL() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private String promotionJson() {
        return "[{\"destinationAppID\":\"" + PROMOTED_APP_ID + "\","
                + "\"destinationAppName\":\"Promoted App\","
                + "\"destinationAppURL\":\"market://details?id=" + PROMOTED_APP_ID + "\","
                + "\"destinationAppIconURL\":\"" + baseURL() + "/icon.png\","
                + "\"rewardName\":\"coins\","
                + "\"rewardValue\":" + REWARD_VALUE + ","
                + "\"rewardText\":\"Install and open to earn coins\","
                + "\"rewardIconURL\":\"" + baseURL() + "/icon.png\","
                + "\"getBackoffSeconds\":86400,"
                + "\"laterBackoffSeconds\":3600,"
                + "\"showPopup\":true}]";
    }

    private static void send(HttpExchange exchange, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
