/*
 * Stand-in for the payment gateway's REST server (it can't be had here), on 127.0.0.1. It holds
 * checkout sessions per merchant: the merchant's server creates one (POST
 * api/rest/version/{v}/merchant/{m}/session) and the app updates it (PUT .../session/{id}), its
 * payload merged into the session. The authentication operations on an order's transaction (PUT
 * .../order/{o}/transaction/{t}) answer with the directory server and protocol version
 * (INITIATE_AUTHENTICATION), then (AUTHENTICATE_PAYER) either a frictionless PROCEED or, when an
 * ACS stand-in is set, a challenge begun on that ACS with a challenge completion URL; the status
 * POSTed there gives the final recommendation. Unknown sessions and paths answer the gateway's
 * error shape.
 * The app reaches it through the setting "gateway.url" (see GatewayRegion).
 */
package gatewayserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class GatewayServer implements AutoCloseable {
    private final Gson gson = new Gson();
    private final Map<String, Map<String, Object>> sessions = new ConcurrentHashMap<>();
    private final HttpServer server;
    public volatile String lastUserAgent;
    public volatile acsserver.AcsServer acs;
    /**
     * Each initiation answers this one directory server id whatever the card, while the real
     * gateway reports the directory server of the card's scheme.
     */
    public volatile String directoryServerId = "A000000004";

    public GatewayServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/rest/", this::handle);
        server.createContext("/challengeComplete/", this::handleChallengeComplete);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public Map<String, Object> session(String merchantId, String sessionId) {
        return sessions.get(merchantId + "/" + sessionId);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        lastUserAgent = exchange.getRequestHeaders().getFirst("User-Agent");
        String[] path = exchange.getRequestURI().getPath().substring("/api/rest/".length()).split("/");
        String method = exchange.getRequestMethod();
        Map<String, Object> body;
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            body = gson.fromJson(reader, Map.class);
        }
        boolean sessionPath = path.length >= 5 && path[0].equals("version") && path[2].equals("merchant") && path[4].equals("session");
        // A session is created for any merchant id and no credentials are read, while the real
        // gateway requires the merchant's API credentials to create one.
        if (sessionPath && path.length == 5 && method.equals("POST")) {
            String id = "SESSION" + UUID.randomUUID().toString().replace("-", "");
            sessions.put(path[3] + "/" + id, body != null ? body : new LinkedHashMap<>());
            answer(exchange, 201, sessionReply(path[3], id, "NO_UPDATE", null));
        } else if (sessionPath && path.length == 6 && method.equals("PUT")) {
            Map<String, Object> session = session(path[3], path[5]);
            if (session == null) {
                answer(exchange, 404, error("Session not found: " + path[5]));
                return;
            }
            if (body != null) {
                merge(session, body);
            }
            answer(exchange, 200, sessionReply(path[3], path[5], "SUCCESS", session));
        } else if (path.length == 8 && path[4].equals("order") && path[6].equals("transaction") && method.equals("PUT") && body != null) {
            answer(exchange, 200, authentication(body));
        } else {
            answer(exchange, 404, error("Unknown request: " + method + " " + exchange.getRequestURI().getPath()));
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> authentication(Map<String, Object> body) throws IOException {
        Map<String, Object> threeDS2 = new LinkedHashMap<>();
        Map<String, Object> authentication = new LinkedHashMap<>();
        authentication.put("3ds2", threeDS2);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("authentication", authentication);
        reply.put("result", "SUCCESS");
        if ("INITIATE_AUTHENTICATION".equals(body.get("apiOperation"))) {
            threeDS2.put("directoryServerId", directoryServerId);
            // The protocol version is fixed here, while the real gateway answers the version that
            // the card's issuer supports.
            threeDS2.put("protocolVersion", "2.2.0");
            return reply;
        }
        reply.put("response", recommendation("Y"));
        if (acs == null) {
            threeDS2.put("transactionStatus", "Y");
            return reply;
        }
        Map<String, Object> sdk = (Map<String, Object>) ((Map<String, Object>) body.get("authentication")).get("sdk");
        String acsTransactionId = UUID.randomUUID().toString();
        String serverTransactionId = UUID.randomUUID().toString();
        try {
            threeDS2.put("acsSignedContent", acs.beginTransaction(acsTransactionId, serverTransactionId, (String) sdk.get("ephemeralPublicKey")));
        } catch (Exception e) {
            throw new IOException(e);
        }
        threeDS2.put("transactionStatus", "C");
        threeDS2.put("threeDSServerTransactionId", serverTransactionId);
        threeDS2.put("acsTransactionId", acsTransactionId);
        threeDS2.put("acsRefNumber", "ACS-STAND-IN");
        authentication.put("challengeCompletionUrl", url() + "challengeComplete/" + acsTransactionId);
        return reply;
    }

    private void handleChallengeComplete(HttpExchange exchange) throws IOException {
        String status = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("response", recommendation(status));
        answer(exchange, 200, reply);
    }

    private static Map<String, Object> recommendation(String transactionStatus) {
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("gatewayRecommendation", "Y".equals(transactionStatus) ? "PROCEED" : "DO_NOT_PROCEED");
        return response;
    }

    @SuppressWarnings("unchecked")
    private static void merge(Map<String, Object> into, Map<String, Object> from) {
        for (Map.Entry<String, Object> entry : from.entrySet()) {
            Object old = into.get(entry.getKey());
            if (old instanceof Map && entry.getValue() instanceof Map) {
                merge((Map<String, Object>) old, (Map<String, Object>) entry.getValue());
            } else {
                into.put(entry.getKey(), entry.getValue());
            }
        }
    }

    private static Map<String, Object> sessionReply(String merchantId, String id, String status, Map<String, Object> content) {
        Map<String, Object> reply = new LinkedHashMap<>();
        if (content != null) {
            reply.putAll(content);
        }
        reply.put("merchant", merchantId);
        reply.put("result", "SUCCESS");
        Map<String, Object> session = new LinkedHashMap<>();
        session.put("id", id);
        session.put("updateStatus", status);
        reply.put("session", session);
        return reply;
    }

    private static Map<String, Object> error(String explanation) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("cause", "INVALID_REQUEST");
        error.put("explanation", explanation);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("error", error);
        reply.put("result", "ERROR");
        return reply;
    }

    private void answer(HttpExchange exchange, int code, Object reply) throws IOException {
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
