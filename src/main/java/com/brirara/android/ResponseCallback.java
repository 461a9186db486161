/*
 * Empty interface. CReqSendTask holds its listener as this type and casts it to concrete classes
 * before calling it.
 */
package com.brirara.android;

public interface ResponseCallback {
}
