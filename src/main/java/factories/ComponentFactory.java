/*
 * Builds a component from its source.
 */
package factories;

import components.ComponentSource;

public interface ComponentFactory {
    Object create(ComponentSource source);
}
