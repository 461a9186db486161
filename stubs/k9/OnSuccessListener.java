/*
 * Stand-in for Play services' OnSuccessListener (tasks): told the result of a task that
 * succeeded.
 */
package k9;

public interface OnSuccessListener {
    void onSuccess(Object result);
}
