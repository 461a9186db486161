/*
 * Downloads a message's graphic into the app's cache and tells the callback the local file's path.
 */
package com.ralnoro.mkt.mobile.sdk.tasks;

import com.ralnoro.mkt.mobile.sdk.InternalSingleton;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * This work runs on whatever thread calls run(). Each outcome goes to the callback: the file path
 * on success, otherwise a text reason.
 */
public class DownloadRemoteImageTask implements Runnable {

	public interface Callback {
		void downloadComplete(String localPath);

		void downloadFailure(String reason);
	}

	private final String url;
	private final Callback callback;

	public DownloadRemoteImageTask(String url, Callback callback) {
		this.url = url;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// Only 200 counts as success; a 204 or a redirect status is reported as a failure.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				callback.downloadFailure("HTTP " + connection.getResponseCode() + " for " + url);
				return;
			}
			// The name is made unique with the "sas_graphic" prefix and, because the suffix is
			// null, ".tmp". A missing application throws here and is caught below.
			File file = File.createTempFile("sas_graphic", null, InternalSingleton.get().getApplication().getCacheDir());
			try (InputStream in = connection.getInputStream()) {
				// REPLACE_EXISTING is needed because createTempFile has already created the empty
				// file; without it, the copy fails with FileAlreadyExistsException.
				Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			callback.downloadComplete(file.getAbsolutePath());
		} catch (IOException | RuntimeException e) {
			callback.downloadFailure(e.toString());
		}
	}
}
