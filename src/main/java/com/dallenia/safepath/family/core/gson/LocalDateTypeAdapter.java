/*
 * Converts LocalDate to and from ISO local-date strings (year-month-day), mapping JSON null and
 * Java null to each other. Parse failures are logged and yield null rather than failing the whole
 * document.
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

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

import java.lang.reflect.Type;

public class LocalDateTypeAdapter implements JsonSerializer<LocalDate>, JsonDeserializer<LocalDate> {
   @Override
   public LocalDate deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
      return deserializeLocalDate(json);
   }

   @Override
   public JsonElement serialize(LocalDate localDate, Type type, JsonSerializationContext context) {
      return serializeLocalDate(localDate);
   }

   public LocalDate deserializeLocalDate(JsonElement element) {
      if (element.isJsonNull()) {
         return null;
      } else {
         LocalDate localDate = null;

         try {
            String dateString = element.getAsString();
            // ISO_LOCAL_DATE requires a year of at least four digits and a two-digit month and
            // day, so a month or day without its leading zero throws and is caught below.
            localDate = LocalDate.parse(dateString, DateTimeFormatter.ISO_LOCAL_DATE);
         } catch (DateTimeParseException e) {
            Timber.e(e, "Can't parse LocalDate", new Object[0]);
         }

         return localDate;
      }
   }

   public JsonElement serializeLocalDate(LocalDate localDate) {
      // A null date becomes JsonNull rather than a string.
      if (localDate != null) {
         String formattedDate = localDate.format(DateTimeFormatter.ISO_LOCAL_DATE);
         return new JsonPrimitive(formattedDate);
      } else {
         return JsonNull.INSTANCE;
      }
   }
}
