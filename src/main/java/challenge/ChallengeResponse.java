/*
 * A challenge response held by a fixed-size holder.
 */
package challenge;

public final class ChallengeResponse {
}
