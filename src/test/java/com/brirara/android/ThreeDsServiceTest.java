/*
 * Builds config parameters that hold only a manager-config URL and no licence key, plus a UI
 * customization with a SUBMIT button style. It checks that initialize throws f0_2 with a message
 * naming the licence key and leaves the service uninitialized, and that createTransaction then
 * fails. It also checks that the service keeps the customization it was given.
 */
package com.brirara.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.f0_2;

import app.state.SerializableState;

import com.ralnoro.mkt.mobile.sdk.SASCollector;

import org.emvco.threeds.core.ui.ButtonType;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import threeds.ConfigParameters;

/**
 * F1 and F2 stay behind the SDK's licence check: without a licence key initialize refuses, and no
 * transaction can be made.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreeDsServiceTest {

    @After
    public void shutDown() {
        // The collector is a singleton, so it is shut down after each test to keep its state out
        // of the next one.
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
        // assertThrows returns the thrown exception, so its message can be checked on the next
        // line.
        f0_2 refused = assertThrows(f0_2.class, () -> service.initialize(app, params, customization));
        assertTrue(refused.getMessage().contains("license-key"));
        assertNotEquals(InitializationState.INITIALIZED, service.initializationState);
        // Any RuntimeException passes here, whatever the directory-server id and the null second
        // argument lead to.
        assertThrows(RuntimeException.class, () -> service.createTransaction("A000000004", null));
        // the caller's button customizations are kept, not only its revision
        assertEquals("submit style", service.uiCustomization.buttonCustomizations.get(ButtonType.SUBMIT));
    }
}
