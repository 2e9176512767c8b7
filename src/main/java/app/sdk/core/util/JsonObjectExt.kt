package app.sdk.core.util

import com.google.gson.JsonObject

/**
 * The string value under key, or null when the key is missing or holds JSON null.
 */
fun JsonObject.getJsonStringValue(key: String): String? {
    val element = get(key)
    return if (element == null || element.isJsonNull) null else element.asString
}
