package com.brirara.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.fragment.app.f0_2;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.state.SerializableState;

import com.ralnoro.mkt.mobile.sdk.SASCollector;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.emvco.threeds.core.ui.ButtonType;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import threeds.ChallengeParameters;
import threeds.ChallengeStatusListener;
import threeds.CompletionEvent;
import threeds.ConfigParameters;
import threeds.RuntimeErrorEvent;

/**
 * F1 and F2 stay behind the SDK's licence check: without a licence key initialize refuses, and no
 * transaction can be made. F5: how a challenge ended reaches the listener. F6: the challenge screen
 * waits for the app's foreground, and the lost-state screen lets its state be saved.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreeDsServiceTest {
    private final List<Object> calls = new ArrayList<>();
    private final ChallengeStatusListener listener = (ChallengeStatusListener) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {ChallengeStatusListener.class},
            (proxy, method, args) -> calls.add(args == null ? method.getName() : args[0]));

    @After
    public void shutDown() {
        SASCollector.getInstance().shutdown();
    }

    @Test
    public void initializeRefusesWithoutLicenceKeyAndNoTransactionFollows() {
        Application app = RuntimeEnvironment.getApplication();
        ConfigParameters params = new ConfigParameters();
        params.addParam("com.u.usdk", "usdk-manager-config-url", "http://127.0.0.1/");
        SerializableState customization = new SerializableState();
        customization.buttonCustomizations.put(ButtonType.SUBMIT, "submit style");
        UsdkThreeDS2ServiceImpl service = new UsdkThreeDS2ServiceImpl();
        f0_2 refused = assertThrows(f0_2.class, () -> service.initialize(app, params, customization));
        assertTrue(refused.getMessage().contains("license-key"));
        assertNotEquals(UsdkThreeDS2ServiceImpl$InitializationState.INITIALIZED, service.initializationState);
        assertThrows(RuntimeException.class, () -> service.createTransaction("A000000004", null));
        // the caller's button customizations are kept, not only its revision
        assertEquals("submit style", service.uiCustomization.buttonCustomizations.get(ButtonType.SUBMIT));
    }

    @Test
    public void aCompletedChallengeGivesTheTransactionIdAndStatus() {
        AuthenticationTransaction transaction = new AuthenticationTransaction();
        transaction.transactionId = "sdk-txn";
        new ChallengeResultReceiver(transaction, listener).onReceive(RuntimeEnvironment.getApplication(),
                new Intent("challengesFinished").putExtra("result", TransactionResult.NOT_AUTHENTICATED.toString()));
        CompletionEvent event = (CompletionEvent) calls.get(0);
        assertEquals("sdk-txn", event.sdkTransactionID);
        assertEquals(TransactionStatus.NOT_AUTHENTICATED.getValue(), event.transactionStatus);
    }

    @Test
    public void aChallengeRequestThatTimesOutEndsWithTheTimedOutCode() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LocalBroadcastManager.getInstance(activity).registerReceiver(
                new ChallengeResultReceiver(new AuthenticationTransaction(), listener), new IntentFilter("challengesFinished"));
        TransactionContext session = new TransactionContext();
        session.messageVersion = MessageVersion.V2_2_0;
        session.sdkConfig = new ChallengeParameters();
        new ChallengeController(activity, session).errorHandler.runAction();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Error.TRANSACTION_TIMED_OUT.getCode(), ((RuntimeErrorEvent) calls.get(0)).errorCode);
    }

    /** F6: a challenge screen that could not open while the app was in the background opens once it is back. */
    @Test
    public void theChallengeScreenOpensOnceTheAppIsBackInTheForeground() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        TransactionContext session = new TransactionContext();
        session.timeoutAt = Long.MAX_VALUE;
        ChallengeRunnable retry = new ChallengeRunnable(1, new ChallengeController(activity, session).callbacks);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.pid = android.os.Process.myPid();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(activity.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
        retry.run();
        assertNull(shadowOf(activity).getNextStartedActivity());
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        retry.run();
        assertEquals(ChallengeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** F6: the lost-state screen survives the system saving its state. */
    @Test
    public void theLostStateScreenLetsItsStateBeSaved() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthActivity.class).putExtra("authData", "lost");
        Robolectric.buildActivity(AuthActivity.class, intent).setup().saveInstanceState(new android.os.Bundle());
        BaseChallengeActivity.finishedFlag = false;
    }
}
