/*
 * Holds a device's operating system version and platform for Gson, which writes them under the
 * keys os_version and os_platform; @Expose keeps both fields when Gson is set to serialize only
 * exposed fields. The with methods set a field and return the same object so calls can be chained,
 * while the plain setters return nothing. The nested OsPlatform enum pairs each platform with a
 * lowercase text form that toString returns and fromValue parses back.
 */
package com.valsaro.myaccount.events.pojos.shared;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public class OsDetailEntity {

  @SerializedName("os_version")
  @Expose
  private String osVersion;

  @SerializedName("os_platform")
  @Expose
  private OsPlatform osPlatform;

  public OsPlatform getOsPlatform() {
    return osPlatform;
  }

  public String getOsVersion() {
    return osVersion;
  }

  public void setOsPlatform(OsPlatform osPlatform) {
    this.osPlatform = osPlatform;
  }

  public void setOsVersion(String osVersion) {
    this.osVersion = osVersion;
  }

  @SuppressWarnings("unchecked,UnusedDeclaration")
  public OsDetailEntity withOsPlatform(OsPlatform osPlatform) {
    this.osPlatform = osPlatform;
    return this;
  }

  @SuppressWarnings("UnusedDeclaration")
  public OsDetailEntity withOsVersion(String osVersion) {
    this.osVersion = osVersion;
    return this;
  }

  public enum OsPlatform {
    ANDROID("android"),
    IOS("ios"),
    WIN("win"),
    RIM("rim");

    private final String value;
    private static Map <String, OsPlatform> valueMap = new HashMap<String, OsPlatform>();

    static {
      for (OsPlatform t : values()) {
        valueMap.put(t.value, t);
      }
    }

    private OsPlatform(String value){
      this.value = value;
    }

    /**
     * Exact and case-sensitive: "ios" gives IOS, while "iOS", an unknown name or null throws
     * IllegalArgumentException.
     */
    public static OsPlatform fromValue(String v) {
      OsPlatform result = valueMap.get(v);
      if (result != null) {
        return result;
      } else {
        throw new IllegalArgumentException(v);
      }
    }


    @Override
    public String toString() {
      return value;
    }
  }
}
