/*
 * Maps java.util.Date to and from JSON, accepting either epoch milliseconds or a formatted string
 * on input but always writing the string form produced by DateHelper.
 */
package com.dallenia.safepath.family.core.gson;

import app.ui.util.DateHelper;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

public class DateTypeAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {
   @Override
   public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
      return deserializeDate(json);
   }

   @Override
   public JsonElement serialize(Date date, Type type, JsonSerializationContext context) {
      return serializeDate(date);
   }

   public Date deserializeDate(JsonElement element) {
      JsonPrimitive primitive = element.getAsJsonPrimitive();
      // A numeric primitive is taken as milliseconds since the epoch, so 1000 becomes one second
      // past it; anything else is parsed as text by DateHelper.
      return primitive.isNumber() ? new Date(primitive.getAsLong()) : DateHelper.parseDate(primitive.getAsString());
   }

   public JsonElement serializeDate(Date date) {
      return new JsonPrimitive(DateHelper.formatDate(date));
   }
}
