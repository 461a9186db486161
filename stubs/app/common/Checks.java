/*
 * Stand-in for Play services' Preconditions under the name the merged classes use
 * (checks.Checks).
 */
package app.common;

public class Checks extends checks.Checks {
}
