/*
 * Holds shared enum groupings and a reverse lookup from a coded value to its enum constant.
 */
package com.brirara.android;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class EnumLookup {

    public static final ArrayList finalTransactionStatuses = new ArrayList(Arrays.asList(TransactionStatus.AUTHENTICATED, TransactionStatus.NOT_AUTHENTICATED));
    public static final ArrayList errorMessageTypes = new ArrayList(Arrays.asList(MessageType.C_RES, MessageType.ERROR));

    /**
     * Scans constants in declaration order and returns the first whose getValue() equals value, or
     * null if none does; every constant must implement CodedValue.
     */
    public static Enum findEnumByValue(Class enumType, Object value) {
        for (Enum enumConstant : (Enum[]) enumType.getEnumConstants()) {
            if (((CodedValue) enumConstant).getValue().equals(value)) {
                return enumConstant;
            }
        }
        return null;
    }
}
