/*
 * What a component factory builds its component from.
 */
package components;

public class ComponentSource {
}
