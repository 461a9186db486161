/*
 * Stand-in for the Adobe mobile SDK's ExtensionErrorCallback: a callback that also hears errors.
 */
package com.adobe.marketing.mobile;

public interface ExtensionErrorCallback extends AdobeCallback {
    void notifyError(ExtensionError error);
}
