/*
 * Stand-in for ML Kit's proto encoder builder: a and b the object and value encoders, c the
 * fallback encoder.
 */
package com.google.android.gms.internal.mlkit_vision_barcode;

import java.util.HashMap;
import java.util.Map;

public final class ProtoEncoderBuilder {
    public final Map a = new HashMap();
    public final Map b = new HashMap();
    public Object c;
}
