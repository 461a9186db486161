/*
 * A challenge that completed: the SDK transaction id and the final transaction status.
 */
package threeds;

public final class CompletionEvent {
    public final String sdkTransactionID;
    public final String transactionStatus;

    public CompletionEvent(String sdkTransactionID, String transactionStatus) {
        this.sdkTransactionID = sdkTransactionID;
        this.transactionStatus = transactionStatus;
    }
}
