/*
 * Builds the ad server URL for a request. It is either the domain, the customer ID and /hserver
 * followed by tag segments, or a caller-supplied URL with tags appended. The scheme-and-host base
 * is kept separately.
 */
package com.ralnoro.ia.android.sdk;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public class AdRequest {

    /**
     * Shared defaults read by the tags-only constructor. domain must be set before that
     * constructor runs, because startsWith is called on it.
     */
    public static String customerId;
    public static String domain;

    private String baseURL;
    private String requestURL;

    public AdRequest(Map<String, String> tags) {
        this(domain, customerId, tags);
    }

    /**
     * Each entry becomes /key=value, or /key alone when the value is null, in the map's iteration
     * order, and a null map adds nothing. For example, {sz=300x250, k=null} appends /sz=300x250/k.
     */
    private void addTagsToBaseURL(StringBuilder url, Map<String, String> tags) {
        if (tags != null) {
            for (Map.Entry<String, String> pair : tags.entrySet()) {
                url.append("/");
                url.append(pair.getKey());
                if (pair.getValue() != null) {
                    url.append("=");
                    url.append(pair.getValue());
                }
            }
        }
    }

    @Deprecated
    public AdRequest(String domain, String customerID, Map<String, String> tags) {
        StringBuilder url = new StringBuilder();
        if (!domain.startsWith("http://") && !domain.startsWith("https://")) {
            url.append("http://");
            url.append(domain);
        } else {
            url.append(domain);
        }
        baseURL = url.toString();
        url.append("/");
        url.append(customerID);
        url.append("/hserver");
        addTagsToBaseURL(url, tags);
        requestURL = url.toString();
    }

    public AdRequest(String url) throws MalformedURLException {
        this(url, null);
    }

    public AdRequest(String url, Map<String, String> tags) throws MalformedURLException {
        // The URL is built only to check it and to read its protocol and host; any port or path is
        // left out of baseURL.
        URL testURL = new URL(url);
        baseURL = testURL.getProtocol() + "://" + testURL.getHost();

        StringBuilder requestBuilder = new StringBuilder();
        requestBuilder.append(url);
        addTagsToBaseURL(requestBuilder, tags);

        requestURL = requestBuilder.toString();
    }

    public String baseURL() {
        return baseURL;
    }

    public String toString() {
        return requestURL;
    }

}
