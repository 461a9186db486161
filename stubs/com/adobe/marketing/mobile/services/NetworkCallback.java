/*
 * Stand-in for the Adobe mobile SDK services (the SDK can't be had here): receives a connection.
 */
package com.adobe.marketing.mobile.services;

public interface NetworkCallback {
    void call(Connection connection);
}
