/*
 * Stand-in for the Adobe mobile SDK's Lifecycle extension: registering it checks that the core is set up.
 */
package com.adobe.marketing.mobile;

public class Lifecycle {
    public static void registerExtension() throws InvalidInitException {
        MobileCore.checkApplication("Lifecycle");
    }
}
