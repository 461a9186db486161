/*
 * The collector's running session: when the last event and the last new session were, the device
 * and load they belonged to, and the current session, load and csi. OfflineEventManager reads and
 * advances it for every event.
 */
package com.ralnoro.mkt.mobile.sdk.domain;

public class SessionData {
	private long lastEvent;
	private long lastNewSession;
	private String lastDeviceId;
	private long currentCSI;
	private String currentSessionId;
	private String currentLoadId;
	private String lastLoadUri;
	private boolean firstSession;

	public SessionData(boolean firstSession) {
		this.firstSession = firstSession;
	}

	public long getLastEvent() {
		return lastEvent;
	}

	public void setLastEvent(long lastEvent) {
		this.lastEvent = lastEvent;
	}

	public long getLastNewSession() {
		return lastNewSession;
	}

	public void setLastNewSession(long lastNewSession) {
		this.lastNewSession = lastNewSession;
	}

	public String getLastDeviceId() {
		return lastDeviceId;
	}

	public void setLastDeviceId(String lastDeviceId) {
		this.lastDeviceId = lastDeviceId;
	}

	public long getCurrentCSI() {
		return currentCSI;
	}

	public void setCurrentCSI(long currentCSI) {
		this.currentCSI = currentCSI;
	}

	public String getCurrentSessionId() {
		return currentSessionId;
	}

	public void setCurrentSessionId(String currentSessionId) {
		this.currentSessionId = currentSessionId;
	}

	public String getCurrentLoadId() {
		return currentLoadId;
	}

	public void setCurrentLoadId(String currentLoadId) {
		this.currentLoadId = currentLoadId;
	}

	public String getLastLoadUri() {
		return lastLoadUri;
	}

	public void setLastLoadUri(String lastLoadUri) {
		this.lastLoadUri = lastLoadUri;
	}

	public boolean isFirstSession() {
		return firstSession;
	}

	public void setFirstSession(boolean firstSession) {
		this.firstSession = firstSession;
	}
}
