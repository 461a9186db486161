/*
 * Told the results of the 3-D Secure SDK's background work: the device data collected, or its
 * failure, and a one-time code received by SMS.
 */
package com.brirara.android;

import java.util.List;

public interface SdkListener {
    void onInitSuccess(List list);

    void onInitError(Exception e);

    void onCodeReceived(String code);
}
