/*
 * The 3-D Secure SDK's HTTP client: POSTs a body with headers, or GETs a URL, and gives back
 * the answer's body, content type and success. A read that times out throws
 * SocketTimeoutException.
 */
package http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import model.HttpResult;

public final class HttpClient {
    static final int TIMEOUT_MILLIS = 10000;

    public HttpResult post(String body, String url, Map<String, String> headers, boolean unused) throws IOException {
        HttpURLConnection connection = open(url);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // Headers go on before getOutputStream connects; once connected, setRequestProperty throws
        // IllegalStateException.
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        // Closing the stream ends the body before read asks for the response code.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return read(connection);
    }

    public HttpResult fetch(String url) throws IOException {
        // No method is set, so HttpURLConnection's default GET is sent.
        return read(open(url));
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connect and read each wait up to TIMEOUT_MILLIS, 10 seconds, before
        // SocketTimeoutException.
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        return connection;
    }

    private static HttpResult read(HttpURLConnection connection) throws IOException {
        try {
            int code = connection.getResponseCode();
            // Only 2xx counts as success; otherwise the error stream is read, and when it is null
            // the body is empty, so a 404 without a body gives zero bytes and successful false.
            boolean successful = code >= 200 && code < 300;
            InputStream in = successful ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    stream.transferTo(body);
                }
            }
            return new HttpResult(body.toByteArray(), connection.getContentType(), successful);
        } finally {
            // The body is copied out before this, and disconnect runs even when reading throws.
            connection.disconnect();
        }
    }
}
