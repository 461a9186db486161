/*
 * Holds the state of one transaction and is passed between activities as a Serializable intent
 * extra. Transient fields are skipped by serialization, so a copy received through an intent has
 * them null.
 */
package com.brirara.android;

import java.io.Serializable;

import app.state.SerializableState;
import threeds.ChallengeParameters;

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

    public EncryptedPayload ephemeralKey;

    public ChallengeParameters sdkConfig;

    public SerializableState uiCustomization;

    public transient ChallengeConfig callback;

    public transient ChallengeImageSet challengeSession;

    public transient ChallengeImageSet authSession;
}
