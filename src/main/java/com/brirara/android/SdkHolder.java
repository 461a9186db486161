/*
 * Holds the SDK's single instance of its own.
 */
package com.brirara.android;

public final class SdkHolder {
    public static final SdkHolder instance = new SdkHolder();

    private SdkHolder() {
    }
}
