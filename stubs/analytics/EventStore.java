/*
 * Stand-in for Play services measurement's interpreter scope: values registered under names.
 */
package analytics;

import java.util.HashMap;
import java.util.Map;

import com.google.android.gms.internal.measurement.InterpreterValue;

public class EventStore {
    public final Map values = new HashMap();

    public void register(String name, InterpreterValue value) {
        values.put(name, value);
    }
}
