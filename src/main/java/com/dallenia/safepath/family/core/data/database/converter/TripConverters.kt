/*
 * Room converters for Trip columns. They store OccupantType as its enum constant name and the trip
 * event list as JSON through the application's shared Gson. On reading, null stays null and
 * malformed JSON is logged and turned into null. An unknown enum name is not caught.
 */
package com.dallenia.safepath.family.core.data.database.converter

import androidx.room.TypeConverter
import app.resources.BaseApplication
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.dallenia.safepath.family.core.data.model.OccupantType
import com.dallenia.safepath.family.core.data.model.notification.TripEvent

class TripConverters {
    private val gson = BaseApplication.instance.appComponent.gson

    @TypeConverter
    fun occupantTypeFromString(string: String?): OccupantType? {
        // valueOf throws IllegalArgumentException for a name that is not a constant, such as "X",
        // which fails the read.
        return string?.let { OccupantType.valueOf(string) }
    }

    @TypeConverter
    fun occupantTypeToString(occupantType: OccupantType?): String? {
        // Stores the constant name, so renaming a constant makes rows already written under the
        // old name unreadable.
        return occupantType?.name
    }

    @TypeConverter
    fun tripEventsListFromString(value: String?): List<TripEvent>? {
        return try {
            // The anonymous TypeToken keeps the generic element type, so Gson builds TripEvent
            // objects rather than plain maps.
            gson.fromJson(value, object : TypeToken<List<TripEvent>>() {}.type)
        } catch (e: JsonSyntaxException) {
            timber.log.Timber.e(e)
            null
        }
    }

    @TypeConverter
    fun tripEventsListToString(tripEvents: List<TripEvent>?): String {
        // A null list is written as the text "null", which reading turns back into null.
        return gson.toJson(tripEvents, object : TypeToken<List<TripEvent>>() {}.type)
    }
}
