/*
 * Converts java.time.Duration to and from a JSON number of whole seconds, mapping JSON null and
 * null Durations to each other.
 */
package com.dallenia.safepath.family.core.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.time.Duration

class DurationTypeAdapter : JsonDeserializer<Duration>, JsonSerializer<Duration> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Duration? {
        return if (!json.isJsonNull) {
            // The number is read as whole seconds; a fractional JSON value is read through asLong.
            Duration.ofSeconds(json.asLong)
        } else {
            null
        }
    }

    override fun serialize(src: Duration?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return src?.let {
            // Only the seconds part is written, so 1.5 seconds is stored as 1 and nanoseconds are
            // lost on a round trip.
            JsonPrimitive(it.seconds)
        } ?: run {
            JsonNull.INSTANCE
        }
    }

}
