/*
 * Receives trip callbacks from the detector library and turns them into stored data. Trail points
 * are converted to TripTrail and saved. Walking changes and turn counts go to the TripManager and
 * the cached PartialTrip. Events are either saved directly or, for accidents and near accidents,
 * collected, tagged with an accident id and handed to the TripManager. setTripProcessor must be
 * called before any callback, and processTripStart must run before saveEvent, because it creates
 * the accident list and the per-detector timestamps that keep events already in the database from
 * being saved again. processTripEnd clears the per-trip state.
 */
package com.gallevo.sdk.manager;

import app.core2.EventMapper;
import app.core2.Logger2;
import app.upload.TripDataStore;

import com.gallevo.sdk.cdetectorlib.CEvent;
import com.gallevo.sdk.cdetectorlib.CTripProcessorCallbackIf;
import com.gallevo.sdk.cdetectorlib.CTripTrailPoint;
import com.gallevo.sdk.cdetectorlib.cdetectorlibJNI;
import com.gallevo.sdk.data.Event;
import com.gallevo.sdk.data.PartialTrip;
import com.gallevo.sdk.data.TripTrail;
import com.gallevo.sdk.detection.EventType;
import com.gallevo.sdk.detection.GallevoImpl2;
import com.gallevo.sdk.utilities.Clock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JTripProcessorCallback extends CTripProcessorCallbackIf {

    private TripDataStore dataStore;
    private TripManager tripProcessor;
    /**
     * Latest Accident event timestamp seen in this trip, or -1 when there is none.
     */
    private long lastCollisionTimestamp = -1;
    /**
     * Accident and near-accident events of the current trip, both those loaded at start and new
     * ones. Created in processTripStart.
     */
    private List<Event> accidentEvents;
    /**
     * Cached partial trip, reloaded whenever its timestamp differs from tripStartTimestamp.
     */
    private PartialTrip partialTrip;
    private long tripStartTimestamp;
    /**
     * Latest end timestamp per detector id among the events found in the data store at trip start.
     * Null when none were found, or after processTripEnd.
     */
    private HashMap<String, Long> lastKnownTimestampForEventDetectors;

    public JTripProcessorCallback(TripDataStore dataStore) {
        this.dataStore = dataStore;
    }

    private void maybeLogError(String reason) {
        Logger2.log("JTripProcessorCallback", "maybeLogError", reason);
    }

    private Event appendAccidentIdToEvent(Event event) {
        JSONObject data;
        try {
            // Parses the event's JSON data and adds an accidentId hashed from the event timestamp
            // and the stored seed, then returns a copy built with the new data. If the data does
            // not parse, the original event is returned.
            data = new JSONObject(event.data);
            String eventId = EventMapper.hashEventId(event.timestamp,
                    GallevoImpl2.peekInstance().getStateStore().getAccidentIdSeed());
            data.put("accidentId", eventId);
            Event eventWithAccidentId = new Event.Builder(event).setData(data.toString()).build();

            return eventWithAccidentId;
        } catch (JSONException ex) {
            Logger2.log("JTripProcessorCallback", "appendAccidentIdToEvent", "Cannot add accidentId, error in event data json parsing");
            return event;
        }
    }

    private TripTrail getTripTrailFromCTripTrail(CTripTrailPoint ctripTrailPoint) {
        TripTrail trail = new TripTrail();
        // Reads each field of the native trail point through the library's JNI getters.
        trail.latitude = cdetectorlibJNI.sbed6706_latitude_get(ctripTrailPoint.cPtr, ctripTrailPoint);
        trail.longitude = cdetectorlibJNI.sbed6706_longitude_get(ctripTrailPoint.cPtr, ctripTrailPoint);
        trail.course = cdetectorlibJNI.sbed6706_course_get(ctripTrailPoint.cPtr, ctripTrailPoint);
        trail.isSpeedLimitPoint = cdetectorlibJNI.sbed6706_speedLimitMark_get(ctripTrailPoint.cPtr, ctripTrailPoint);
        trail.timestamp = cdetectorlibJNI.sbed6706_timestamp_get(ctripTrailPoint.cPtr, ctripTrailPoint);
        return trail;
    }

    @Override
    public void saveTripTrailPoint(CTripTrailPoint ctripTrailPoint) {
        // Trail points that arrive with no trip in progress are logged and dropped.
        if (!tripProcessor.isTripInProgress()) {
            maybeLogError("Trip trail callback without any active trip");
            return;
        }

        TripTrail tripTrail = getTripTrailFromCTripTrail(ctripTrailPoint);
        dataStore.saveTripTrail(tripTrail);
    }

    @Override
    public void walkingDetected(long timestamp) {
        if (!tripProcessor.isTripInProgress()) {
            maybeLogError("Trip trail callback without any active trip");
            return;
        }
        tripProcessor.setWalking(true);
    }

    @Override
    public void walkingStopped(long timestamp) {
        if (!tripProcessor.isTripInProgress()) {
            maybeLogError("Trip trail callback without any active trip");
            return;
        }
        tripProcessor.setWalking(false);
    }

    public enum TurnDirection {
        LEFT,
        RIGHT,
    }

    private void incrementLeftOrRightTurns(TurnDirection turnDirection) {
        // Turns are ignored in replay mode and when no trip is in progress, so the stored counts
        // only change during a live trip.
        if (tripProcessor.isReplayMode()) {
            Logger2.log("JTripProcessorCallback",
                    "incrementLeftOrRightTurns",
                    "Trip Processor in replay mode, Ignoring any detected Turn");
            return;
        }

        if (!tripProcessor.isTripInProgress()) {
            maybeLogError("Left or Right turn detected without Trip start in TripProcessor");
            return;
        }

        // Reuses the cached partial trip while it belongs to the current trip start; otherwise
        // reads it from the data store by that timestamp.
        if (partialTrip == null || partialTrip.timestamp != tripStartTimestamp) {
            partialTrip = dataStore.getByTimestamp(PartialTrip.class, tripStartTimestamp);
        }

        if (partialTrip == null) {
            maybeLogError("TripProcessor running without a partial trip in progress");
            return;
        }

        switch (turnDirection) {
            case LEFT:
                partialTrip.numLeftTurns += 1;
                break;
            case RIGHT:
                partialTrip.numRightTurns += 1;
                break;
        }
        // Each turn is written back at once, so the stored counts stay current.
        dataStore.updatePartialTrip(partialTrip);
    }

    @Override
    public void leftTurnDetected(String eventDetectorId) {
        // Turns from inactive detectors are not counted.
        if (!tripProcessor.isEventDetectorActive(eventDetectorId)) {
            return;
        }
        incrementLeftOrRightTurns(TurnDirection.LEFT);
    }

    @Override
    public void rightTurnDetected(String eventDetectorId) {
        if (!tripProcessor.isEventDetectorActive(eventDetectorId)) {
            return;
        }
        incrementLeftOrRightTurns(TurnDirection.RIGHT);
    }

    public long getLastCollisionTimestamp() {
        return lastCollisionTimestamp;
    }

    private Event getEventFromCEvent(CEvent cevent) {
        EventType eventType = EventMapper.toEventType(cevent.getEventType());
        String detectorId = cevent.getEventDetectorId();
        // Near-accident events are always mapped as inactive. Other types ask the TripManager
        // whether their detector is active.
        boolean isActiveDetector = eventType == EventType.NearAccident ? false : tripProcessor.isEventDetectorActive(detectorId);
        return EventMapper.toEvent(cevent, isActiveDetector);
    }

    @Override
    public void saveEvent(CEvent cevent) {
        if (!tripProcessor.isTripInProgress()) {
            maybeLogError("Event callback without any active trip");
            return;
        }
        // Skips events whose end timestamp is not later than the latest one stored for the same
        // detector at trip start. For example, with 5000 stored for a detector, an event ending at
        // 5000 is ignored and one ending at 5001 is saved. Without stored events the map is null
        // and nothing is skipped.
        if (lastKnownTimestampForEventDetectors != null) {
            String detectorId = cevent.getEventDetectorId();
            if (lastKnownTimestampForEventDetectors.containsKey(detectorId) &&
                    lastKnownTimestampForEventDetectors.get(detectorId) >= cevent.getTimestampEnd()) {
                // This is a previously saved event. Ignore.
                return;
            }
        }

        Event event = getEventFromCEvent(cevent);
        Logger2.log("JTripProcessorCallback", "saveEvent",
                new StringBuilder()
                        .append("Event callback from clib: ")
                        .append(event.toString()).toString());

        if (event.eventType == EventType.Accident) {
            // Keeps the largest accident timestamp, so an out-of-order callback never moves it
            // back.
            lastCollisionTimestamp = Math.max(lastCollisionTimestamp, event.timestamp);
        }

        if (event.eventType == EventType.Accident || event.eventType == EventType.NearAccident) {
            // The list keeps the event without accidentId, while the TripManager gets the copy
            // that carries it. These events are not passed to dataStore.saveEvent here.
            accidentEvents.add(event);
            Event finalEventToSave = appendAccidentIdToEvent(event);
            tripProcessor.handleAccidentEvent(finalEventToSave);
        } else {
            dataStore.saveEvent(event);
            dataStore.setEventsUpdated(true);
        }
    }

    public void setTripProcessor(TripManager tripProcessor) {
        this.tripProcessor = tripProcessor;
    }

    public List<Event> getAccidentEvents() {
        return accidentEvents;
    }

    public void processTripStart(long timestamp) {
        // Events already stored between trip start and now seed the accident list,
        // lastCollisionTimestamp and the per-detector map.
        tripStartTimestamp = timestamp;
        accidentEvents = new ArrayList<>();
        ArrayList<Event> events = dataStore.getEvents(tripStartTimestamp, Clock.now(),
                -1,
                false);
        Logger2.log("JTripProcessorCallback", "processTripStart",
                new StringBuilder().append("No. of events found in db: ").append(events.size()).toString());
        // With no stored events the method stops here and no map is built.
        if (events.isEmpty()) {
            return;
        }
        lastKnownTimestampForEventDetectors = new HashMap<>(4);
        for (Event event : events) {
            long eventTimestamp = event.timestampEnd;
            String detectorId = event.eventDetectorId;
            if (event.eventType == EventType.Accident) {
                lastCollisionTimestamp = Math.max(lastCollisionTimestamp, event.timestamp);
            }
            if (event.eventType == EventType.Accident || event.eventType == EventType.NearAccident) {
                accidentEvents.add(event);
            }
            Long lastTimestamp = lastKnownTimestampForEventDetectors.get(detectorId);
            // Keeps the maximum end timestamp per detector. For example, events for one detector
            // ending at 4000 and then 3000 leave 4000.
            long timestamp_ = lastTimestamp != null ? Math.max(lastTimestamp, eventTimestamp) : eventTimestamp;
            lastKnownTimestampForEventDetectors.put(detectorId, timestamp_);
        }
    }

    public void processTripEnd() {
        // Resets the per-trip state. accidentEvents is kept until the next processTripStart
        // replaces it.
        lastKnownTimestampForEventDetectors = null;
        partialTrip = null;
        lastCollisionTimestamp = -1;
    }
}
