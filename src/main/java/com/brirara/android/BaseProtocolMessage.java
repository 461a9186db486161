/*
 * Common header fields of protocol messages, each tagged with SerializedName naming the JSON key read for
 * it.
 */
package com.brirara.android;

import com.google.gson.annotations.SerializedName;

public abstract class BaseProtocolMessage {
    @SerializedName("acsTransID")
    String acsTransID;
    @SerializedName("threeDSServerTransID")
    String threeDSServerTransID;
    @SerializedName("sdkTransID")
    String sdkTransID;
    @SerializedName("messageType")
    String messageType;
    @SerializedName("messageVersion")
    String messageVersion;
}
