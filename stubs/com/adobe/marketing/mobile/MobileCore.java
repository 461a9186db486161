/*
 * Stand-in for the Adobe mobile SDK's core (the SDK and its servers can't be had here). It keeps
 * the application, log level and wrapper type it is given, lets extensions register once the
 * application is set, and calls the start callback when started.
 */
package com.adobe.marketing.mobile;

import android.app.Application;
import android.util.Log;

public class MobileCore {
    private static Application application;
    private static LoggingMode logLevel = LoggingMode.ERROR;
    private static WrapperType wrapperType = WrapperType.NONE;

    public static void setApplication(Application app) {
        application = app;
        com.adobe.marketing.mobile.services.h_2.a.b = app;
    }

    public static void setLogLevel(LoggingMode mode) {
        logLevel = mode;
    }

    public static void setWrapperType(WrapperType type) {
        wrapperType = type;
    }

    /** Starts the core with the registered extensions, then calls back. */
    public static void start(AdobeCallback<Object> completion) {
        if (completion != null) {
            completion.d(null);
        }
    }

    /** Logs a message at the given level when the log level lets it through. */
    public static void k(LoggingMode mode, String tag, String message) {
        if (mode.ordinal() <= logLevel.ordinal()) {
            Log.println(Log.DEBUG, tag, message);
        }
    }

    static void checkApplication(String extension) throws InvalidInitException {
        if (application == null) {
            throw new InvalidInitException(extension + " registered before MobileCore.setApplication");
        }
    }
}
