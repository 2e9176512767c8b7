/*
 * Keeps a string-to-string map of driver attributes plus a separate custom attribute count, and
 * reads typed values out of the map. getPriority and getVehicleType parse the numeric strings
 * stored under the Priority and VehicleType keys. toJson and the JSONObject constructor both use
 * the keys numCustomAttributes and attributes, which lets DriveConfig nest this object in its own
 * JSON.
 */
package app.drive.event;

import com.gallevo.sdk.GallevoVehicleType;
import com.gallevo.sdk.detection.VehicleType;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import app.core2.Logger2;
import app.helpers.Helpers;

public class DriverAttributes {
  public HashMap<String, String> attributes = new HashMap<>();
  /**
   * Stored separately and never derived from the map's size; equals and hashCode both include it.
   */
  public int customAttributeCount = 0;

  /**
   * A missing key gives LEVEL_DEFAULT and "1" gives LEVEL_1. Any other integer, for example "7",
   * falls through to LEVEL_DEFAULT. A non-numeric value throws NumberFormatException from
   * Integer.valueOf.
   */
  public Priority getPriority() {
    Priority priority = Priority.LEVEL_DEFAULT;

    String priorityValue = attributes.get("Priority");
    if (priorityValue == null) {
      return priority;
    }

    int priorityNumber = Integer.valueOf(priorityValue);
    switch (priorityNumber) {
      case 0:
        priority = Priority.LEVEL_DEFAULT;
        break;
      case 1:
        priority = Priority.LEVEL_1;
        break;
    }
    return priority;
  }

  public GallevoVehicleType getVehicleType() {
    String vehicleTypeValue = attributes.get("VehicleType");
    if (vehicleTypeValue == null) {
      return null;
    }

    // The number is used as an index into VehicleType.values(), so the constant's ordinal equals
    // it. Index 2 gives MOTORCYCLE and every other valid index, such as 0, gives CAR. An index of
    // -1, or one past the end, is rejected below.
    int vehicleTypeNumber = Integer.parseInt(vehicleTypeValue);
    VehicleType vehicleType = vehicleTypeNumber >= 0 && vehicleTypeNumber < VehicleType.values().length
        ? VehicleType.values()[vehicleTypeNumber] : null;
    if (vehicleType == null) {
      // A number that maps to no VehicleType throws IllegalArgumentException rather than falling back
      // to CAR.
      throw new IllegalArgumentException(Helpers.concatInt("Unexpected VehicleType value ", vehicleTypeNumber));
    }
    return vehicleType.ordinal() != 2 ? GallevoVehicleType.CAR : GallevoVehicleType.MOTORCYCLE;
  }

  /**
   * Returns null rather than throwing if a put fails. The output has the shape
   * {"numCustomAttributes": n, "attributes": {key: value, ...}}.
   */
  public JSONObject toJson() {
    JSONObject object = new JSONObject();
    try {
      object.put("numCustomAttributes", customAttributeCount);

      JSONObject attributeJson = new JSONObject();
      for (String key : attributes.keySet()) {
        attributeJson.put(key, attributes.get(key));
      }
      object.put("attributes", attributeJson);
    } catch (JSONException e) {
      Logger2.error("GallevoDriverAttributes", "toJson", "GallevoDriverAttributes.toJson() error: %s",
              e.getMessage());
      object = null;
    }
    return object;
  }

  public enum Priority {
    LEVEL_DEFAULT(0), LEVEL_1(1);

    public final int value;

    Priority(int value) {
      this.value = value;
    }

    @Override
    public String toString() {
      // Prints the numeric value, so LEVEL_1 gives "1", the same form getPriority parses.
      return Integer.toString(value);
    }
  }

  public DriverAttributes() {
  }

  @Override
  public boolean equals(Object o) {
    // Uses instanceof, unlike the exact-class checks elsewhere in this package, so a subclass
    // instance can compare equal; a null argument gives false.
    if (!(o instanceof DriverAttributes)) {
      return false;
    }
    DriverAttributes other = (DriverAttributes) o;
    return attributes.equals(other.attributes) && (customAttributeCount == other.customAttributeCount);
  }

  @Override
  public int hashCode() {
    return attributes.hashCode() ^ customAttributeCount;
  }

  public DriverAttributes(JSONObject object) throws JSONException {
    // Both keys are required, and a missing one throws JSONException. Each attribute is read with
    // getString, so only strings enter the map.
    customAttributeCount = object.getInt("numCustomAttributes");

    JSONObject attributeJson = object.getJSONObject("attributes");
    Iterator<String> attributeKeys = attributeJson.keys();
    while (attributeKeys.hasNext()) {
      String key = attributeKeys.next();
      attributes.put(key, attributeJson.getString(key));
    }
  }
}
