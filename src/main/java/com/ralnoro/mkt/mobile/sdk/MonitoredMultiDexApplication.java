/*
 * Application base class that ties the collector to the process lifecycle. It initializes the
 * shared collector once the application exists, and passes every configuration change on to it.
 */
package com.ralnoro.mkt.mobile.sdk;

import android.content.res.Configuration;

import androidx.multidex.MultiDexApplication;

import com.ralnoro.mkt.mobile.sdk.util.SLog;

/**
 * Application base class that initializes the SASCollector on creation and
 * forwards configuration changes to it.
 */
public class MonitoredMultiDexApplication extends MultiDexApplication {
	
	private final String TAG = "MonitoredMultiDexApplication";

		
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		SASCollector.getInstance().onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate() {
		// The framework's own onCreate finishes before the collector is given this application as
		// its context.
		super.onCreate();
		SLog.d(TAG, "Created MonitoredMultiDexApplication " + getClass().getName());
		SASCollector.getInstance().initialize(this);
	}
}
