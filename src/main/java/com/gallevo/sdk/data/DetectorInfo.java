package com.gallevo.sdk.data;

import com.gallevo.sdk.detection.ModelEnvironment;

/**
 * Which detector model (modelId, where it ran, whether it is a production model) classified the
 * trip that starts at timestamp. A row of the DetectorInfo table; trip summaries list them.
 */
public class DetectorInfo extends TimestampedData {
  public String modelId;
  public ModelEnvironment modelEnvironment = ModelEnvironment.Client;
  public boolean isProd;

  public DetectorInfo() {
  }

  public DetectorInfo(String modelId, long timestamp, boolean isProd) {
    this.modelId = modelId;
    this.timestamp = timestamp;
    this.isProd = isProd;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof DetectorInfo)) {
      return false;
    }
    DetectorInfo other = (DetectorInfo) o;
    return timestamp == other.timestamp && isProd == other.isProd
        && modelEnvironment == other.modelEnvironment
        && (modelId == null ? other.modelId == null : modelId.equals(other.modelId));
  }

  @Override
  public int hashCode() {
    int result = Long.hashCode(timestamp);
    result = 31 * result + (modelId == null ? 0 : modelId.hashCode());
    result = 31 * result + (modelEnvironment == null ? 0 : modelEnvironment.hashCode());
    return 31 * result + (isProd ? 1 : 0);
  }

  @Override
  public String toString() {
    return "DetectorInfo{ts=" + timestamp + ", modelId=" + modelId + ", env=" + modelEnvironment
        + ", prod=" + isProd + "}";
  }
}
