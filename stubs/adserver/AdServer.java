/*
 * Stand-in for the ad server, which can't be had here: a small HTTP server on 127.0.0.1 (any free
 * port). It keeps the creatives booked on each spot and
 * - answers GET /redirect/{spot} with the URL of the spot's ad page (404 for an unknown spot);
 * - serves GET /ad/{spot}[/key=value...] as the page of the spot's next creative, in turn; a spot
 *   with no creative gets the default page, marked /FCID=0. Each creative's link carries its FCID
 *   and leads to /click/FCID={id}, which serves the landing page.
 * The tags that follow the spot in the page URL are kept in requestedTags, newest first.
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedDeque;

public class AdServer {

    /** One creative: its id, the task that booked it, and the text its link shows. */
    public static class Creative {
        final int id;
        final String taskId;
        final String text;

        public Creative(int id, String taskId, String text) {
            this.id = id;
            this.taskId = taskId;
            this.text = text;
        }
    }

    private final HttpServer server;
    private final Map<String, LinkedList<Creative>> spots = new HashMap<>();
    public final Deque<String> requestedTags = new ConcurrentLinkedDeque<>();

    public AdServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The server's address, such as http://127.0.0.1:40123. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Makes the spot known; creatives booked on it are served in turn. */
    public synchronized void addSpot(String spotId, Creative... creatives) {
        spots.computeIfAbsent(spotId, k -> new LinkedList<>()).addAll(List.of(creatives));
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
        String body = null;
        String type = "text/html";
        synchronized (this) {
            if (path.length >= 2 && path[0].equals("redirect") && spots.containsKey(path[1])) {
                body = url() + "/ad/" + path[1];
                type = "text/plain";
            } else if (path.length >= 2 && path[0].equals("ad") && spots.containsKey(path[1])) {
                List<String> tags = new ArrayList<>(List.of(path).subList(2, path.length));
                requestedTags.addFirst(String.join("/", tags));
                body = page(path[1], spots.get(path[1]));
            } else if (path.length >= 2 && path[0].equals("click")) {
                body = "<html><body><p>Landing page of " + path[1] + "</p></body></html>";
            }
        }
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String page(String spotId, LinkedList<Creative> creatives) {
        if (creatives.isEmpty()) {
            return "<html><body><div data-spot=\"" + spotId + "\"><!-- /FCID=0 --></div></body></html>";
        }
        Creative c = creatives.removeFirst();
        creatives.addLast(c);
        return "<html><head><title>" + spotId + "</title></head><body>"
                + "<div data-creativeid=\"" + c.id + "\" data-taskid=\"" + c.taskId + "\"><a href=\"" + url() + "/click/FCID=" + c.id + "\">" + c.text + "</a></div>"
                + "</body></html>";
    }
}
