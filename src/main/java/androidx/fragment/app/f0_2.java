/*
 * The 3-D Secure SDK's runtime exception, for invalid input and failures of the SDK.
 */
package androidx.fragment.app;

public class f0_2 extends RuntimeException {
    public f0_2(String message) {
        super(message);
    }

    public f0_2(String message, Throwable cause) {
        super(message, cause);
    }
}
