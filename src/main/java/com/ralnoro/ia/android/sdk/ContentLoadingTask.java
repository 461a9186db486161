/*
 * Downloads a page over HTTP on whatever thread runs it, prepares it for the MRAID web view and
 * hands it to the listener. run reads the body as UTF-8 in chunks, collects any I/O failure as an
 * error message, and then calls onPostExecute on the same thread. onPostExecute injects a script
 * that, once the page has loaded, sends document.body.innerHTML to
 * window.SASIA_MRAID.receiveInnerHTML. cancel only sets a flag that is checked between chunks.
 */
package com.ralnoro.ia.android.sdk;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

public class ContentLoadingTask implements Runnable {

    public interface ContentLoadingListener {
        void loadComplete(String pageContent, String error);
    }

    /**
     * pageContent starts empty, so a failed request reaches the listener as an empty string
     * together with the error message.
     */
    public class Result {
        String pageContent = "";
        String errorMessage;
    }

    private String url;
    private String userAgent;
    private ContentLoadingListener callback;
    private boolean cancel = false;


    public ContentLoadingTask(String url, String userAgent, ContentLoadingListener callback) {
        this.url = url;
        this.userAgent = userAgent;
        this.callback = callback;
    }

    public void onPostExecute(Result result) {
        String innerHTML = result.pageContent;
        // Empty or null content is passed on unchanged, together with any error.
        if (innerHTML == null || innerHTML.isEmpty()) {
            callback.loadComplete(innerHTML, result.errorMessage);
        } else {
            int headTagIndex = innerHTML.indexOf("<head");
            // Where the script goes depends on the markup. With no <head and no <body, the content
            // is wrapped in a new head and a margin-free body. With <body but no <head, a head is
            // inserted just before <body. With <head, the script is placed right after that tag's
            // closing >.
            if (headTagIndex < 0) {
                int bodyTagIndex = innerHTML.indexOf("<body");
                if (bodyTagIndex < 0) {
                    innerHTML = "<head>\n" +
                            "<script type=\"text/javascript\">\n" +
                            "window.addEventListener(\"load\",function() {\n" +
                            "window.SASIA_MRAID.receiveInnerHTML(document.body.innerHTML);\n" +
                            "},false);\n" +
                            "</script>\n" +
                            "</head>\n" +
                            "<body style=\"margin: 0; padding: 0;\">\n" +
                            innerHTML +
                            "</body>\n";
                } else {
                    innerHTML = innerHTML.substring(0, bodyTagIndex) +
                            "<head>\n" +
                            "<script type=\"text/javascript\">\n" +
                            "window.addEventListener(\"load\",function() {\n" +
                            "window.SASIA_MRAID.receiveInnerHTML(document.body.innerHTML);\n" +
                            "},false);\n" +
                            "</script>\n" +
                            "</head>\n" +
                            innerHTML.substring(bodyTagIndex);
                }
            } else {
                int headTagEndIndex = innerHTML.indexOf(">", headTagIndex);
                // If no > follows <head, the content is passed on unmodified.
                if (headTagEndIndex >= 0) {
                    innerHTML = innerHTML.substring(0, headTagEndIndex + 1) +
                            "\n<script type=\"text/javascript\">\n" +
                            "window.addEventListener(\"load\",function() {\n" +
                            "window.SASIA_MRAID.receiveInnerHTML(document.body.innerHTML);\n" +
                            "},false);\n" +
                            "</script>\n" +
                            innerHTML.substring(headTagEndIndex + 1);
                }
            }
            callback.loadComplete(innerHTML, result.errorMessage);
        }
    }

    public void run() {
        Result result = new Result();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestProperty("User-Agent", userAgent);
            try {
                StringBuilder contentBuilder = new StringBuilder();
                // Content is read 10000 characters at a time. read returns -1 at the end of the
                // stream, which ends the loop.
                final int CHUNK_SIZE = 10000;
                char[] buffer = new char[CHUNK_SIZE];
                // The response is decoded as UTF-8 whatever charset the server declares.
                Reader in = new InputStreamReader(connection.getInputStream(), "UTF-8");
                try {
                    for (; ; ) {
                        // A cancelled load still reports what was read so far
                        if (cancel) break;
                        int rsz = in.read(buffer, 0, buffer.length);
                        if (rsz < 0) {
                            break;
                        }
                        contentBuilder.append(buffer, 0, rsz);
                    }
                } finally {
                    in.close();
                }
                result.pageContent = contentBuilder.toString();
            } catch (IOException e) {
                result.errorMessage = e.toString();
            }
        } catch (IOException e) {
            result.errorMessage = e.toString();
        } catch (ArrayIndexOutOfBoundsException e) {
            result.errorMessage = e.toString();
        } finally {
            // The connection is released after both successful reads and caught errors, before the
            // listener is called.
            if (connection != null) {
                connection.disconnect();
            }
        }
        onPostExecute(result);
    }

    public void cancel() {
        cancel = true;
    }
}
