/*
 * Stand-in for the Adobe mobile SDK services (the SDK can't be had here): the service provider;
 * b holds the app context once the app has set it.
 */
package com.adobe.marketing.mobile.services;

public class h_2 {
    public static final h_2 a = new h_2();
    public Object b;
}
