/*
 * One collector event as it is queued, stored and posted: its type, time, device, session, load
 * and csi, its attributes and its cart items. The event details that OfflineEventManager reads are the
 * attributes themselves.
 */
package com.ralnoro.mkt.mobile.sdk.domain;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobileEvent {

	/**
	 * Whether the event may start a new session: as needed, never (events sent by the SDK on its
	 * own), or always.
	 */
	public enum SessionIndicator {
		NEW_SESSION_IF_NEEDED, NO_NEW_SESSION, FORCE_NEW_SESSION
	}

	private String eventType;
	private Date eventDateTime;
	private String deviceId;
	private String sessionId;
	private String loadId;
	private long csi;
	private Map<String, String> eventAttributes = new HashMap<>();
	private List<Map<String, String>> cartItems = new ArrayList<>();
	private transient SessionIndicator sessionIndicator;

	public MobileEvent(String eventType, Map<String, String> attributes, List<Map<String, String>> cartItems,
					   Date eventDateTime, String deviceId, SessionIndicator sessionIndicator) {
		this.eventType = eventType;
		if (attributes != null) {
			eventAttributes.putAll(attributes);
		}
		if (cartItems != null) {
			this.cartItems.addAll(cartItems);
		}
		this.eventDateTime = eventDateTime;
		this.deviceId = deviceId;
		this.sessionIndicator = sessionIndicator;
	}

	public String getEventType() {
		return eventType;
	}

	public Date getEventDateTime() {
		return eventDateTime;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public Map<String, String> getEventAttributes() {
		return eventAttributes;
	}

	public List<Map<String, String>> getCartItems() {
		return cartItems;
	}

	public String getEventDetail(String key) {
		return eventAttributes.get(key);
	}

	public SessionIndicator getSessionIndicator() {
		return sessionIndicator == null ? SessionIndicator.NEW_SESSION_IF_NEEDED : sessionIndicator;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getLoadId() {
		return loadId;
	}

	public void setLoadId(String loadId) {
		this.loadId = loadId;
	}

	public long getcsi() {
		return csi;
	}

	public void setcsi(long csi) {
		this.csi = csi;
	}
}
