/*
 * Stand-in for the collector's server (the midtier), which can't be had here: a small HTTP server
 * on 127.0.0.1 that answers the collector's calls under /{tenant}: GET status, POST events (kept
 * in the order received), POST push/register (kept tokens), POST identity/detach (kept device ids). setAvailable(false) makes it answer
 * status with 503, as a server that is down for the collector. It also serves the messages' graphics
 * under /graphics/. GET geofences?lat=&lng= answers the fences of geofences() within SEARCH_RADIUS_M
 * of the device, and an INDEX fence around the device of half that radius: while the device is in
 * it, every fence within INDEX_RADIUS_M of it is loaded.
 */
package collectorserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class CollectorServer {
    private final HttpServer server;
    private final List<Map<String, Object>> events = new CopyOnWriteArrayList<>();
    private final List<Map<String, String>> registrations = new CopyOnWriteArrayList<>();
    private final List<Map<String, String>> detached = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> graphics = new ConcurrentHashMap<>();
    private volatile boolean available = true;
    private final List<Map<String, Object>> geofences = new CopyOnWriteArrayList<>();
    static final double SEARCH_RADIUS_M = 5000;
    static final double INDEX_RADIUS_M = SEARCH_RADIUS_M / 2;

    public CollectorServer(String tenant) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/" + tenant + "/", this::handle);
        server.createContext("/graphics/", exchange -> {
            byte[] graphic = graphics.get(exchange.getRequestURI().getPath().substring("/graphics/".length()));
            exchange.sendResponseHeaders(graphic == null ? 404 : 200, graphic == null ? -1 : graphic.length);
            if (graphic != null) {
                exchange.getResponseBody().write(graphic);
            }
            exchange.close();
        });
        server.start();
    }

    /** The address to set as the collector's tag server. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Serves a graphic; returns its address. */
    public String putGraphic(String name, byte[] bytes) {
        graphics.put(name, bytes);
        return url() + "/graphics/" + name;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public List<Map<String, Object>> events() {
        return events;
    }

    public List<Map<String, String>> registrations() {
        return registrations;
    }

    public List<Map<String, String>> detached() {
        return detached;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 404;
        if (path.endsWith("/status")) {
            status = available ? 200 : 503;
        } else if (path.endsWith("/events") && "POST".equals(exchange.getRequestMethod())) {
            events.addAll(new Gson().<List<Map<String, Object>>>fromJson(body(exchange),
                    new TypeToken<List<Map<String, Object>>>() {}.getType()));
            status = 200;
        } else if (path.endsWith("/push/register") && "POST".equals(exchange.getRequestMethod())) {
            registrations.add(new Gson().<Map<String, String>>fromJson(body(exchange),
                    new TypeToken<Map<String, String>>() {}.getType()));
            status = 200;
        } else if (path.endsWith("/identity/detach") && "POST".equals(exchange.getRequestMethod())) {
            detached.add(new Gson().<Map<String, String>>fromJson(body(exchange),
                    new TypeToken<Map<String, String>>() {}.getType()));
            status = 200;
        } else if (path.endsWith("/geofences")) {
            byte[] json = geofencesNear(exchange.getRequestURI().getQuery()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, json.length);
            exchange.getResponseBody().write(json);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }

    private static InputStreamReader body(HttpExchange exchange) {
        return new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8);
    }

    /** The fences the server knows: maps of id, latitude, longitude, radius and beacons. */
    public List<Map<String, Object>> geofences() {
        return geofences;
    }

    private String geofencesNear(String query) {
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(kv[0], kv[1]);
        }
        double lat = Double.parseDouble(params.get("lat"));
        double lng = Double.parseDouble(params.get("lng"));
        List<Map<String, Object>> near = new ArrayList<>();
        for (Map<String, Object> fence : geofences) {
            if (distance(lat, lng, ((Number) fence.get("latitude")).doubleValue(), ((Number) fence.get("longitude")).doubleValue()) <= SEARCH_RADIUS_M) {
                near.add(fence);
            }
        }
        near.add(Map.of("id", "INDEX", "latitude", lat, "longitude", lng, "radius", INDEX_RADIUS_M));
        return new Gson().toJson(near);
    }

    /** Metres between two points on the earth (haversine). */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
