/*
 * Holds the state of one transaction and is passed between activities as a Serializable intent
 * extra. Transient fields are skipped by serialization, so a copy received through an intent has
 * them null.
 */
package com.brirara.android;

import java.io.Serializable;

import threeds.SdkConfig;
import ui.UiCustomization;

public final class TransactionContext implements Serializable {

    public String sdkTransactionId;

    public String transactionId;

    public String acsReferenceNumber;

    public String sdkReferenceNumber;

    public String acsTransactionId;

    public MessageVersion messageVersion;

    /**
     * Deadline in epoch milliseconds; ChallengeHandler.waitForForeground compares it with
     * System.currentTimeMillis.
     */
    public long timeoutAt;

    public int retryCount;

    public boolean challengeRequested;

    public Integer challengeWindowSize;

    public Integer partyUInfo;
    public Integer partyVInfo;

    public int timeoutMinutes;

    public DeviceInfo ephemeralKey;

    public SdkConfig sdkConfig;

    public UiCustomization uiCustomization;

    public transient ChallengeUiConfig callback;

    public transient ChallengeImageSet challengeSession;

    public transient ChallengeImageSet authSession;
}
