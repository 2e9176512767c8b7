/*
 * Converts Locale to and from BCP 47 language tags, writing JSON null for a null locale.
 */
package com.dallenia.safepath.family.core.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Locale;

public class LocaleTypeAdapter implements JsonDeserializer<Locale>, JsonSerializer<Locale> {
   @Override
   public Locale deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
      return this.deserializeLocale(json);
   }

   @Override
   public JsonElement serialize(Locale locale, Type type, JsonSerializationContext context) {
      return this.serializeLocale(locale);
   }

   public Locale deserializeLocale(JsonElement json) {
      String tag = json.getAsString();
      // A tag such as en-US reads as language en with region US, and toLanguageTag writes it back
      // unchanged.
      return Locale.forLanguageTag(tag);
   }

   public JsonElement serializeLocale(Locale locale) {
      return (JsonElement)(locale != null ? new JsonPrimitive(locale.toLanguageTag()) : JsonNull.INSTANCE);
   }
}
