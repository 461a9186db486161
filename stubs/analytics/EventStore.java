/*
 * Stand-in for Play services measurement's interpreter scope: values registered under names.
 */
package analytics;

import java.util.HashMap;
import java.util.Map;

import com.google.android.gms.internal.measurement.n_2;

public class EventStore {
    public final Map values = new HashMap();

    public void register(String name, n_2 value) {
        values.put(name, value);
    }
}
