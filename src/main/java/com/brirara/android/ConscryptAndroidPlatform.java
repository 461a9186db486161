/*
 * Recognizes SSL sockets whose class name starts with packageName plus a dot, and
 * for a socket climbs the class hierarchy to the class whose simple name passes the
 * OpenSSLSocketImpl check, wrapping it in an AndroidSocketAdapter; packageName also serves as the Android log tag.
 */
package com.brirara.android;

import android.util.Log;

import javax.net.ssl.SSLSocket;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import okhttp3.internal.platform.android.AndroidSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;

public final class ConscryptAndroidPlatform implements DeferredSocketAdapter.Factory
{
	public String packageName;
	
	public ConscryptAndroidPlatform()
	{
		this.packageName = "com.google.android.gms.org.conscrypt";
	}
	
	public ConscryptAndroidPlatform(final String s)
	{
		this.packageName = s;
	}
	
	// Leaves the name unset; callers assign it afterwards.
	public ConscryptAndroidPlatform(final int ignored)
	{
	}
	
	@Override
	public final boolean matchesSocket(final SSLSocket sslSocket) {
		return StringsKt.startsWith(sslSocket.getClass().getName(), this.packageName + ".", false);
	}
	
	@Override
	public final SocketAdapter create(final SSLSocket sslSocket) {
		Class<?> cls;
		final Class<?> superclass = cls = sslSocket.getClass();
		// Starts at the socket's own class and moves up one superclass per pass; running past the
		// root without a match throws AssertionError.
		while (!Intrinsics.areEqual(cls.getSimpleName(), "OpenSSLSocketImpl")) {
			if ((cls = cls.getSuperclass()) == null) {
				throw new AssertionError((Object)("No OpenSSLSocketImpl superclass of socket of type " + superclass));
			}
		}
		return new AndroidSocketAdapter((Class) cls);
	}
	
	public void logDebug(final String message) {
		Log.d(this.packageName, message);
	}
	
	public void logError(final String message, final Throwable error) {
		Log.e(this.packageName, message, error);
	}
}
