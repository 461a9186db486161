/*
 * Stand-in for the Adobe mobile SDK services (the SDK can't be had here): a network request
 * (URL a, method b, body c, headers d, connect and read timeouts e and f in seconds).
 */
package com.adobe.marketing.mobile.services;

import java.util.Map;

public class e_2 {
    public String a;
    public Object b;
    public byte[] c;
    public Map d;
    public int e;
    public int f;
}
