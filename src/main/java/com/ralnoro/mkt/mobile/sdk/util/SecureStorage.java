/*
 * Small values kept in files private to the app, one file per key.
 */
package com.ralnoro.mkt.mobile.sdk.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class SecureStorage {
	private static final String TAG = "SecureStorage";
	/**
	 * Callers share this one instance through getInstance, so its synchronized methods keep their
	 * reads, writes and removals from overlapping.
	 */
	private static final SecureStorage instance = new SecureStorage();

	public static SecureStorage getInstance() {
		return instance;
	}

	public synchronized String readSimple(Context context, String key, String defaultValue) {
		File file = context.getFileStreamPath(key);
		if (!file.exists()) {
			return defaultValue;
		}
		try (FileInputStream in = context.openFileInput(key)) {
			// Sized from the file's length at this moment; the loop stops at end of stream and
			// only the bytes read are decoded, so a file that shrank gives a shorter value.
			byte[] data = new byte[(int) file.length()];
			int read = 0;
			while (read < data.length) {
				int n = in.read(data, read, data.length - read);
				if (n < 0) {
					break;
				}
				read += n;
			}
			return new String(data, 0, read, StandardCharsets.UTF_8);
		} catch (IOException e) {
			SLog.e(e, TAG, "Could not read %s", key);
			return defaultValue;
		}
	}

	public synchronized void writeSimple(Context context, String key, String value) {
		// MODE_PRIVATE replaces the key's earlier contents; a failed write is only logged, leaving
		// callers no sign of it.
		try (FileOutputStream out = context.openFileOutput(key, Context.MODE_PRIVATE)) {
			out.write(value.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			SLog.e(e, TAG, "Could not write %s", key);
		}
	}

	public synchronized void removeSimple(Context context, String key) {
		context.deleteFile(key);
	}
}
