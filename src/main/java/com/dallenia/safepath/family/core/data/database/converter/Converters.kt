/*
 * Room converters that store Date as epoch milliseconds and Location as JSON text, using the Gson
 * instance from the application component.
 */
package com.dallenia.safepath.family.core.data.database.converter

import android.location.Location
import androidx.room.TypeConverter
import app.resources.BaseApplication
import com.google.gson.JsonSyntaxException
import java.util.Date

class Converters {
    /**
     * The application component must already exist when Room creates this converter, because the
     * Gson instance is read at construction.
     */
    private val gson = BaseApplication.instance.appComponent.gson

    @TypeConverter
    fun dateFromTimestamp(value: Long?): Date? {
        // A null column stays null; for example, 0 becomes the epoch Date.
        return value?.let { Date(value) }
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun locationFromString(value: String?): Location? {
        return try {
            // Malformed JSON is logged and read back as a null Location instead of failing the
            // query.
            gson.fromJson(value, Location::class.java)
        } catch (e: JsonSyntaxException) {
            timber.log.Timber.e(e)
            null
        }
    }

    @TypeConverter
    fun locationToString(location: Location?): String {
        // Gson writes a null Location as the text "null", which locationFromString reads back as
        // null.
        return gson.toJson(location)
    }
}
