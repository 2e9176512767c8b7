/*
 * Extends DeviceInfo with event type, source class, location, client version and source data
 * fields, all marked @Expose, so one instance carries the inherited OS fields as well. Values are
 * set through plain setters or through chainable with-methods that return this.
 */
package app.analytics.event.payload;

import app.analytics.device.DeviceInfo;
import app.analytics.event.source.SourceClass;
import app.analytics.event.source.SourceData;
import com.google.gson.annotations.Expose;

public class EventDetails extends DeviceInfo {
  public String getEventType() {
    return eventType;
  }

  @Expose
  @b.l.f.o.c("event_type")
  private String eventType;

  @Expose
  @b.l.f.o.c("source_class")
  private SourceClass sourceClass;

  public void setClientVersion(String clientVersion) {
    this.clientVersion = clientVersion;
  }

  public void setEventType(String eventType) {
    this.eventType = eventType;
  }

  @Expose
  @b.l.f.o.c("location_long")
  private Double locationLong;

  public EventDetails withClientVersion(String clientVersion){
    this.clientVersion = clientVersion;
    return this;
  }

  public EventDetails withEventType(String eventType){
    this.eventType = eventType;
    return this;
  }

  /**
   * Latitude and longitude are boxed Doubles, so a coordinate that is never set stays null rather
   * than 0.0.
   */
  public EventDetails withLocationLat(Double locationLat){
    this.locationLat = locationLat;
    return this;
  }

  public EventDetails withLocationLong(Double locationLong){
    this.locationLong = locationLong;
    return this;
  }

  @Expose
  @b.l.f.o.c("location_lat")
  private Double locationLat;
  /**
   * locationMethod, locationPrecision, sourceClass and sourceData have no setter in this class.
   */
  @Expose
  @b.l.f.o.c("location_method")
  private String locationMethod;
  @Expose
  @b.l.f.o.c("location_precision")
  private Double locationPrecision;
  @Expose
  @b.l.f.o.c("client_version")
  private String clientVersion;
  @Expose
  @b.l.f.o.c("source_data")
  private SourceData sourceData;
}
