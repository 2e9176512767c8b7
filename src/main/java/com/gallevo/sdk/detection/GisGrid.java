/*
 * Describes an API request for railway transit nodes within one grid cell, built from a GPS point
 * or from stored cell coordinates. getUrl formats that cell's bounding box into the request path,
 * the body defaults to an empty JSON object, no extra headers are supplied, and the request is
 * named gis.
 */
package com.gallevo.sdk.detection;

import com.gallevo.sdk.data.ApiRequest;
import com.gallevo.sdk.data.GPS;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;

import okhttp3.Headers;

public class GisGrid extends ApiRequest {

  private final String urlFormat;
  private final int gridSize;

  public static final GisGridCompanion companion = new GisGridCompanion(null);

  public GisGrid(GPS gps) {
    super(gps);
    this.urlFormat = "/v4/transit_detection?node_type=railway&bbox=%d,%d,%d,%d&response_type=cartesian";
    this.gridSize = 1;
  }

  @Override
  public byte[] getDefaultBlob() {
    // empty JSON body
    return "{}".getBytes(StandardCharsets.UTF_8);
  }

  @Override
  public String getUrl() {
    // Bounding box of a single grid cell
    Locale locale = Locale.US;
    String format = this.urlFormat;
    // Longitude comes first: gridLong 12 and gridLat 45 with size 1 give bbox=12,45,13,46.
    Object[] args = new Object[]{this.gridLong, this.gridLat, this.gridLong + this.gridSize, this.gridLat + this.gridSize};
    // A fixed US locale keeps the %d digits in ASCII whatever the device locale is.
    String url = String.format(locale, format, args);
    return url;
  }

  @Override
  public String getName() {
    return "gis";
  }

  @Override
  public String toString() {
    return new StringBuilder("GisGrid{gridLat=").append(this.gridLat).append(", gridLong=").append(this.gridLong).append('}').toString();
  }

  @Override
  public Headers getHeaders() {
    // No extra headers; the content is supplied through getDefaultBlob.
    return null;
  }

  /**
   * Restores a request from stored cell coordinates, timestamp and payload, with the same URL
   * format and cell size as the GPS constructor.
   */
  public GisGrid(long gridLat, long gridLong, long timestamp, byte[] payload) {
    super(gridLat, gridLong, timestamp, payload);
    this.urlFormat = "/v4/transit_detection?node_type=railway&bbox=%d,%d,%d,%d&response_type=cartesian";
    this.gridSize = 1;
  }

  public static final class GisGridCompanion {
    public GisGridCompanion(DefaultConstructorMarker constructorMarker) {
    }
  }
}
