/*
 * Gson type token capturing List<MessageExtension>. saveScaData uses it to parse a response's
 * extension JSON into typed objects.
 */
package com.brirara.android;

import com.google.gson.reflect.TypeToken;

import java.util.List;


class MessageExtensionListType extends TypeToken<List<MessageExtension>> {
    public MessageExtensionListType() {}
}
