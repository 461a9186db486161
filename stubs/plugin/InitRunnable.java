/*
 * Stand-in for a Flutter plugin that is initialised once with its arguments; LOCK keeps
 * initialisations apart.
 */
package plugin;

public class InitRunnable {
    public static final Object LOCK = new Object();
    public InitArguments arguments;

    public static void initialize(InitRunnable plugin, InitArguments arguments) {
        if (plugin.arguments == null) {
            plugin.arguments = arguments;
        }
    }
}
