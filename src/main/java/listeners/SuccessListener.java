/*
 * Told of a successful result.
 */
package listeners;

public interface SuccessListener {
    void onSuccess(Object result);
}
