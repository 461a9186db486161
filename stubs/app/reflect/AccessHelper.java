/*
 * Stand-in for Gson's ReflectionAccessor: opens up a constructor, method or field for reflective
 * use.
 */
package app.reflect;

import java.lang.reflect.AccessibleObject;

public class AccessHelper {
    public static final AccessHelper INSTANCE = new AccessHelper();

    public void makeAccessible(AccessibleObject object) {
        object.setAccessible(true);
    }
}
