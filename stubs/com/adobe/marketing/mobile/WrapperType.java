/*
 * Stand-in for the Adobe mobile SDK's wrapper types (the cross-platform layer that hosts it).
 */
package com.adobe.marketing.mobile;

public enum WrapperType {
    NONE, FLUTTER
}
