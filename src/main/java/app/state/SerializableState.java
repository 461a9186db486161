/*
 * Serializable holder of a nullable Integer revision and a raw, mutable HashMap of button customizations keyed by button type.
 */
package app.state;

import java.io.Serializable;
import java.util.HashMap;

public final class SerializableState implements Serializable {
    public Integer revision;
    public final HashMap buttonCustomizations = new HashMap();
}
