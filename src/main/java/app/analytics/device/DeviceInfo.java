/*
 * Holds a device's OS platform and version as @Expose fields. OsPlatform maps each lowercase wire
 * string back to its constant through valueMap, which the static block fills once when the enum
 * class loads.
 */
package app.analytics.device;

import b.l.f.o.c;

import java.util.HashMap;
import java.util.Map;
import com.google.gson.annotations.Expose;

public class DeviceInfo {
  public enum OsPlatform {
    ANDROID("android"),
    IOS("ios"),
    WIN("win"),
    RIM("rim");

    public static Map<String,OsPlatform> valueMap = new HashMap<>();
    static{
      for (OsPlatform type : OsPlatform.values()) {
        valueMap.put(type.value, type);
      }
    }

    public final String value;
    OsPlatform(String value){
      this.value = value;
    }

    @Override
    public String toString(){
      return value;
    }
  }

  @Expose
  @c("os_platform")
  private OsPlatform osPlatform;
  @Expose
  @c("os_version")
  private String osVersion;

  public DeviceInfo(){}
}
