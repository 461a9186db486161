/*
 * Stand-in for Play services' tasks.OnCompleteListener: called once a Task completes. The code
 * also names it k9.c_2 and tasks.CompletionListener; their users implement this type.
 */
package k9;

import com.google.android.gms.tasks.Task;

public interface OnCompleteListener {
    void onComplete(Task task);
}
