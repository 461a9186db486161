/*
 * Stand-in for Play services' SMS Retriever API descriptor, which a client is built for.
 */
package otpapi;

public final class OtpApi {
    public static final OtpApi API = new OtpApi();

    private OtpApi() {
    }
}
