/*
 * Subclassing TypeToken keeps the List<MessageExtension> element type available to Gson at
 * runtime.
 */
package com.brirara.android;

import java.util.List;

class MessageExtensionListTypeToken extends com.google.gson.reflect.TypeToken<List<MessageExtension>> {
	public MessageExtensionListTypeToken() {}
}
