/*
 * Stand-in for the Adobe mobile SDK services (the SDK can't be had here): an HTTPS connection
 * that sets the method, headers and timeouts in ms, then sends the body on connect.
 */
package com.adobe.marketing.mobile.services;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Map;

public class HttpConnection implements Connection {
    private final HttpURLConnection connection;

    public HttpConnection(URL url) throws IOException {
        connection = (HttpURLConnection) url.openConnection();
    }

    public boolean setRequestMethod(Object method) {
        try {
            connection.setRequestMethod(String.valueOf(method));
            connection.setDoOutput("POST".equals(String.valueOf(method)));
            return true;
        } catch (ProtocolException e) {
            return false;
        }
    }

    public void setRequestProperties(Map headers) {
        for (Object entry : headers.entrySet()) {
            Map.Entry header = (Map.Entry) entry;
            connection.setRequestProperty(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
        }
    }

    public void setConnectTimeout(int timeout) {
        connection.setConnectTimeout(timeout);
    }

    public void setReadTimeout(int timeout) {
        connection.setReadTimeout(timeout);
    }

    public Connection connect(byte[] body) throws IOException {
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
