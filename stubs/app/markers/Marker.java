/*
 * Stand-in for the shaded protobuf's private-constructor marker.
 */
package app.markers;

public class Marker {
}
