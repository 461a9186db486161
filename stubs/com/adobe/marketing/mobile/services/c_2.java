/*
 * Stand-in for the Adobe mobile SDK services (the SDK can't be had here): an HTTPS connection
 * that sets the method (b), headers (e) and timeouts in ms (c, d), then sends the body (a).
 */
package com.adobe.marketing.mobile.services;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Map;

public class c_2 implements b_2 {
    private final HttpURLConnection connection;

    public c_2(URL url) throws IOException {
        connection = (HttpURLConnection) url.openConnection();
    }

    public boolean b(Object method) {
        try {
            connection.setRequestMethod(String.valueOf(method));
            connection.setDoOutput("POST".equals(String.valueOf(method)));
            return true;
        } catch (ProtocolException e) {
            return false;
        }
    }

    public void e(Map headers) {
        for (Object entry : headers.entrySet()) {
            Map.Entry header = (Map.Entry) entry;
            connection.setRequestProperty(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
        }
    }

    public void c(int timeout) {
        connection.setConnectTimeout(timeout);
    }

    public void d(int timeout) {
        connection.setReadTimeout(timeout);
    }

    public b_2 a(byte[] body) throws IOException {
        if (body != null && connection.getDoOutput()) {
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }
        connection.connect();
        return this;
    }

    @Override
    public void close() {
        connection.disconnect();
    }
}
