/*
 * Stand-in for flutter_local_notifications' permission request listener: j gets the outcome, m
 * hears that another request is already running.
 */
package com.dexterous.flutterlocalnotifications;

public interface PermissionRequestListener {
    void j(boolean granted);

    void m();
}
