/*
 * Stand-in for Google Play services' version constant: the minimum client version asked for.
 */
package gmsutil;

public final class PlayServicesVersion {
    public static final int MIN_VERSION = 12451000;
}
