package com.evtavio.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the audio-ad SDK's ad server (an outside service). A loopback HTTP server
 * (127.0.0.1, the given port or a free one for 0) answering POST v2/sessions, GET v2/geos,
 * POST v2/adRequests, POST v2/ads/{id}/events (event types recorded in events) and
 * GET v2/ads/{id}/clickthrough/redirect-token, and serving each ad's clip at audio/{id}.wav (a one
 * second tone made here). A wrong x-api-key gets 401, an unreadable body 400, an unknown ad 404, and
 * with noFill set geos answers fill false and ad requests 204: the codes of the SDK's
 * ApiStatusCodes. Point the SDK at it with System.setProperty("evtavio.base.url", server.baseUrl()).
 */
public class AdServerStandIn {

    private static final int OK = 200, CREATED = 201, NO_FILL = 204, BAD_BODY = 400, BAD_KEY = 401, NOT_FOUND = 404;
    private static final int SAMPLE_RATE = 44100;
    private static final double CPM = 12.0;

    private final String apiKey;
    private final HttpServer server;
    private final Set<String> ads = ConcurrentHashMap.newKeySet();
    private final byte[] clip = toneWav(1000);

    public final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    public volatile boolean noFill;

    public AdServerStandIn(String apiKey, int port) throws IOException {
        this.apiKey = apiKey;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
        if (path.length == 2 && path[0].equals("audio") && ads.contains(path[1].replace(".wav", ""))) {
            send(exchange, OK, "audio/wav", clip);
            return;
        }
        if (!apiKey.equals(exchange.getRequestHeaders().getFirst("x-api-key"))) {
            sendJson(exchange, BAD_KEY, error("invalid api key"));
            return;
        }
        JsonObject body;
        try {
            body = exchange.getRequestMethod().equals("POST")
                    ? JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject()
                    : new JsonObject();
        } catch (RuntimeException e) {
            sendJson(exchange, BAD_BODY, error("unreadable body"));
            return;
        }
        String route = exchange.getRequestMethod() + " " + String.join("/", path).replaceFirst("^v2/ads/[^/]+/", "v2/ads/{id}/");
        String adId = path.length > 2 && path[1].equals("ads") ? path[2] : null;
        if (adId != null && !ads.contains(adId)) {
            sendJson(exchange, NOT_FOUND, error("ad not found"));
            return;
        }
        switch (route) {
            case "POST v2/sessions":
                if (!body.has("app")) {
                    sendJson(exchange, BAD_BODY, error("app missing"));
                    break;
                }
                JsonObject session = new JsonObject();
                session.addProperty("id", UUID.randomUUID().toString());
                sendJson(exchange, CREATED, session);
                break;
            case "GET v2/geos":
                JsonObject geos = new JsonObject();
                geos.addProperty("fill", !noFill);
                geos.addProperty("geo", Locale.getDefault().getCountry());
                geos.add("estimation", estimation());
                sendJson(exchange, OK, geos);
                break;
            case "POST v2/adRequests":
                if (!body.has("ad") || !body.getAsJsonObject("ad").has("placement")) {
                    sendJson(exchange, BAD_BODY, error("ad placement missing"));
                } else if (noFill) {
                    send(exchange, NO_FILL, "application/json", new byte[0]);
                } else {
                    String id = UUID.randomUUID().toString();
                    ads.add(id);
                    JsonObject ad = new JsonObject();
                    ad.addProperty("id", id);
                    ad.addProperty("expiry", Instant.now().plusSeconds(3600).toString());
                    ad.addProperty("duration", (clip.length - 44) / 2f / SAMPLE_RATE);
                    ad.addProperty("audio_clip", baseUrl() + "audio/" + id + ".wav");
                    ad.add("estimation", estimation());
                    JsonObject answer = new JsonObject();
                    answer.add("ad", ad);
                    sendJson(exchange, CREATED, answer);
                }
                break;
            case "POST v2/ads/{id}/events":
                if (!body.has("type")) {
                    sendJson(exchange, BAD_BODY, error("type missing"));
                    break;
                }
                events.add(body.get("type").getAsString());
                sendJson(exchange, OK, new JsonObject());
                break;
            case "GET v2/ads/{id}/clickthrough/redirect-token":
                JsonObject token = new JsonObject();
                token.addProperty("redirect_token", UUID.randomUUID().toString());
                sendJson(exchange, OK, token);
                break;
            default:
                sendJson(exchange, NOT_FOUND, error("no such endpoint"));
        }
    }

    private static JsonObject estimation() {
        JsonObject estimation = new JsonObject();
        estimation.addProperty("revenue", CPM / 1000);
        estimation.addProperty("cpm", CPM);
        estimation.addProperty("currency", "USD");
        return estimation;
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        return error;
    }

    private static void sendJson(HttpExchange exchange, int code, JsonObject json) throws IOException {
        send(exchange, code, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // 16-bit mono PCM WAV of a 440 Hz tone
    private static byte[] toneWav(int millis) {
        int samples = SAMPLE_RATE * millis / 1000;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        wav.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            wav.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / SAMPLE_RATE)));
        }
        return wav.array();
    }
}
