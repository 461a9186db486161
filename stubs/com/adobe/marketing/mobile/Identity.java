/*
 * Stand-in for the Adobe mobile SDK's Identity extension: registering it checks that the core is set up.
 */
package com.adobe.marketing.mobile;

public class Identity {
    public static void registerExtension() throws InvalidInitException {
        MobileCore.checkApplication("Identity");
    }
}
