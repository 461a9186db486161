/*
 * Stand-in for the Adobe mobile SDK services (the SDK can't be had here): a network request
 * (URL, method, body, headers, and connect and read timeouts in seconds).
 */
package com.adobe.marketing.mobile.services;

import java.util.Map;

public class NetworkRequest {
    public String url;
    public Object method;
    public byte[] body;
    public Map headers;
    public int connectTimeout;
    public int readTimeout;
}
