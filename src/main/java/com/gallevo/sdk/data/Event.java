package com.gallevo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.trip.records.TimestampedBuilder;

import com.gallevo.sdk.detection.EventType;

import java.nio.charset.StandardCharsets;

/**
 * One driving event found by a detector (hard brake, speeding, phone use, collision, ...): its type,
 * the detector's id, start and end (timestamp, timestampEnd, ms) with their locations, the severity
 * code, the detector's JSON data and whether a production (prod) detector reported it. A row of
 * the data store's Event table (columns named as the fields) and broadcast as a parcel.
 */
public class Event extends TimestampedData implements Parcelable {
  public EventType eventType;
  public String eventDetectorId;
  public long timestampEnd;
  public double latitudeStart;
  public double longitudeStart;
  public double latitudeEnd;
  public double longitudeEnd;
  public int severity;
  public String data;
  public boolean prod;

  public Event() {
  }

  private Event(Parcel in) {
    timestamp = in.readLong();
    String type = in.readString();
    eventType = type == null ? null : EventType.valueOf(type);
    eventDetectorId = in.readString();
    timestampEnd = in.readLong();
    latitudeStart = in.readDouble();
    longitudeStart = in.readDouble();
    latitudeEnd = in.readDouble();
    longitudeEnd = in.readDouble();
    severity = in.readInt();
    data = in.readString();
    prod = in.readInt() != 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(timestamp);
    dest.writeString(eventType == null ? null : eventType.name());
    dest.writeString(eventDetectorId);
    dest.writeLong(timestampEnd);
    dest.writeDouble(latitudeStart);
    dest.writeDouble(longitudeStart);
    dest.writeDouble(latitudeEnd);
    dest.writeDouble(longitudeEnd);
    dest.writeInt(severity);
    dest.writeString(data);
    dest.writeInt(prod ? 1 : 0);
  }

  @Override public int describeContents() {
    return 0;
  }

  /** Size in an upload batch of the event's fixed fields; summaries send the data of accidents only. */
  @Override
  public int uploadSizeBytes() {
    return 72 + (eventDetectorId == null ? 0 : eventDetectorId.length());
  }

  /** Size in an upload batch of an accident event, whose data goes along. */
  public int uploadSizeBytesForAccident() {
    return uploadSizeBytes() + (data == null ? 0 : data.getBytes(StandardCharsets.UTF_8).length);
  }

  @Override
  public String toString() {
    return "Event{type=" + eventType + ", detector=" + eventDetectorId + ", ts=" + timestamp + "-"
        + timestampEnd + ", severity=" + severity + ", prod=" + prod + ", data=" + data + "}";
  }

  public static final Parcelable.Creator<Event> CREATOR = new Parcelable.Creator<Event>() {
    @Override public Event createFromParcel(Parcel source) {
      return new Event(source);
    }

    @Override public Event[] newArray(int size) {
      return new Event[size];
    }
  };

  public static class Builder extends TimestampedBuilder<Event> {
    private final Event event = new Event();

    /** An event of the given type from the given detector, starting (and ending) at timestamp. */
    public Builder(EventType eventType, String eventDetectorId, long timestamp, boolean prod) {
      event.eventType = eventType;
      event.eventDetectorId = eventDetectorId;
      event.timestamp = timestamp;
      event.timestampEnd = timestamp;
      event.prod = prod;
    }

    /** Starts from a copy of the given event. */
    public Builder(Event from) {
      event.timestamp = from.timestamp;
      event.eventType = from.eventType;
      event.eventDetectorId = from.eventDetectorId;
      event.timestampEnd = from.timestampEnd;
      event.latitudeStart = from.latitudeStart;
      event.longitudeStart = from.longitudeStart;
      event.latitudeEnd = from.latitudeEnd;
      event.longitudeEnd = from.longitudeEnd;
      event.severity = from.severity;
      event.data = from.data;
      event.prod = from.prod;
    }

    public Builder setTimestampEnd(long timestampEnd) { event.timestampEnd = timestampEnd; return this; }
    public Builder setSeverity(int severity) { event.severity = severity; return this; }
    public Builder setData(String data) { event.data = data; return this; }

    public Builder setStartLocation(double latitude, double longitude) {
      event.latitudeStart = latitude;
      event.longitudeStart = longitude;
      return this;
    }

    public Builder setEndLocation(double latitude, double longitude) {
      event.latitudeEnd = latitude;
      event.longitudeEnd = longitude;
      return this;
    }

    @Override
    public Event build() {
      return new Builder(event).event;
    }
  }
}
