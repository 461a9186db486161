/*
 * Stand-in for the Adobe mobile SDK's Signal extension: registering it checks that the core is set up.
 */
package com.adobe.marketing.mobile;

public class Signal {
    public static void registerExtension() throws InvalidInitException {
        MobileCore.checkApplication("Signal");
    }
}
