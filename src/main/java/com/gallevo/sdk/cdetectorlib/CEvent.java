package com.gallevo.sdk.cdetectorlib;

import app.trip.enums.Accuracy;
import app.trip.enums.DrivingEvent;

/**
 * Wrapper of the detector library's driving event (part of the library's stand-in, see
 * cdetectorlibJNI): type, detector id, start and end with their locations, severity and the
 * detector's JSON data.
 */
public class CEvent {
    public final long swigCPtr;
    private final DrivingEvent type;
    private final String eventDetectorId;
    private final long timestamp;
    private final long timestampEnd;
    private final double startLatitude;
    private final double startLongitude;
    private final double endLatitude;
    private final double endLongitude;
    private final Accuracy severity;
    private final String data;

    public CEvent(DrivingEvent type, String eventDetectorId, long timestamp, long timestampEnd,
                  double startLatitude, double startLongitude, double endLatitude, double endLongitude,
                  Accuracy severity, String data) {
        this.type = type;
        this.eventDetectorId = eventDetectorId;
        this.timestamp = timestamp;
        this.timestampEnd = timestampEnd;
        this.startLatitude = startLatitude;
        this.startLongitude = startLongitude;
        this.endLatitude = endLatitude;
        this.endLongitude = endLongitude;
        this.severity = severity;
        this.data = data;
        this.swigCPtr = cdetectorlibJNI.allocate(this);
    }

    /** A copy of the given event. */
    public CEvent(CEvent other) {
        this(other.type, other.eventDetectorId, other.timestamp, other.timestampEnd, other.startLatitude,
                other.startLongitude, other.endLatitude, other.endLongitude, other.severity, other.data);
    }

    public DrivingEvent getType() { return type; }
    public String getEventDetectorId() { return eventDetectorId; }
    public long getTimestamp() { return timestamp; }
    public long getTimestampEnd() { return timestampEnd; }
    public double getStartLatitude() { return startLatitude; }
    public double getStartLongitude() { return startLongitude; }
    public double getEndLatitude() { return endLatitude; }
    public double getEndLongitude() { return endLongitude; }
    public Accuracy getSeverity() { return severity; }
    public String getData() { return data; }
}
