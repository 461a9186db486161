/*
 * What the host app offers the collector: AndroidX fragments (for in-app messages) and Play
 * services (for geofencing), each found by looking for its classes.
 */
package com.ralnoro.mkt.mobile.sdk.domain;

public class AppEnvironment {
	private final boolean jetpackFragments = hasClass("androidx.fragment.app.FragmentActivity");
	private final boolean playServices = hasClass("com.google.android.gms.location.GeofencingRequest");

	private static boolean hasClass(String name) {
		try {
			Class.forName(name);
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	public boolean hasJetpackFragments() {
		return jetpackFragments;
	}

	public boolean hasPlayServices() {
		return playServices;
	}
}
