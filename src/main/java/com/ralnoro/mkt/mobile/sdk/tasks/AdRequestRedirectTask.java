/*
 * Asks the ad server for the address of a spot's ad page: GET {ad server}/redirect/{spot id}
 * answers the URL as text. The ad server is the collector's ad.server setting. The handler gets
 * the URL, or the failure as a MidtierServicesException.
 */
package com.ralnoro.mkt.mobile.sdk.tasks;

import com.ralnoro.mkt.mobile.sdk.InternalSingleton;
import com.ralnoro.mkt.mobile.sdk.server.MidtierServicesException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class AdRequestRedirectTask implements Runnable {
	private static final int TIMEOUT_MS = 10000;

	public interface ResultHandler {
		void handleResult(String url);

		void handleError(MidtierServicesException error);
	}

	private final String spotId;
	private final ResultHandler handler;

	public AdRequestRedirectTask(String spotId, ResultHandler handler) {
		this.spotId = spotId;
		this.handler = handler;
	}

	@Override
	public void run() {
		String adServer = InternalSingleton.get().getAdServer();
		if (adServer == null || adServer.isEmpty()) {
			handler.handleError(new MidtierServicesException("No ad server set"));
			return;
		}
		String url;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(adServer + "/redirect/"
					+ URLEncoder.encode(spotId, "UTF-8")).openConnection();
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				in.transferTo(body);
				url = body.toString(StandardCharsets.UTF_8.name()).trim();
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			handler.handleError(new MidtierServicesException(e));
			return;
		}
		handler.handleResult(url);
	}
}
