/*
 * A gateway request or response body: a JSON object as a map of nested maps, lists and values.
 */
package com.sylatix.gateway.android.sdk

import org.json.JSONArray
import org.json.JSONObject

class GatewayMap() : LinkedHashMap<String, Any?>() {

    constructor(json: String) : this() {
        putAll(toMap(JSONObject(json)))
    }

    private companion object {
        fun toMap(json: JSONObject): Map<String, Any?> =
            json.keys().asSequence().associateWith { toValue(json.get(it)) }

        fun toValue(value: Any?): Any? = when (value) {
            is JSONObject -> toMap(value)
            is JSONArray -> (0 until value.length()).map { toValue(value.get(it)) }
            JSONObject.NULL -> null
            else -> value
        }
    }
}
