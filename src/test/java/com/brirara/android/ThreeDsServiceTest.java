package com.brirara.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import authparams.AuthenticationRequestParameters;

import com.nimbusds.jose.JWEObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import threeds.ConfigParameters;

/** F1 initialise with the built-in directory servers, F2 a transaction and its AReq parameters. */
@RunWith(RobolectricTestRunner.class)
public class ThreeDsServiceTest {

    @Test
    public void initializeThenCreateTransaction() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConfigParameters params = new ConfigParameters();
        params.addParam("com.u.usdk", "license-key", "key");
        params.addParam("com.u.usdk", "usdk-manager-config-url", "http://127.0.0.1/");
        UsdkThreeDS2ServiceImpl service = new UsdkThreeDS2ServiceImpl();
        service.initialize(app, params, null);
        for (int i = 0; i < 100 && service.initializationState != UsdkThreeDS2ServiceImpl$InitializationState.INITIALIZED; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(UsdkThreeDS2ServiceImpl$InitializationState.INITIALIZED, service.initializationState);

        AuthenticationTransaction transaction = service.createTransaction("A000000004", null);
        AuthenticationRequestParameters areq = transaction.createAuthenticationParams();
        assertEquals(transaction.transactionId, areq.getSDKTransactionID());
        assertEquals("2.2.0", areq.getMessageVersion());
        assertEquals(service.storeConfig, areq.getSDKAppID());
        assertNotNull(JWEObject.parse(areq.getDeviceData()).getHeader().getAlgorithm());
        assertTrue(app.getSharedPreferences(JsonHelper.prefsName, 0).getString("createTransactionMethod", "").contains("A000000004"));
    }
}
