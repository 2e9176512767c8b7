/*
 * Builds a Device in three steps: run the type's migrations on the raw tree, bind the common
 * fields with the delegate, then read the "data" object into the DeviceData subclass that the
 * device's type names. A device without a type, or one whose binding throws JsonParseException,
 * comes back as null instead of throwing.
 */
package com.dallenia.safepath.family.core.gson;

import app.migration.product.ProductMigrationManager;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.DeviceData;

import timber.log.Timber;

import java.lang.reflect.Type;

public class DeviceTypeAdapter extends BaseTypeAdapter<Device> {
   public DeviceTypeAdapter(ProductMigrationManager environment, TypeAdapter<Device> delegate) {
      super(environment, delegate);
   }

   @Override
   public Device deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
      return this.deserializeDevice(json, context);
   }

   public Device deserializeDevice(JsonElement json, JsonDeserializationContext context) {
      // This runs outside the try, so an exception from a migration still propagates.
      this.applyHooks(json);

      try {
         JsonObject deviceObject = json.getAsJsonObject();
         Device device = (Device)super.delegate.fromJsonTree(deviceObject);
         // Without a type there is no data class to pick, so the device is dropped.
         if (device.getType() == null) {
            return null;
         }
         JsonElement dataJE = deviceObject.get("data");
         device.setData((DeviceData)context.deserialize(dataJE, device.getType().getDeviceDataClass()));
         return device;
      } catch (JsonParseException e) {
         Timber.e(e);
         return null;
      }
   }
}
