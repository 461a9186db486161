/*
 * Stand-in for a Play services measurement flag group: a is its flag, whose b gives its value,
 * the flag's default as no flag service is here.
 */
package com.google.android.gms.internal.measurement;

public final class ClientFlagGroupImpl implements ClientFlagGroup {
    public static final Flag a = new Flag("measurement.client.flag", Boolean.FALSE);

    public static final class Flag {
        public final String name;
        public final Object defaultValue;

        public Flag(String name, Object defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }

        public Object b() {
            return defaultValue;
        }
    }
}
