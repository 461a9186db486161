/*
 * Gives each reason for a missing value a fixed code, RE01 to RE04, which getCode returns.
 */
package com.brirara.android;

public enum NoValueReason {
        MARKET_OR_REGIONAL_RESTRICTION("RE01"),
        NOT_SUPPORTED_BY_PLATFORM_VERSION("RE02"),
        PERMISSION_NOT_GRANTED("RE03"),
        VALUE_IS_NULL_OR_BLANK("RE04");

        /**
         * Set once by the constructor and read only through getCode.
         */
        private String code;

        NoValueReason(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }
