/*
 * Subclassing TypeToken captures the Map<String, Object> type so Gson can use it at runtime.
 */
package com.brirara.android;

import java.util.Map;

class ExtensionDataTypeToken extends com.google.gson.reflect.TypeToken<Map<String, Object>> {
	public ExtensionDataTypeToken() {}
}
