/*
 * Common header fields of protocol messages, each tagged with wb.b_2 naming the JSON key read for
 * it.
 */
package com.brirara.android;

public abstract class BaseProtocolMessage {
    @wb.b_2("acsTransID")
    String acsTransID;
    @wb.b_2("threeDSServerTransID")
    String threeDSServerTransID;
    @wb.b_2("sdkTransID")
    String sdkTransID;
    @wb.b_2("messageType")
    String messageType;
    @wb.b_2("messageVersion")
    String messageVersion;
}
