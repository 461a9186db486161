/*
 * Stand-in for a Flutter plugin's initialisation arguments.
 */
package plugin;

import java.util.Map;

public class InitArguments {
    public final Map<String, Object> values;

    public InitArguments(Map<String, Object> values) {
        this.values = values;
    }
}
