/*
 * Stand-in for the Adobe mobile SDK's Analytics extension: registering it checks that the core is set up.
 */
package com.adobe.marketing.mobile;

public class Analytics {
    public static void registerExtension() throws InvalidInitException {
        MobileCore.checkApplication("Analytics");
    }
}
