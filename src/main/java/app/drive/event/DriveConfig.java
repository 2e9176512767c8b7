/*
 * Holds the settings for a drive detection SDK session and converts them to and from org.json
 * objects. The String constructor fixes the detection mode to AUTO_ON and leaves region at US.
 * toJson writes the keys that the JSONObject constructor reads back. equals and hashCode cover the
 * same six fields.
 */
package app.drive.event;

import com.gallevo.sdk.GallevoDriveDetectionMode;
import com.gallevo.sdk.GallevoRegion;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.core2.Logger2;

public class DriveConfig  {
  public String sdkKey;
  public String driverId;
  public GallevoRegion region = GallevoRegion.US;
  public GallevoDriveDetectionMode driveDetectionMode;
  public DriverAttributes driverAttributes = new DriverAttributes();
  public boolean implementsMultipleAccidentCallbacks = false;

  /**
   * sdkKey must be non-null, or a NullPointerException is thrown. driverId may be null. The
   * detection mode is always AUTO_ON, whatever the caller later intends.
   */
  public DriveConfig(String sdkKey, String driverId) {
    GallevoDriveDetectionMode driveDetectionMode = GallevoDriveDetectionMode.AUTO_ON;
    Objects.requireNonNull(sdkKey, "sdkKey  must not be null");
    Objects.requireNonNull(driveDetectionMode, "driveDetectionMode  must not be null");
    this.sdkKey = sdkKey;
    this.driverId = driverId;
    this.driveDetectionMode = driveDetectionMode;
  }

  /**
   * Returns null instead of throwing when a put fails, so callers must check the result. The mode
   * is stored as its enum name, which the JSONObject constructor turns back with valueOf. The
   * region is stored as its numeric getValue(), which is read back through findByValue.
   */
  public JSONObject toJson() {
    JSONObject config = new JSONObject();
    try {
      config.put("sdkKey", sdkKey);
      // With a null driverId, org.json's put removes the key, and the JSONObject constructor then
      // reads the missing key as null.
      config.put("driverId", driverId);
      config.put("driveDetectionMode", driveDetectionMode.name());
      config.put("driverAttributes", this.driverAttributes.toJson());
      config.put("region", this.region.getValue());
      config.put("implementsMultipleAccidentCallbacks", implementsMultipleAccidentCallbacks);
    } catch (JSONException jsonException) {
      Logger2.error("GallevoConfiguration", "toJson", "GallevoConfiguration.toJson() error: %s",
              jsonException.getMessage());
      config = null;
    }
    return config;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Requires the exact class, so an instance of a subclass never equals a DriveConfig.
    if (o == null || DriveConfig.class != o.getClass()) return false;

    DriveConfig that = (DriveConfig) o;

    if (implementsMultipleAccidentCallbacks != that.implementsMultipleAccidentCallbacks) {
      return false;
    }
    if (sdkKey != null ? !sdkKey.equals(that.sdkKey) : that.sdkKey != null) return false;
    if (driverId != null ? !driverId.equals(that.driverId) : that.driverId != null) return false;
    // region and driveDetectionMode are enum constants, so identity comparison is enough.
    if (region != that.region) return false;
    if (driverAttributes != null ? !driverAttributes.equals(that.driverAttributes) : that.driverAttributes != null)
      return false;
    return driveDetectionMode == that.driveDetectionMode;

  }

  @Override
  public int hashCode() {
    // Chains the same six fields that equals checks, multiplying by 31 at each step, so equal
    // configs hash alike.
    int result = sdkKey != null ? sdkKey.hashCode() : 0;
    result = 31 * result + (driverId != null ? driverId.hashCode() : 0);
    result = 31 * result + (region != null ? region.hashCode() : 0);
    result = 31 * result + (driverAttributes != null ? driverAttributes.hashCode() : 0);
    result = 31 * result + (driveDetectionMode != null ? driveDetectionMode.hashCode() : 0);
    result = 31 * result + (implementsMultipleAccidentCallbacks ? 1 : 0);
    return result;
  }

  /**
   * The sdkKey, driveDetectionMode and driverAttributes keys are required and throw JSONException
   * if absent. A missing driverId reads as null, a missing region keeps US,
   * and a missing callback flag keeps false.
   */
  public DriveConfig(JSONObject config) throws JSONException {
    this.sdkKey = config.getString("sdkKey");
    this.driverId = config.has("driverId") ? config.getString("driverId") : null;
    this.driveDetectionMode = GallevoDriveDetectionMode.valueOf(config.getString("driveDetectionMode"));
    this.driverAttributes = new DriverAttributes(config.getJSONObject("driverAttributes"));
    if (config.has("region")) {
      this.region = GallevoRegion.findByValue(config.getInt("region"));
    }
    if (config.has("implementsMultipleAccidentCallbacks")) {
      this.implementsMultipleAccidentCallbacks = config.getBoolean("implementsMultipleAccidentCallbacks");
    }
  }
}
