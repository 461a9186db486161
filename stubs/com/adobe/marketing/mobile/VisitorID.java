/*
 * Stand-in for the Adobe mobile SDK's VisitorID: authentication state (a), identifier (b),
 * origin (c) and type (d_3).
 */
package com.adobe.marketing.mobile;

public class VisitorID {
    public enum AuthenticationState {
        UNKNOWN, AUTHENTICATED, LOGGED_OUT
    }

    public AuthenticationState a;
    public String b;
    public String c;
    public String d_3;
}
