/*
 * Builds a registry of device-data readers and turns them into a list of values or no-value
 * reasons. The constructor first refreshes the shared LocationTracker instance. It then scans
 * DeviceInfo's declared methods by reflection and keeps each method carrying a FieldAttribute in a
 * map keyed by its code. collectAttributes walks that map, checks each reader's SDK range and
 * permission, invokes it statically with the Context, and stores the outcome on the binding before
 * returning the bindings.
 */
package com.brirara.android;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class AttributeRegistry {
    public static final ConscryptAndroidPlatform logger;

    /**
     * Maps each FieldAttribute code to its MethodBinding; if two methods share a code, the one
     * reflected later replaces the earlier one, and getDeclaredMethods has no fixed order.
     */
    public final HashMap attributes;

    static {
        ConscryptAndroidPlatform log = new ConscryptAndroidPlatform(0);
        log.packageName = AttributeRegistry.class.getSimpleName();
        logger = log;
    }

    public AttributeRegistry(Context context) {
        try {
            // refresh the device location
            if (LocationTracker.instance == null) {
                LocationTracker.instance = new LocationTracker();
            }
            // A failure here is only logged, so the registry is still built without a fresh
            // location.
            LocationTracker.instance.updateLocation(context);
        } catch (Exception e) {
            logger.logError("Can't update location", e);
        }

        logger.logDebug("Entered initializeAttributes...");
        HashMap attributes = new HashMap<>();
        logger.logDebug("Found class: " + DeviceInfo.class.getSimpleName());
        Method[] methods = DeviceInfo.class.getDeclaredMethods();
        logger.logDebug("Methods: " + methods.length);

        for(Method m: methods) {
            logger.logDebug("getting annotation for method: " + m.getName());
            FieldAttribute ann = m.getAnnotation(FieldAttribute.class);
            logger.logDebug("ann=" + ann);
            if (ann != null) {
                logger.logDebug("putting an attr: " + ann.code());
                attributes.put(ann.code(), new MethodBinding(ann.code(), ann, m));
                logger.logDebug("done putting");
            }
        }

        logger.logDebug("exiting initializeAttributes, got attributes:" + attributes.size());
        this.attributes = attributes;
    }

    public final ArrayList collectAttributes(Context context) {
        ArrayList ret = new ArrayList<>();
        Iterator iterator = this.attributes.entrySet().iterator();

        // each reader gives its value, or the reason it has none; a reader that throws has none
        while (iterator.hasNext()) {
            // The handler is written onto the binding held in the map, so each call replaces the
            // previous call's results, and the returned list holds those same objects in HashMap
            // iteration order.
            MethodBinding entry = (MethodBinding) ((Map.Entry) iterator.next()).getValue();
            FieldAttribute ann = entry.method.getAnnotation(FieldAttribute.class);
            // Both SDK bounds are inclusive: with minSdk 23 and maxSdk 28, levels 23 to 28 are
            // read, while 22 or 29 get NOT_SUPPORTED_BY_PLATFORM_VERSION without the reader being
            // called.
            if (Build.VERSION.SDK_INT < ann.minSdk() || Build.VERSION.SDK_INT > ann.maxSdk()) {
                entry.handler = new SmsRetriever(NoValueReason.NOT_SUPPORTED_BY_PLATFORM_VERSION);
            } else if (!"NP".equals(ann.permissions()) && context.checkSelfPermission(ann.permissions()) != PackageManager.PERMISSION_GRANTED) {
                // Reached when permissions is not "NP" and the named permission is not granted;
                // "NP" skips the permission check entirely.
                entry.handler = new SmsRetriever(NoValueReason.PERMISSION_NOT_GRANTED);
            } else {
                Object value;
                try {
                    entry.method.setAccessible(true);
                    // The null receiver requires the reader to be a static method taking just the
                    // Context; any failure, including one thrown inside the reader, leaves value
                    // null and so yields VALUE_IS_NULL_OR_BLANK.
                    value = entry.method.invoke(null, context);
                } catch (Exception e) {
                    logger.logError("Can't read " + entry.name, e);
                    value = null;
                }
                if (value instanceof Boolean) {
                    // Booleans become "1" or "0", so false still counts as a value rather than
                    // blank.
                    value = (Boolean) value ? "1" : "0";
                }
                if (value == null || String.valueOf(value).trim().isEmpty()) {
                    entry.handler = new SmsRetriever(NoValueReason.VALUE_IS_NULL_OR_BLANK);
                } else {
                    entry.handler = new SmsRetriever(String.valueOf(value));
                }
            }
            ret.add(entry);
        }

        return ret;
    }
}
