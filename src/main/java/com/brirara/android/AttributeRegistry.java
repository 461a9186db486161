package com.brirara.android;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class AttributeRegistry {
    public static final ConscryptAndroidPlatform logger;

    public final HashMap attributes;

    static {
        ConscryptAndroidPlatform log = new ConscryptAndroidPlatform(0);
        log.tag = AttributeRegistry.class.getSimpleName();
        logger = log;
    }

    public AttributeRegistry(Context context) {
        try {
            // refresh the device location
            if (LocationTracker.instance == null) {
                LocationTracker.instance = new LocationTracker();
            }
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
                logger.logDebug("putting an attr: " + ann.inclusion());
                attributes.put(ann.inclusion(), new MethodBinding(ann.inclusion(), ann, m));
                logger.logDebug("done putting");
            }
        }

        logger.logDebug("exiting initializeAttributes, got attributes:" + attributes.size());
        this.attributes = attributes;
    }

    public final ArrayList collectAttributes(Context context) {
        ArrayList ret = new ArrayList<>();
        Iterator iterator = this.attributes.entrySet().iterator();

        // fails on the first registered attribute
        if (iterator.hasNext()) {
            ((MethodBinding) ((Map.Entry) iterator.next()).getValue()).getClass();
            throw null;
        }

        return ret;
    }
}
