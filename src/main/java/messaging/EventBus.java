package messaging;

import com.brirara.android.CReqSendTask;
import com.brirara.android.ChallengeHandler;
import com.brirara.android.ChallengeRequest;
import com.brirara.android.ErrorMessage;
import com.brirara.android.ErrorSender;

/**
 * Sends the SDK's messages to the ACS: a challenge request through CReqSendTask, whose handler gets
 * the response, and an error message through ErrorSender.
 */
public final class EventBus {
    private EventBus() {
    }

    public static void post(ChallengeRequest request, ChallengeHandler handler) {
        new CReqSendTask(request, handler).execute();
    }

    public static void sendRequest(ChallengeRequest request, ChallengeHandler handler) {
        post(request, handler);
    }

    public static void post(ErrorMessage message) {
        new ErrorSender(message).execute();
    }

    public static void postError(ErrorMessage message) {
        post(message);
    }
}
