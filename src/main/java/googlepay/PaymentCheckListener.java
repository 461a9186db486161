/*
 * Completes a channel call from a Task: when task.g() is true the value from task.e() is unboxed
 * to a boolean and sent as success, otherwise the reply is an error with code 0.
 */
package googlepay;

import com.google.android.gms.tasks.Task;

import fe.e_2;

import ge.r_2;
import ge.u_2;

import java.util.Map;

public final class PaymentCheckListener implements k9.OnCompleteListener {
    public final ResultContext context;

    public PaymentCheckListener(ResultContext context) {
        this.context = context;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.g()) {
            boolean result = (Boolean)task.e();
            this.context.result.success(result);
        } else {
            // Domain and message come from task.d() and are each null when task.d() returns null;
            // user info is always r_2.A.
            String type = task.d() != null ? task.d().getClass().getName() : null;
            String message = task.d() != null ? task.d().getLocalizedMessage() : null;
            this.context.plugin.getClass();
            Map userInfo = r_2.A;
            Map errorDetails = u_2.L0(new e_2("__error_domain__", type), new e_2("__error_user_info__", userInfo));
            this.context.result.error("0", message, errorDetails);
        }

    }
}
