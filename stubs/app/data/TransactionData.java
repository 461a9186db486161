/*
 * Stand-in for Gson's unsafe-allocator creator and the measurement interpreter's scope: it holds
 * four values whose meaning depends on the role. As an object creator for JSON parsing, first is
 * the class, second its full type and fourth the Allocator that makes the instance. As a rule
 * scope, first is the parent scope, second the declared values and third the names marked by the
 * caller.
 */
package app.data;

import java.util.HashMap;
import java.util.Map;

import app.common.Allocator;

public class TransactionData implements com.google.gson.internal.l_2 {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    public TransactionData createChild() {
        TransactionData child = new TransactionData();
        child.first = this;
        child.second = new HashMap();
        child.third = new HashMap();
        return child;
    }

    public void declare(String name, com.google.android.gms.internal.measurement.InterpreterValue value) {
        ((Map) second).put(name, value);
    }

    @Override
    public Object r() {
        try {
            return ((Allocator) fourth).allocate((Class) first);
        } catch (Exception e) {
            throw new RuntimeException("Unable to create instance of " + second, e);
        }
    }
}
