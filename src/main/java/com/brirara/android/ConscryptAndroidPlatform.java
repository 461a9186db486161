/*
 * Recognizes SSL sockets by passing their class name and packageName plus a dot to ze.l_2.h1, and
 * for a socket climbs the class hierarchy to the class whose simple name passes the
 * OpenSSLSocketImpl check, wrapping it in wf.e_2; packageName also serves as the Android log tag.
 */
package com.brirara.android;

import android.util.Log;

import javax.net.ssl.SSLSocket;

public final class ConscryptAndroidPlatform implements wf.j_2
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
	public final boolean a(final SSLSocket sslSocket) {
		return ze.l_2.h1(sslSocket.getClass().getName(), this.packageName + ".", false);
	}
	
	@Override
	public final wf.l_2 b(final SSLSocket sslSocket) {
		Class<?> cls;
		final Class<?> superclass = cls = sslSocket.getClass();
		// Starts at the socket's own class and moves up one superclass per pass; running past the
		// root without a match throws AssertionError.
		while (!xc.g_2.y(cls.getSimpleName(), "OpenSSLSocketImpl")) {
			if ((cls = cls.getSuperclass()) == null) {
				throw new AssertionError((Object)("No OpenSSLSocketImpl superclass of socket of type " + superclass));
			}
		}
		return new wf.e_2(cls);
	}
	
	public void logDebug(final String message) {
		Log.d(this.packageName, message);
	}
	
	public void logError(final String message, final Throwable error) {
		Log.e(this.packageName, message, error);
	}
}
