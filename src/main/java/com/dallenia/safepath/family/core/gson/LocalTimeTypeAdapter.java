/*
 * Converts LocalTime to and from ISO local-time strings, mapping JSON null and Java null to each
 * other; strings that fail to parse are logged and read as null.
 */
package com.dallenia.safepath.family.core.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import timber.log.Timber;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

import java.lang.reflect.Type;

public class LocalTimeTypeAdapter implements JsonSerializer<LocalTime>, JsonDeserializer<LocalTime> {
   @Override
   public LocalTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
      return deserializeLocalTime(json);
   }

   @Override
   public JsonElement serialize(LocalTime localTime, Type type, JsonSerializationContext context) {
      return serializeLocalTime(localTime);
   }

   public LocalTime deserializeLocalTime(JsonElement element) {
      if (element.isJsonNull()) {
         return null;
      } else {
         LocalTime localTime = null;

         try {
            String timeString = element.getAsString();
            // ISO_LOCAL_TIME needs hours and minutes and accepts optional seconds and a fraction,
            // so 08:05 and 08:05:30.25 both parse, while 8:05 throws and is caught below.
            localTime = LocalTime.parse(timeString, DateTimeFormatter.ISO_LOCAL_TIME);
         } catch (DateTimeParseException e) {
            Timber.e(e, "Can't parse LocalTime", new Object[0]);
         }

         return localTime;
      }
   }

   public JsonElement serializeLocalTime(LocalTime localTime) {
      if (localTime == null) {
         return JsonNull.INSTANCE;
      } else {
         String formattedTime = localTime.format(DateTimeFormatter.ISO_LOCAL_TIME);
         // Formatting always writes seconds, so a time read as 08:05 is written back as 08:05:00;
         // a fraction appears only when the nanoseconds are non-zero.
         return new JsonPrimitive(formattedTime);
      }
   }
}
