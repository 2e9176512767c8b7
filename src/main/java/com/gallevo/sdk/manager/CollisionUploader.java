/*
 * Uploads collision data (accident summaries plus accident motion, raw accelerometer, barometer,
 * GPS and motion points) for trips that have pending upload requests in a database.
 * uploadDataForEndedTrips takes all pending requests and loads the trips in their timestamp range.
 * It first uploads accident summaries for each trip, then gives each trip a TripRequestUploader
 * for its other requests, stopping at the first outcome that is not a success. ActiveTripUploader
 * handles an accident during a running trip: it reads the trip's AccidentSummary watermark and, if
 * the event is newer, uploads a summary at once from the partial trip. Each request row holds a
 * watermark that is advanced after partial uploads and deleted once the request's data is fully
 * sent.
 */
package com.gallevo.sdk.manager;

import android.content.Context;
import android.database.Cursor;

import app.upload.UploadSizeChecker;
import app.upload.Callback;
import app.upload.CollisionRequestStore;
import app.upload.DataTypeUploadConfig;
import app.upload.SdkConfig;
import app.drive.event.upload.SdkPreferences;
import app.upload.SqsUploader;
import app.upload.TripDataStore;
import app.upload.SensorTimeCalculator;
import app.upload.UploadSdkConfig;
import app.upload.DeviceState2;
import app.trip.records.CollisionUploadRequest;
import app.core2.DataTypeMapper;
import app.core2.Logger2;
import app.core2.SdkUtils;

import com.gallevo.sdk.data.AccidentSummary;
import com.gallevo.sdk.data.ClientSnapshot;
import com.gallevo.sdk.data.Event;
import com.gallevo.sdk.data.PartialTrip;
import com.gallevo.sdk.data.Timestamped;
import com.gallevo.sdk.data.Trip;
import com.gallevo.sdk.detection.DataType;
import com.gallevo.sdk.detection.EventType;
import com.gallevo.sdk.services.GallevoWorker;
import com.gallevo.sdk.utilities.Clock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import n2.a.e1;

public class CollisionUploader {

  public static final CollisionUploader nullInstance = null;
  /**
   * Set by getInstance on its first call and returned unchanged by every later call.
   */
  public static CollisionUploader instance = null;

  public static final CollisionUploader getInstance() {
    if (instance == null) {
      instance = new CollisionUploader();
    }
    return instance;
  }

  /**
   * Callback that, once accepted, uploads an accident summary for one event inside the
   * still-running trip starting at tripTimestamp.
   */
  public static final class ActiveTripUploader implements Callback {

    private final Context context;
    private final TripDataStore dataStore;
    private final long tripTimestamp;
    private final Event event;

    public ActiveTripUploader(
        Context context, TripDataStore dataStore, long tripTimestamp, Event event) {
      this.context = context;
      this.dataStore = dataStore;
      this.tripTimestamp = tripTimestamp;
      this.event = event;
    }

    @Override
    public void accept(Object result) {
      // The callback result must be the coroutine job; any other type throws ClassCastException
      // here.
      e1 coroutineJob = (e1) result;
      CollisionRequestStore requestStore = dataStore.sdkStore;
      // -1 means no stored AccidentSummary request. It stays -1 when the database is closed or the
      // query finds no row, and both cases end the run at the check below.
      long watermark = -1L;
      if (!requestStore.database.isOpen()) {
        Logger2.log("CollisionUploadRequestDataStore", "getUploadWatermark",
            "Db is closed, returning -1 as upload watermark");
      } else {
        // The where arguments bind the trip timestamp and the AccidentSummary type name. Only the
        // first matching row is read, and try-with-resources closes the cursor.
        try (Cursor cursor = requestStore.database.query(requestStore.requestTable,
            new String[]{requestStore.watermarkColumn}, requestStore.whereClause,
            new String[]{String.valueOf(tripTimestamp), DataType.AccidentSummary.name()},
            null, null, null)) {
          if (cursor != null && cursor.moveToFirst()) {
            watermark = cursor.getLong(cursor.getColumnIndex(requestStore.watermarkColumn));
          }
        }
      }
      if (watermark == -1L) {
        Logger2.log("CollisionUploader$ActiveTripUploader", "run",
            "No accident summary request found in db, returning");
        return;
      }

      // The watermark is the latest event timestamp already covered. For example, watermark 5000
      // with an event at 4000 returns here, while an event at 6000 goes on to upload.
      if (watermark >= event.timestamp) {
        Logger2.log("CollisionUploader$ActiveTripUploader", "run",
            "Accident summary was already uploaded for this event, returning");
        return;
      }

      // Active trip, so fetch Partial trip object representing the current active trip.
      List<PartialTrip> partialTrips =
          dataStore.queryDataPoints(PartialTrip.class, tripTimestamp, tripTimestamp + 1, -1);
      PartialTrip partialTrip = null;
      // The query spans one millisecond from tripTimestamp, but only an entry whose timestamp
      // equals tripTimestamp exactly is used, taking the first such entry.
      for (PartialTrip trip : partialTrips) {
        if (trip.timestamp == tripTimestamp) {
          partialTrip = trip;
          break;
        }
      }
      if (partialTrip == null) {
        Logger2.log("CollisionUploader$ActiveTripUploader", "run",
            "No partial trip found, cannot upload accident summary for active trip");
        return;
      }

      // A null callback result fails here with NullPointerException, and only after the checks
      // above have passed.
      Objects.requireNonNull(coroutineJob);
      // The request list is empty and the snapshot null because only uploadAccidentSummaryForEvent
      // is called, which reads neither. isImmediate true makes the cutoff Clock.now() and builds
      // the summary as immediate.
      TripRequestUploader tripRequestUploader = new TripRequestUploader(context, dataStore,
          partialTrip, Collections.<CollisionUploadRequest>emptyList(),
          coroutineJob, null, /*isImmediate*/true);
      boolean uploaded = tripRequestUploader.uploadAccidentSummaryForEvent(event);
      String statement = uploaded
          ? "Successfully uploaded immediate accident summary for event: " + event
          : "Failed to upload immediate accident summary for event: " + event;
      Logger2.log("CollisionUploader$ActiveTripUploader", "run", statement);
    }
  }

  /**
   * Uploads one trip's collision data for the given requests, reading from and updating the
   * request rows kept in dataStore.sdkStore.
   */
  public static final class TripRequestUploader {

    public final Context context;
    public final TripDataStore dataStore;
    public final Trip trip;
    public final List<CollisionUploadRequest> requests;
    public final e1 coroutineJob;
    public final ClientSnapshot snapshot;
    public final boolean isImmediate;
    /**
     * Upper bound for data queries: the time of construction for immediate uploads, the trip's end
     * decision timestamp otherwise.
     */
    public final long cutoffTimestamp;

    public TripRequestUploader(Context context, TripDataStore dataStore, Trip trip,
        List<CollisionUploadRequest> requests, e1 coroutineJob,
        ClientSnapshot snapshot, boolean isImmediate) {
      this.context = context;
      this.dataStore = dataStore;
      this.trip = trip;
      this.requests = requests;
      this.coroutineJob = coroutineJob;
      this.snapshot = snapshot;
      this.isImmediate = isImmediate;
      cutoffTimestamp = isImmediate ? Clock.now() : trip.tripEndDecisionTimestamp;
    }

    // Bit 0x20 of defaultsMask selects a null snapshot, bit 0x40 a non-immediate upload.
    public TripRequestUploader(Context context, TripDataStore dataStore, Trip trip, List requests,
        e1 coroutineJob, ClientSnapshot snapshot, boolean isImmediate, int defaultsMask) {
      // For example, mask 0x60 forces a null snapshot and a non-immediate upload whatever the
      // arguments are, while mask 0 passes both arguments through.
      this(context, dataStore, trip, requests, coroutineJob,
          (defaultsMask & 0x20) != 0 ? null : snapshot,
          (defaultsMask & 0x40) != 0 ? false : isImmediate);
    }

    /**
     * Returns true when the summary was uploaded and also when upload is deliberately skipped.
     * Returns false when no uploader can be made, no config exists, the summary cannot be built,
     * or all three attempts fail. The uploader is created before the event type is checked, so a
     * missing uploader yields false even for non-accident events.
     */
    public final boolean uploadAccidentSummaryForEvent(Event event) {
      SqsUploader summaryUploader = SqsUploader.createForContext(context);
      if (summaryUploader == null) {
        Logger2.log("AccidentSummaryUploadTask$Companion", "create", "Cannot create uploader");
        return false;
      }
      UploadSizeChecker task =
          new UploadSizeChecker(context, dataStore, trip, summaryUploader);
      if (SdkUtils.isUploadDisabled(task.context)) {
        Logger2.log("AccidentSummaryUploadTask", "run",
            "Skipping accident summary upload since all upload is disabled in Manifest");
        return true;
      }
      if (event.eventType != EventType.Accident) {
        return true;
      }
      // Called for its side effect of setting up sInstance, which the next line reads.
      SdkPreferences.getInstance(task.context);
      SdkConfig sdkConfig = SdkPreferences.sInstance.getSdkConfig();
      if (sdkConfig == null) {
        return false;
      }

      // Latest trip timestamp for which accident summaries may be uploaded
      long maxTripTimestamp = -1L;
      UploadSdkConfig uploadConfig = sdkConfig.upload;
      // Without an AccidentSummary entry in the enabled types, maxTripTimestamp stays -1, so any
      // trip with a non-negative timestamp is skipped below as handled.
      if (uploadConfig != null && uploadConfig.enabledTypesConfig != null) {
        DataTypeUploadConfig summaryConfig = null;
        for (DataTypeUploadConfig config : uploadConfig.enabledTypesConfig.values()) {
          if (config.dataType == DataType.AccidentSummary) {
            summaryConfig = config;
            break;
          }
        }
        if (summaryConfig != null) {
          maxTripTimestamp = SensorTimeCalculator.getUploadTimestamp(summaryConfig,
              DeviceState2.getState(task.context, sdkConfig.upload));
        }
      }
      // For example, with a limit of 1000, a trip at 1200 returns true without uploading, and
      // callers count it as done.
      if (task.trip.timestamp > maxTripTimestamp) {
        return true;
      }

      AccidentSummary summary =
          AccidentSummary.createAccidentSummary(event, task.dataStore, task.trip, isImmediate);
      if (summary == null) {
        return false;
      }
      // The list wraps the same summary object, so each trimming step below changes what the next
      // fitsUploadLimit call measures.
      List<AccidentSummary> summaries = Collections.singletonList(summary);

      // Drop data step by step until the summary fits the upload size limit
      boolean fits = task.fitsUploadLimit(summaries);
      // Each step runs only if the previous check failed, in this order: trail, older events, all
      // events, GPS, then raw accelerometer and accident motion lists.
      if (!fits) {
        summary.tripTrail.clear();
        fits = task.fitsUploadLimit(summaries);
      }
      if (!fits) {
        // Keeps only events at or after summary.timestamp minus TWENTY_MINS_MILLIS; earlier events
        // are dropped.
        long minEventTimestamp = summary.timestamp - AccidentSummary.TWENTY_MINS_MILLIS;
        List<Event> recentEvents = new ArrayList<>();
        for (Event e : summary.events) {
          if (e.timestamp >= minEventTimestamp) {
            recentEvents.add(e);
          }
        }
        summary.events = recentEvents;
        fits = task.fitsUploadLimit(summaries);
      }
      if (!fits) {
        summary.events = Collections.emptyList();
        fits = task.fitsUploadLimit(summaries);
      }
      if (!fits) {
        summary.collisionSensorData.setGpsList(Collections.emptyList());
        fits = task.fitsUploadLimit(summaries);
      }
      if (!fits) {
        summary.collisionSensorData.setRawAccelerometerList(Collections.emptyList());
        summary.collisionSensorData.setAccidentMotionList(Collections.emptyList());
        fits = task.fitsUploadLimit(summaries);
      }
      // Returning true lets callers advance the watermark past this event, so an oversized summary
      // is not attempted again.
      if (!fits) {
        Logger2.log("AccidentSummaryUploadTask", "uploadAccidentSummary",
            "Accident summary too big even after trimming data, skipping upload");
        return true;
      }

      // Up to three attempts. A positive return counts as success, and three results of zero or
      // less give false.
      for (int i = 0; i < 3; i++) {
        if (task.uploader.uploadDataPoints(summaries, coroutineJob) > 0L) {
          return true;
        }
      }
      return false;
    }

    /**
     * Uploads summaries for prod accident events between the request watermark and the cutoff, in
     * the order the store returns them. After each success the request watermark moves to that
     * event's timestamp, so a later run resumes after it. The first failure stops the loop and
     * keeps the request. If every event succeeds, or there are none, the request is deleted.
     */
    public final void uploadAccidentSummaries(CollisionUploadRequest request) {
      List<Event> events = dataStore.getEventsOfType(request.uploadWatermark,
          cutoffTimestamp, EventType.Accident, -1);
      boolean success = true;
      // Filter for events collected in Prod env only
      List<Event> prodEvents = new ArrayList<>();
      for (Event e : events) {
        if (e.prod) {
          prodEvents.add(e);
        }
      }
      for (Event event : prodEvents) {
        success = uploadAccidentSummaryForEvent(event);
        if (!success) {
          break;
        }

        Logger2.log("CollisionUploader$TripRequestUploader", "uploadAccidentSummaryForEndedTrip",
            "Successfully uploaded accident summary for event: " + event
                + " in trip: " + trip.timestamp);
        dataStore.sdkStore.updateRequest(
            request.tripTimestamp, DataType.AccidentSummary, event.timestamp);
      }
      if (success) {
        dataStore.sdkStore.deleteRequest(request.tripTimestamp,
            DataType.AccidentSummary);
      }
    }

    /**
     * Types are handled in uploadDataTypes order, each using the first request of that type.
     * FAILURE is returned with no snapshot or when the job is cancelled before a type. Otherwise
     * the first non-success outcome from uploadRequest is returned.
     */
    public final GallevoWorker.JobOutcome uploadRequests(SqsUploader uploader) {
      if (snapshot == null) {
        return GallevoWorker.JobOutcome.FAILURE;
      }
      for (DataType dataType : uploadDataTypes) {
        if (coroutineJob.isCancelled()) {
          return GallevoWorker.JobOutcome.FAILURE;
        }
        CollisionUploadRequest matchingRequest = null;
        for (CollisionUploadRequest request : requests) {
          if (request.dataType == dataType) {
            matchingRequest = request;
            break;
          }
        }

        if (matchingRequest == null) {
          continue;
        }
        if (dataType == DataType.AccidentSummary) {
          // Immediate uploaders send summaries through uploadAccidentSummaryForEvent instead, so
          // here the request is skipped.
          if (!isImmediate) {
            uploadAccidentSummaries(matchingRequest);
          }
          continue;
        }

        // The start is the largest of the snapshot watermark for the type, the trip start, and the
        // request watermark. For example, 100, 200 and 150 give 200.
        long watermark = Math.max(snapshot.getUploadWatermark(matchingRequest.dataType),
            matchingRequest.tripTimestamp);
        watermark = Math.max(watermark, matchingRequest.uploadWatermark);

        // The request row is left untouched when there is nothing in the window.
        if (watermark >= cutoffTimestamp) {
          // Nothing to upload
          continue;
        }

        DataType d = matchingRequest.dataType;
        long tripTimestamp = matchingRequest.tripTimestamp;
        List<Timestamped> dataPoints = new ArrayList<Timestamped>(dataStore.queryDataPoints(
            DataTypeMapper.getDataClass(d), watermark, cutoffTimestamp, -1));
        GallevoWorker.JobOutcome outcome = uploadRequest(uploader, matchingRequest,
            dataPoints, tripTimestamp, d);
        if (!outcome.isSuccess()) {
          return outcome;
        }
      }
      return GallevoWorker.JobOutcome.SUCCESS;
    }

    /**
     * Upload data points for the given data type.
     *
     * @param uploader sqs uploader
     * @param request request corresponding to the data to upload
     * @param dataPoints data points to be uploaded
     * @param tripTimestamp given trip for which data is to be uploaded
     * @param dataType data type being uploaded
     * @return job outcome for the upload trials for the given request
     */
    private GallevoWorker.JobOutcome uploadRequest(SqsUploader uploader,
        CollisionUploadRequest request, List<Timestamped> dataPoints, long tripTimestamp,
        DataType dataType) {
      // Cancellation returns FAILURE at once, and a result of -1 uses up one attempt. The loop
      // breaks after the first other result, so i reaches 3 only when all three attempts returned
      // -1. That gives RETRY with the request unchanged.
      if (!dataPoints.isEmpty()) {
        int i = 0;
        for (; i < 3; ++i) {
          if (coroutineJob.isCancelled()) {
            return GallevoWorker.JobOutcome.FAILURE;
          }
          long uploadTimestamp = uploader.uploadDataPoints(dataPoints, coroutineJob);
          if (uploadTimestamp == -1) {
            // Upload failed.
            continue;
          }

          Logger2.log("CollisionUploader$TripRequestUploader", "uploadRequest",
              "Uploaded collision data for: " + request + ", till: " + uploadTimestamp);
          // Deletion happens only for ended trips whose upload reached the last point. For
          // example, points ending at 900 with upload result 900 delete the request; a result of
          // 700 stores 700 as the new watermark.
          if (!isImmediate && uploadTimestamp == dataPoints.get(dataPoints.size() - 1).timestamp) {
            // All data of this type is uploaded till the trip end decision timestamp.
            Logger2.log("CollisionUploader$TripRequestUploader", "uploadRequest",
                "Deleting request: " + request);
            dataStore.sdkStore.deleteRequest(tripTimestamp, dataType);
          } else {
            // Partial (if there is data left) or full data (if this is an Immediate request)
            // uploaded till uploadTimestamp - still need to upload more data after the
            // current trip ends
            dataStore.sdkStore.updateRequest(
                tripTimestamp, dataType, uploadTimestamp);
          }
          break;
        }
        if (i == 3) {
          Logger2.log("CollisionUploader$TripRequestUploader", "uploadRequest",
              "Collision upload attempts exhausted, skipping upload.");
          return GallevoWorker.JobOutcome.RETRY;
        }
      } else {
        // No data is available of this type till the given timestamp, delete this request.
        dataStore.sdkStore.deleteRequest(request.tripTimestamp, request.dataType);
      }
      return GallevoWorker.JobOutcome.SUCCESS;
    }
  }

  /**
   * An empty list gives SUCCESS. Trips are loaded between the smallest and largest request trip
   * timestamps, and requests whose trip is not returned are left for later. Summaries go first,
   * for every trip, and their results do not affect the returned outcome.
   */
  public final GallevoWorker.JobOutcome uploadDataForEndedTrips(
      List<CollisionUploadRequest> requests, TripDataStore dataStore, SqsUploader uploader,
      e1 coroutineJob, Context context) {
    if (requests.isEmpty()) {
      return GallevoWorker.JobOutcome.SUCCESS;
    }

    CollisionUploadRequest oldestRequest = null;
    for (CollisionUploadRequest request : requests) {
      if (oldestRequest == null || request.tripTimestamp < oldestRequest.tripTimestamp) {
        oldestRequest = request;
      }
    }
    // The list is non-empty here, so the loop has always assigned a request.
    Objects.requireNonNull(oldestRequest);
    CollisionUploadRequest latestRequest = null;
    for (CollisionUploadRequest request : requests) {
      if (latestRequest == null || request.tripTimestamp > latestRequest.tripTimestamp) {
        latestRequest = request;
      }
    }
    Objects.requireNonNull(latestRequest);

    List<Trip> trips = dataStore.queryDataPoints(
        Trip.class, oldestRequest.tripTimestamp, latestRequest.tripTimestamp, -1);
    ClientSnapshot snapshot = dataStore.getClientSnapshot();
    for (Trip trip : trips) {
      // upload accident summary for all trips
      CollisionUploadRequest summaryRequest = null;
      for (CollisionUploadRequest request : requests) {
        if (request.tripTimestamp == trip.timestamp &&
            request.dataType == DataType.AccidentSummary) {
          summaryRequest = request;
          break;
        }
      }
      if (summaryRequest != null) {
        // Uploading accident summary.
        Logger2.log("CollisionUploader", "uploadDataForEndedTrips",
            "Uploading Accident Summary for " + summaryRequest);
        // Summary failures are not reported. They leave the request row in place for a later run,
        // and the other data types are still uploaded.
        TripRequestUploader tripRequestUploader = new TripRequestUploader(
            context, dataStore, trip,
            Collections.<CollisionUploadRequest>emptyList(), coroutineJob, snapshot, false);
        tripRequestUploader.uploadAccidentSummaries(summaryRequest);
      }
    }


    List<CollisionUploadRequest> nonSummaryRequests = new ArrayList<>();
    for (CollisionUploadRequest request : requests) {
      if (request.dataType != DataType.AccidentSummary) {
        nonSummaryRequests.add(request);
      }
    }

    GallevoWorker.JobOutcome uploadStatus = GallevoWorker.JobOutcome.SUCCESS;
    for (Trip trip : trips) {
      List<CollisionUploadRequest> tripRequests = new ArrayList<>();
      for (CollisionUploadRequest r : nonSummaryRequests) {
        if (r.tripTimestamp == trip.timestamp) {
          tripRequests.add(r);
        }
      }

      // Trips with no matching requests still pass through uploadRequests, which then returns
      // SUCCESS unless the snapshot is null or the job is cancelled.
      TripRequestUploader tripRequestUploader = new TripRequestUploader(
          context, dataStore, trip, tripRequests, coroutineJob, snapshot, false);
      uploadStatus = tripRequestUploader.uploadRequests(uploader);
      // The first trip that does not succeed stops the loop, and its outcome is returned. Later
      // trips wait for the next run.
      if (!uploadStatus.isSuccess()) {
        break;
      }
    }
    return uploadStatus;
  }

  /**
   * This order sets the upload order in uploadRequests, so accident summaries come before the
   * sensor types.
   */
  public static final List<DataType> uploadDataTypes = Arrays.asList(
      DataType.AccidentSummary, DataType.AccidentMotion, DataType.AccidentRawAccelerometer,
      DataType.Barometer, DataType.GPS, DataType.Motion);
}
