/*
 * Subclassing TypeToken keeps the List<MessageExtension2> element type available to Gson at
 * runtime.
 */
package com.brirara.android;

import java.util.List;

class MessageExtensionListTypeToken extends com.google.gson.reflect.TypeToken<List<MessageExtension2>> {
	public MessageExtensionListTypeToken() {}
}
