package com.brirara.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Map;

import com.ralnoro.mkt.mobile.sdk.SASCollector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The device data collected by the DeviceInfo readers, with their reasons for missing values. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDataTest {

    @After
    public void stopCollector() {
        SASCollector.getInstance().shutdown();
    }

    @Test
    public void readersGiveValuesOrReasons() {
        Application app = RuntimeEnvironment.getApplication();
        SmsRetriever store = new SmsRetriever(app, new AttributeRegistry(app).collectAttributes(app));
        ResultsContainer data = new ResultsContainer();
        data.dataEntries = new ArrayList(((Map) store.contextOrEntries).values());
        data.selectedWhitelists = new ArrayList(((Map) store.receiverOrWarnings).values());
        JsonObject json = JsonParser.parseString(data.toString()).getAsJsonObject();

        assertEquals("1.4", json.get("DV").getAsString());
        assertEquals(app.getPackageName(), json.getAsJsonObject("DD").get("C013").getAsString());
        // the advertising id needs Play services, which this device lacks
        assertEquals("RE04", json.getAsJsonObject("DPNA").get("C007").getAsString());
    }

    /** A root-check reply that fills the 500-character buffer exactly is read to its end. */
    @Test
    public void aReplyOfExactlyOneBufferIsRead() throws Exception {
        String reply = new String(new char[500]).replace('\0', 'a');
        assertEquals(reply, LineProtocolClient.readAll(new java.io.StringReader(reply)));
    }
}
