/*
 * Reads and writes the abstract DeviceConfiguration as one of five concrete configuration classes,
 * chosen by the position of its DeviceType in that enum. The type comes from the "type" field on
 * input and from getType() on output. The actual binding is handed back to the context with the
 * chosen concrete class. Types with no mapped configuration class produce null in both directions.
 */
package com.dallenia.safepath.family.core.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dallenia.safepath.family.core.data.model.DeviceConfiguration;
import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.FeaturePhoneConfiguration;
import com.dallenia.safepath.family.core.data.model.RouterConfiguration;
import com.dallenia.safepath.family.core.data.model.SmartPhoneConfiguration;
import com.dallenia.safepath.family.core.data.model.TrackerConfiguration;
import com.dallenia.safepath.family.core.data.model.WearableConfiguration;

import java.lang.reflect.Type;

public class DeviceConfigurationTypeAdapter implements JsonDeserializer<DeviceConfiguration>, JsonSerializer<DeviceConfiguration> {
   @Override
   public DeviceConfiguration deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
      return deserializeDeviceConfiguration(json, context);
   }

   @Override
   public JsonElement serialize(DeviceConfiguration configuration, Type type, JsonSerializationContext context) {
      return serializeDeviceConfiguration(configuration, context);
   }

   public DeviceConfiguration deserializeDeviceConfiguration(JsonElement json, JsonDeserializationContext context) {
      JsonObject deviceConfigurationObject = json.getAsJsonObject();
      // The type field goes through the context, so DeviceType's own adapter decides the name
      // mapping, and a missing field gives null here.
      DeviceType type = (DeviceType)context.deserialize(deviceConfigurationObject.get("type"), DeviceType.class);
      DeviceConfiguration configuration = null;
      if (type == null) {
         return null;
      } else {
         // Configuration class chosen by DeviceType ordinal
         switch(type.ordinal()) {
         case 7:
            configuration = (DeviceConfiguration)context.deserialize(deviceConfigurationObject, WearableConfiguration.class);
            break;
         case 5:
            configuration = (DeviceConfiguration)context.deserialize(deviceConfigurationObject, TrackerConfiguration.class);
            break;
         case 2:
            configuration = (DeviceConfiguration)context.deserialize(deviceConfigurationObject, SmartPhoneConfiguration.class);
            break;
         case 1:
            configuration = (DeviceConfiguration)context.deserialize(deviceConfigurationObject, FeaturePhoneConfiguration.class);
            break;
         case 8:
            configuration = (DeviceConfiguration)context.deserialize(deviceConfigurationObject, RouterConfiguration.class);
            break;
         default:
            // An unmapped type gives null without reading the rest of the object.
            return null;
         }

         return configuration;
      }
   }

   /**
    * The configuration and its getType() must be non-null, since ordinal() is called directly on
    * the type. The case list mirrors the one used when reading, so each mapped type comes back as
    * the same class.
    */
   public JsonElement serializeDeviceConfiguration(DeviceConfiguration configuration, JsonSerializationContext context) {
      Object serialized = null;
      // Configuration class chosen by DeviceType ordinal
      switch(configuration.getType().ordinal()) {
      case 7:
         serialized = context.serialize(configuration, WearableConfiguration.class);
         break;
      case 5:
         serialized = context.serialize(configuration, TrackerConfiguration.class);
         break;
      case 2:
         serialized = context.serialize(configuration, SmartPhoneConfiguration.class);
         break;
      case 1:
         serialized = context.serialize(configuration, FeaturePhoneConfiguration.class);
         break;
      case 8:
         serialized = context.serialize(configuration, RouterConfiguration.class);
         break;
      default:
         return null;
      }

      return (JsonElement)serialized;
   }
}
