/*
 * Decides once, when the class loads, whether the app runs on an emulator by matching
 * android.os.Build fields against known emulator values. The result stays fixed in isEmulator for
 * the life of the process.
 */
package com.brirara.android;

import android.os.Build;

public abstract class EmulatorDetector {

    public static final boolean isEmulator;

    static {
        String PRODUCT = Build.PRODUCT;
        // The first match makes the result true and the remaining checks are skipped; every field
        // uses exact, case-sensitive equality except FINGERPRINT, which is matched by substring.
        boolean emulator = PRODUCT.equals("sdk")
                || PRODUCT.equals("google_sdk")
                || PRODUCT.equals("sdk_x86")
                || PRODUCT.equals("vbox86p")
                || Build.MANUFACTURER.equals("unknown")
                || Build.MANUFACTURER.equals("Genymotion")
                || Build.BRAND.equals("generic")
                || Build.BRAND.equals("generic_x86")
                || Build.DEVICE.equals("generic")
                || Build.DEVICE.equals("generic_x86")
                || Build.DEVICE.equals("vbox86p")
                || Build.MODEL.equals("sdk")
                || Build.MODEL.equals("google_sdk")
                || Build.MODEL.equals("Android SDK built for x86")
                || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("vbox86")
                || Build.FINGERPRINT.contains("generic/sdk/generic")
                || Build.FINGERPRINT.contains("generic_x86/sdk_x86/generic_x86")
                || Build.FINGERPRINT.contains("generic/google_sdk/generic")
                || Build.FINGERPRINT.contains("generic/vbox86p/vbox86p")
                || Build.FINGERPRINT.contains("vsemu");
        isEmulator = emulator;
    }
}
