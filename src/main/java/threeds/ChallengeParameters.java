package threeds;

import java.io.Serializable;

/**
 * What the 3DS Server hands the app for a challenge: its ids, the ACS reference number and the
 * ACS signed content. It travels inside TransactionContext.
 */
public class ChallengeParameters implements Serializable {
    public String threeDSServerTransactionId;
    public String acsTransactionId;
    public String acsRefNumber;
    public String acsSignedContent;
    public String threeDSRequestorAppURL;
}
