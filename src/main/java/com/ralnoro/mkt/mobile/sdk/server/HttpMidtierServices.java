/*
 * The collector's server client over HTTP with JSON bodies, under {tagServer}/{tenantId}:
 * GET status, POST events (a JSON array of events), POST push/register ({deviceId, token}), POST
 * identity/detach ({deviceId}), GET geofences?lat=&lng= (a JSON array of geofences).
 */
package com.ralnoro.mkt.mobile.sdk.server;

import com.ralnoro.mkt.mobile.sdk.InternalSingleton;
import com.ralnoro.mkt.mobile.sdk.domain.MobileEvent;
import com.ralnoro.mkt.mobile.sdk.domain.SimpleGeofence;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each call opens its own connection. The status, events, register and detach calls go through
 * request(), which returns only the status. getGeofences has its own path because it reads a body.
 */
public class HttpMidtierServices implements MidtierServices {
	/**
	 * This limit applies to connecting and to reading, each.
	 */
	private static final int TIMEOUT_MS = 10000;
	private final String baseUrl;

	public HttpMidtierServices(String tagServer, String tenantId) {
		// An empty or null tag server leaves no base URL. Otherwise the tenant is appended as is:
		// "host" and "t1" give "host/t1".
		this.baseUrl = tagServer == null || tagServer.isEmpty() ? null : tagServer + "/" + tenantId;
	}

	@Override
	public boolean checkConnection() throws MidtierServicesException {
		// With no base URL this returns false without a request. Any status other than 200 gives
		// false, while a connection failure throws.
		return baseUrl != null && request("GET", "/status", null) == HttpURLConnection.HTTP_OK;
	}

	@Override
	public void postEvents(List<MobileEvent> events) throws MidtierServicesException {
		// The whole batch is sent as one JSON array.
		expectOk(request("POST", "/events", InternalSingleton.get().getJsonHandler().toJson(events)));
	}

	@Override
	public void registerToken(String deviceId, String token) throws MidtierServicesException {
		Map<String, String> body = new HashMap<>();
		body.put("deviceId", deviceId);
		body.put("token", token);
		expectOk(request("POST", "/push/register", InternalSingleton.get().getJsonHandler().toJson(body)));
	}

	@Override
	public void detachIdentity(String deviceId) throws MidtierServicesException {
		Map<String, String> body = new HashMap<>();
		body.put("deviceId", deviceId);
		expectOk(request("POST", "/identity/detach", InternalSingleton.get().getJsonHandler().toJson(body)));
	}

	private static void expectOk(int status) throws MidtierServicesException {
		// Integer division accepts the whole 2xx range: 204/100 is 2 and passes, 302/100 is 3 and
		// throws.
		if (status / 100 != 2) {
			throw new MidtierServicesException("Server answered " + status);
		}
	}

	private int request(String method, String path, String json) throws MidtierServicesException {
		if (baseUrl == null) {
			throw new MidtierServicesException("No tag server set");
		}
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
			connection.setRequestMethod(method);
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			if (json != null) {
				// Output must be enabled before getOutputStream. Requests without a body send no
				// Content-Type.
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
				try (OutputStream out = connection.getOutputStream()) {
					out.write(json.getBytes(StandardCharsets.UTF_8));
				}
			}
			// For error statuses, HttpURLConnection returns the code rather than throwing, so
			// expectOk judges 4xx and 5xx. Only transport failures become IOException.
			int status = connection.getResponseCode();
			connection.disconnect();
			return status;
		} catch (IOException e) {
			// Every I/O failure reaches callers as MidtierServicesException.
			throw new MidtierServicesException(e);
		}
	}

	@Override
	public SimpleGeofence[] getGeofences(double latitude, double longitude) throws MidtierServicesException {
		if (baseUrl == null) {
			throw new MidtierServicesException("No tag server set");
		}
		try {
			// The coordinates are appended via Double.toString: 48.1 and 11.5 give
			// "?lat=48.1&lng=11.5". The method is the default, GET.
			HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + "/geofences?lat=" + latitude + "&lng=" + longitude).openConnection();
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			// The status is checked before the body is read, so a non-2xx answer throws instead of
			// being parsed.
			expectOk(connection.getResponseCode());
			try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
				// The JSON array maps straight to an array. The reader is closed on return.
				return InternalSingleton.get().getJsonHandler().fromJson(in, SimpleGeofence[].class);
			}
		} catch (IOException e) {
			throw new MidtierServicesException(e);
		}
	}
}
