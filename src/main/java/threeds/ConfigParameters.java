package threeds;

import java.util.HashMap;
import java.util.Map;

/**
 * The configuration handed to ThreeDS2Service.initialize: named values in groups, and directory
 * servers added to the built-in ones (id to DirectoryServer).
 */
public class ConfigParameters {
    public final Map<String, DirectoryServer> customDirectoryServers = new HashMap<>();
    private final Map<String, Map<String, String>> groups = new HashMap<>();

    public void addParam(String group, String name, String value) {
        groups.computeIfAbsent(group, g -> new HashMap<>()).put(name, value);
    }

    public String getParamValue(String group, String name) {
        Map<String, String> values = groups.get(group);
        return values == null ? null : values.get(name);
    }

    /** Throws the SDK's invalid-input exception when the value is absent or empty. */
    public void require(String group, String name) {
        String value = getParamValue(group, name);
        if (value == null || value.isEmpty()) {
            throw new androidx.fragment.app.f0_2("Missing configuration parameter " + group + "/" + name);
        }
    }
}
