package authparams;

/**
 * What the app sends its 3DS Server for the authentication request (AReq): the SDK transaction id,
 * the encrypted device data, the SDK's ephemeral public key (JWK), the SDK app id and the message
 * version. The reference number is the one the SDK's key derivation uses.
 */
public class AuthenticationRequestParameters {
    private final String sdkTransactionID;
    private final String deviceData;
    private final String sdkEphemeralPublicKey;
    private final String sdkAppID;
    private final String messageVersion;

    public AuthenticationRequestParameters(String sdkTransactionID, String deviceData, String sdkEphemeralPublicKey, String sdkAppID, String messageVersion) {
        this.sdkTransactionID = sdkTransactionID;
        this.deviceData = deviceData;
        this.sdkEphemeralPublicKey = sdkEphemeralPublicKey;
        this.sdkAppID = sdkAppID;
        this.messageVersion = messageVersion;
    }

    public String getSDKTransactionID() {
        return sdkTransactionID;
    }

    public String getDeviceData() {
        return deviceData;
    }

    public String getSDKEphemeralPublicKey() {
        return sdkEphemeralPublicKey;
    }

    public String getSDKAppID() {
        return sdkAppID;
    }

    public String getMessageVersion() {
        return messageVersion;
    }

    public String getSDKReferenceNumber() {
        return "3DS_LOA_SDK_MSIG_020200_00462";
    }
}
