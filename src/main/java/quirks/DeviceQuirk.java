/*
 * A known device quirk.
 */
package quirks;

public class DeviceQuirk {
}
