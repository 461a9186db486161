/*
 * Lists the supported specification versions and derives from them a list and a comma-joined
 * string for callers. It also provides a lookup that tells whether a given version string is one
 * of them.
 */
package com.brirara.android;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

enum MessageVersion implements CodedValue {
    /**
     * EMV 3-D Secure specification version 2.2.0
     */
    V2_2_0("2.2.0"),
    /**
     * EMV 3-D Secure specification version 2.1.0
     */
    V2_1_0("2.1.0");

    private static final String DELIMITER = ",";

    private String stringRepresentation;

    @Override
    public String getValue() {
        return stringRepresentation;
    }

    MessageVersion(String stringRepresentation) {
        this.stringRepresentation = stringRepresentation;
    }

    /**
     * Follows the declaration order of values(), so 2.2.0 comes before 2.1.0; a new constant
     * appears here and in the joined string without other changes.
     */
    public static List<String> getSupportedVersions() {
        List<String> supportedVersions = new ArrayList<>();
        for (MessageVersion messageVersion : values()) {
            supportedVersions.add(messageVersion.stringRepresentation);
        }
        return supportedVersions;
    }

    /**
     * The delimiter goes only between items, so the two constants give 2.2.0,2.1.0 with no
     * trailing comma, and an empty list would give an empty string.
     */
    public static String getSupportedVersionsString() {
        StringBuilder supportedMessageProto = new StringBuilder();
        Iterator<String> iterator = getSupportedVersions().iterator();
        while (iterator.hasNext()) {
            supportedMessageProto.append(iterator.next());
            if (iterator.hasNext()) {
                supportedMessageProto.append(DELIMITER);
            }
        }
        return supportedMessageProto.toString();
    }

    /**
     * Only a non-null match from EnumLookup.findEnumByValue counts as supported.
     */
    public static boolean isSupported(String protocolVersion) {
        return EnumLookup.findEnumByValue(MessageVersion.class, protocolVersion) != null;
    }
}
