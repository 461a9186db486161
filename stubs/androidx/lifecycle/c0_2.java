/*
 * Stand-in for AndroidX's MutableLiveData: holds the last value posted through i.
 */
package androidx.lifecycle;

public class c0_2 {
    public volatile Object value;

    public void i(Object value) {
        this.value = value;
    }
}
