/*
 * Stand-in for the datatransport Dagger Provider.
 */
package app.inject;

public interface InstanceSource {
    Object get();
}
