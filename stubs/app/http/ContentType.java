/*
 * Stand-in for OkHttp's MediaType: charset gives its charset parameter, or the fallback when
 * there is none.
 */
package app.http;

import java.nio.charset.Charset;

public class ContentType {
    public final String value;

    public ContentType(String value) {
        this.value = value;
    }

    public Charset charset(Charset fallback) {
        for (String part : value.split(";")) {
            String[] pair = part.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                try {
                    return Charset.forName(pair[1].replace("\"", ""));
                } catch (IllegalArgumentException e) {
                    return fallback;
                }
            }
        }
        return fallback;
    }
}
