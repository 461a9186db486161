/*
 * Completes a channel call from a Task: when task.isSuccessful() is true the value from task.getResult() is unboxed
 * to a boolean and sent as success, otherwise the reply is an error with code 0.
 */
package googlepay;

import com.google.android.gms.tasks.Task;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import java.util.Map;

public final class PaymentCheckListener implements k9.OnCompleteListener {
    public final ResultContext context;

    public PaymentCheckListener(ResultContext context) {
        this.context = context;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            boolean result = (Boolean)task.getResult();
            this.context.result.success(result);
        } else {
            // Domain and message come from task.getException() and are each null when task.getException() returns null;
            // user info is always MapsKt.emptyMap().
            String type = task.getException() != null ? task.getException().getClass().getName() : null;
            String message = task.getException() != null ? task.getException().getLocalizedMessage() : null;
            Map userInfo = MapsKt.emptyMap();
            Map errorDetails = MapsKt.mapOf(new Pair("__error_domain__", type), new Pair("__error_user_info__", userInfo));
            this.context.result.error("0", message, errorDetails);
        }

    }
}
