/*
 * Stand-in for Guava's FutureCallback: hears a future's value or failure.
 */
package futures;

public interface FutureListener {
    void onSuccess(Object value);

    void onFailure(Throwable failure);
}
