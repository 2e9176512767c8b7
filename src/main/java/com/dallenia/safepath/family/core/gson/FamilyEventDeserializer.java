/*
 * Reads a FamilyEvent in two passes: first the common fields through the context as the raw
 * FamilyEvent class, then its "data" payload as the class named by the event's NotificationType.
 */
package com.dallenia.safepath.family.core.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.dallenia.safepath.family.core.data.model.FamilyEvent;
import com.dallenia.safepath.family.core.data.model.notification.NotificationType;

import java.lang.reflect.Type;

public class FamilyEventDeserializer implements JsonDeserializer<FamilyEvent<?>> {
   public static final Type familyEventType = (new TypeToken<FamilyEvent<?>>() {
   }).getType();

   @Override
   public FamilyEvent<?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
      return this.deserializeFamilyEvent(json, context);
   }

   public FamilyEvent<?> deserializeFamilyEvent(JsonElement json, JsonDeserializationContext context) {
      FamilyEvent eventObject = (FamilyEvent)context.deserialize(json, FamilyEvent.class);
      JsonObject event = json.getAsJsonObject();
      // When data is missing or is not an object, an empty object stands in, so the data class is
      // still deserialized and the event gets a data object with no fields set.
      JsonObject data = event.has("data") && event.get("data").isJsonObject() ? event.get("data").getAsJsonObject() : JsonParser.parseString("{}").getAsJsonObject();
      NotificationType type = eventObject.getType();
      // A null type, or a type with no data class, leaves data as the first pass set it.
      Class dataClass = type != null ? type.getDataClass() : null;
      if (dataClass != null) {
         Object dataObject = context.deserialize(data, dataClass);
         eventObject.setData(dataObject);
      }

      return eventObject;
   }
}
