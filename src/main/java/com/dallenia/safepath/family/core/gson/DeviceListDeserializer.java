/*
 * Reads a JSON array of devices into a map keyed by each device's udid, going through the context
 * as List<Device> so that each element uses Device's own adapter.
 */
package com.dallenia.safepath.family.core.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.dallenia.safepath.family.core.data.model.Device;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceListDeserializer implements JsonDeserializer<Map<String, Device>> {
   public static final Type deviceListType = (new TypeToken<List<Device>>() {
   }).getType();

   @Override
   public Map<String, Device> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
      return this.deserializeDeviceMap(json, context);
   }

   public Map<String, Device> deserializeDeviceMap(JsonElement json, JsonDeserializationContext context) {
      Map<String, Device> deviceMap = new HashMap();
      List<Device> devices = (List)context.deserialize(json, deviceListType);
      // Removes every null element, such as a device the Device adapter rejected, before the loop
      // dereferences the entries.
      devices.removeAll(Collections.singletonList(null));

      for (Device device : devices) {
         // When two devices share a udid, the later one in the array replaces the earlier one.
         deviceMap.put(device.getUdid(), device);
      }

      return deviceMap;
   }
}
