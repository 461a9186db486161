/*
 * Stand-in for the Adobe Experience Platform mobile SDK (can't be had here): a callback that
 * receives one value.
 */
package com.adobe.marketing.mobile;

public interface AdobeCallback<T> {
    void d(T value);
}
