/*
 * The typing timings that a challenge screen captures for behavioural metrics.
 */
package com.brirara.android;

public final class BehavioralMetrics {
}
