/*
 * Stand-in for Play services' tasks.OnCompleteListener: called once a Task completes. The same
 * listener appears as k9.c_2 and tasks.CompletionListener, which point at this type.
 */
package k9;

import com.google.android.gms.tasks.Task;

public interface OnCompleteListener {
    void onComplete(Task task);
}
