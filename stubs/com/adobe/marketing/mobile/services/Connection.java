/*
 * Stand-in for the Adobe mobile SDK services (the SDK can't be had here): an open connection.
 */
package com.adobe.marketing.mobile.services;

public interface Connection {
    void close();
}
