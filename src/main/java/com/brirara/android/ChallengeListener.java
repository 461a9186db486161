/*
 * Empty interface with no methods for implementers to provide.
 */
package com.brirara.android;

public interface ChallengeListener {
}
