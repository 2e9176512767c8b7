/*
 * Runs one upload cycle for a background job. First trip analysis runs, then pending collision
 * requests are uploaded. If those succeed, time-series data per enabled type is uploaded next,
 * then padded time ranges around selected events, then the client snapshot, and finally logs and
 * debug data. uploadDataAndSaveSnapshot uploads batches of at most 10000 points, advances the
 * per-type watermarks in the shared ClientSnapshot after every successful batch, and persists that
 * snapshot through the data store. A failure count kept on the instance caps failed attempts at
 * three, and cancelling the job stops the cycle between steps.
 */
package app.upload;

import app.drive.event.upload.SdkPreferences;
import android.content.Context;
import android.content.Intent;

import app.auth.sim.SdkUtil;
import app.core2.DataTypeMapper;
import app.core2.Logger2;
import app.core2.SdkUtils;
import app.core2.TimeRange;
import app.drive.callback.DiagnosticsReporter;
import app.helpers.Helpers;
import app.trip.records.CollisionUploadRequest;

import com.gallevo.sdk.data.ClientSnapshot;
import com.gallevo.sdk.data.Event;
import com.gallevo.sdk.data.HighFreqGps;
import com.gallevo.sdk.data.PartialTrip;
import com.gallevo.sdk.data.Timestamped;
import com.gallevo.sdk.data.Trip;
import com.gallevo.sdk.detection.DataType;
import com.gallevo.sdk.detection.GallevoImpl2;
import com.gallevo.sdk.manager.CollisionUploader;
import com.gallevo.sdk.services.GallevoWorker.JobOutcome;
import com.gallevo.sdk.utilities.Clock;

import n2.a.e1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class UploaderTask {
  /**
   * Preferences singleton, read from the static sInstance after getInstance has been called with
   * the context.
   */
  public final SdkPreferences appState;
  /**
   * SdkHealth data is uploaded only when its watermark is at least this old.
   */
  public static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1); // 1 day in milliseconds


  public Context context;
  public String taskName;
  public final TripDataStore dataStore;
  /**
   * Counts failed batch uploads across every call on this instance, and nothing in this class
   * resets it. Once it reaches 3, later calls to uploadDataAndSaveSnapshot skip their loop and
   * return RETRY at once.
   */
  public int retryCount = 0;
  /**
   * May be null. runJob checks for that and then returns RETRY after uploading only logs and debug
   * data.
   */
  public SqsUploader uploader;
  public final DebugDataUploader pendingUploader;
  public LogFileUploader statusUploader;
  /**
   * Copied into an EnumSet so that lookups in uploadData are set lookups; data types outside this
   * set are never uploaded as time series.
   */
  public static final EnumSet<DataType> UPLOADABLE_DATA_TYPES =
    EnumSet.copyOf(DataTypeMapper.UPLOAD_TYPES);
  public static final List<DataType> SDK_HEALTH_TYPES = Collections.singletonList(DataType.SdkHealth);
  // Padding added before and after each event when building upload time ranges.
  public static final long EVENT_PADDING_MILLIS = TimeUnit.SECONDS.toMillis(12);

  /**
   * Creates an instances of the pending uploader and
   * status uploader.
   */
  public UploaderTask(Context context, String driverId, TripDataStore dataStore, SqsUploader uploader) {
    this.context = context;
    this.taskName = driverId;
    this.dataStore = dataStore;
    this.uploader = uploader;
    // Debug data is read from the debug store of the data store passed in here.
    pendingUploader = new DebugDataUploader(context, dataStore.debugStore);
    SdkPreferences.getInstance(context);
    appState = SdkPreferences.sInstance;
    statusUploader = new LogFileUploader(context, driverId);
  }

  /**
   * Creates a instance of the pending uploader and
   * status uploader using the shared preferences and data store.
   */
  public UploaderTask(Context context) {
    // Takes the data store from the TripDataStore singleton, the driver id from preferences, and
    // the uploader from SqsUploader.createForContext, which runJob treats as possibly null.
    this.context = context;
    SdkPreferences.getInstance(context);
    appState = SdkPreferences.sInstance;
    dataStore = TripDataStore.instance;
    taskName = appState.getDriverId();
    pendingUploader = new DebugDataUploader(context, dataStore.debugStore);
    statusUploader = new LogFileUploader(context, taskName);
    uploader = SqsUploader.createForContext(context);
  }

  /**
   * Upload the data of data type associated with current watermark to the
   * configured End point.
   *
   * @param dataType Data type to upload.
   * @param dataPointFetcher Data point fetcher responsible for figuring out data that needs to be
   *     uploaded.
   * @param clientSnapshot Current client snapshot.
   * @param ignoreTime Upload till this time.
   * @param job Current job.
   * @param isEventData true if dataType is being fetched as EventData.
   */
  public final JobOutcome uploadDataAndSaveSnapshot(DataType dataType,
                                               DataPointFetcher dataPointFetcher,
                                               ClientSnapshot clientSnapshot,
                                               long ignoreTime,
                                               DeviceState2 state,
                                               List<TimeRange> timeRanges,
                                               e1 job,
                                               boolean isEventData) {

    // Stays RETRY, so any early return through cancellation or the retry limit reports RETRY.
    JobOutcome jobOutcome = JobOutcome.RETRY;
    // Each pass uploads one batch. The loop ends with SUCCESS when a fetch returns nothing, which
    // is how it stops after the watermark has passed all stored data. It ends with RETRY on
    // cancellation or after the third failed upload on this instance.
    while(retryCount < 3) {
      if(job.isCancelled()) {
        return jobOutcome;
      }
      List<? extends Timestamped> dataPoints;
      if (isEventData) {
        // In event mode the upload window comes from timeRanges, which must be non-null and sorted
        // by time; the ignoreTime argument is not used in this branch.
        long currentWatermark = clientSnapshot.getEventDataUploadWatermark(dataType);
        // find the first block ending after the current watermark
        int ii = 0;
        // Skips every range that ends at or before the watermark. With the watermark at 5000 and
        // ranges [1000,3000], [4000,9000] and [12000,15000], ii stops at 1.
        while (ii < timeRanges.size() && timeRanges.get(ii).endTime <= currentWatermark) {
          ++ii;
        }
        List<TimeRange> timeRanges1 = new ArrayList<>();
        if (ii < timeRanges.size()) {
          // make sure we only upload data after currentWatermark
          TimeRange block = timeRanges.get(ii);
          // Clips the first remaining range so that no point at or below the watermark is fetched
          // again. In the example above [4000,9000] becomes [5001,9000], and [12000,15000] is
          // added unchanged.
          timeRanges1.add(new TimeRange(Math.max(currentWatermark + 1, block.startTime), block.endTime));
          ii++;
          if (ii < timeRanges.size()) {
            timeRanges1.addAll(timeRanges.subList(ii, timeRanges.size()));
          }
        }

        // A data type that maps to no class yields an empty list, which ends the loop with SUCCESS
        // without uploading anything.
        Class<? extends Timestamped> clazz = DataTypeMapper.getDataClass(dataType);
        if (dataPointFetcher.isGpsHighFreq(dataType)) {
          clazz = HighFreqGps.class;

        }
        if (clazz != null) {
          // fetch data and update
          ArrayList<Timestamped> dataPoints1 = new ArrayList<>();
          dataPoints = dataPoints1;
          // The limit of 10000 applies to all ranges together, and each query asks only for what
          // remains. If the first range returns 6000 points, the second is queried with a limit of
          // 4000.
          int limit = 10000;
          for (TimeRange block : timeRanges1) {
            // Thread.interrupted also clears the interrupt flag. The batch is then dropped as
            // empty, so this call returns SUCCESS.
            if (Thread.interrupted()) {
              dataPoints = Collections.emptyList();
              break;
            }
            List<? extends Timestamped> data = dataPointFetcher.dataStore.queryDataPoints(clazz, block.startTime, block.endTime,limit - dataPoints1.size() );
            dataPoints1.addAll(data);
            if (dataPoints1.size() >= limit) {
              break;
            }
          }
        } else {
          dataPoints = Collections.emptyList();
        }

      } else {
        // Fetches up to 10000 points that lie after the stored watermark, with ignoreTime as the
        // upper bound.
        dataPoints = dataPointFetcher.fetchData(dataType,
            clientSnapshot.getUploadWatermark(dataType) + 1,
            ignoreTime,
            10000);
      }

      if (dataPoints.isEmpty()) {
        return JobOutcome.SUCCESS;
      }

      long startTime = Clock.now();
      // The upload size is measured as the growth of the uploader's cumulative bytesSent counter
      // around this single upload.
      long startBytes = uploader.bytesSent;
      // The uploader returns the new watermark; a non-positive value means the upload failed.
      long watermark = uploader.uploadDataPoints(dataPoints, job);
      long value = startBytes;
      long endTime = Clock.now();

      // On failure the watermark is not advanced, so the next pass fetches and retries the same
      // batch. The broadcast event reports a length of 0.
      if (watermark <= 0) {
        retryCount++;
        broadcastNetworkEvent(false /* success */,
            endTime - startTime,
            state,
            0 /* value */);
      } else {
        broadcastNetworkEvent(true /* success */,
            endTime - startTime,
            state,
            uploader.bytesSent - value);
        Logger2.log("UploaderTask",
            "uploadDataAndSaveSnapshot",
            "Uploader Task: length=" + (uploader.bytesSent - value) + " dataType=" + dataType + " upload");

        // Records the upload latency of each trip, measured from its end timestamp, only for trips
        // uploaded as time series.
        if (dataType == DataType.Trip && !isEventData) {
          DiagnosticsReporter reporter = GallevoImpl2.peekInstance().getMetricsBuilder();
          for (Timestamped trip : dataPoints) {
            reporter.saveTripInternalData("tripUploadLatency", Clock.now() - ((Trip)trip).timestampEnd);
          }
        }
        long maxDataPointTimestamp = ((Timestamped) Helpers.getFromEnd(dataPoints, 1)).timestamp;

        // Event mode advances only the event watermark. Time-series mode stores both the maximum
        // saved timestamp of the batch and the upload watermark returned by the uploader.
        if (isEventData) {
          clientSnapshot.setEventDataUploadWatermark(dataType, watermark);
        } else {
          clientSnapshot.setMaxSavedTimestamp(dataType, maxDataPointTimestamp);
          clientSnapshot.setUploadWatermark(dataType, watermark);
        }
        // The snapshot is persisted and flushed after every successful batch, not only at the end
        // of uploadData, so progress already uploaded stays recorded even if a later batch fails.
        clientSnapshot.timestamp = Clock.now();
        dataStore.addPending(clientSnapshot);
        // commit with flush
        dataStore.flushIfNeeded(true);

        Logger2.log("UploaderTask", "uploadDataAndSaveSnapshot", "Updated watermark: " + watermark);
      }
    }
    // reached retry limit, stop uploading.
    if (retryCount >= 3) {
      return jobOutcome;
    }

    return JobOutcome.SUCCESS;
  }

  /**
   * Uploads the list of data points for various data types
   * 1. checks the watermark and mapping of the data types
   * 2. Upload the data points to the End point
   * 3. Updates the watermark after successful upload
   *
   * @param sdkConfig Sdk configuration.
   * @param deviceState Device configuration.
   * @param job Current job.
   */
  public final JobOutcome uploadData(SdkConfig sdkConfig, DeviceState2 deviceState,
                                e1 job)
      throws InterruptedException {
    UploadSdkConfig uploadConfig = sdkConfig.upload;
    DataPointFetcher dataPointFetcher = new DataPointFetcher(dataStore, sdkConfig);
    ClientSnapshot clientSnapshot = dataStore.getClientSnapshot();
    // Baseline for the byte total logged at the end of the cycle.
    long previousUploadTotalBytes = uploader.bytesSent;

    // Upload time series based data points
    JobOutcome jobOutcome = JobOutcome.SUCCESS;
    List<DataTypeUploadConfig> uploadConfigList = uploadConfig.enabledTypesUploadConfig;
    // First phase: time-series upload for each enabled type, in configuration order. The first
    // outcome other than SUCCESS stops the phase and is returned.
    if ( uploadConfigList != null && !uploadConfigList.isEmpty()) {
      for (DataTypeUploadConfig dataTypeUploadConfig : uploadConfigList) {
        if (job.isCancelled()) {
          throw new InterruptedException();
        }
        if (!UPLOADABLE_DATA_TYPES.contains(dataTypeUploadConfig.dataType)) {
          continue;
        }
        DataType dataType = dataTypeUploadConfig.dataType;
        // ClientSnapshot is skipped here because the snapshot itself is uploaded at the end of the
        // cycle.
        if (dataType == null || dataType == DataType.ClientSnapshot) {
          continue;
        }
        // A value of zero or less means this type must not upload now. Otherwise the value is the
        // upper time bound passed as ignoreTime.
        long uploadWindow = SensorTimeCalculator.getUploadTimestamp(dataTypeUploadConfig, deviceState);

        // SdkHealth is uploaded at most once a day. If its watermark is 10 hours old, the type is
        // skipped this cycle.
        if (uploadWindow <= 0 || (SDK_HEALTH_TYPES.contains(dataType) &&
            Clock.now() - clientSnapshot.getUploadWatermark(dataType) < ONE_DAY_MILLIS)) {
          continue;
        }

        jobOutcome = uploadDataAndSaveSnapshot(dataType,
            dataPointFetcher,
            clientSnapshot,
            uploadWindow,
            deviceState,
            null,
            job,
            false);
        if (jobOutcome != JobOutcome.SUCCESS) {
          break;
        }
      }
    }
    if (jobOutcome != JobOutcome.SUCCESS) {
      return jobOutcome;
    }

    EventDataUploadConfig eventDataUploadConfig = uploadConfig.eventDataUploadConfig;
    // Second phase runs only when the event configuration lists at least one event detector id and
    // at least one data type.
    if (eventDataUploadConfig != null && eventDataUploadConfig.eventDetectorIds != null &&
        eventDataUploadConfig.enabledUploadTypes != null &&
        !eventDataUploadConfig.enabledUploadTypes.isEmpty() &&
        !eventDataUploadConfig.eventDetectorIds.isEmpty()) {
      // Starts from the smallest event watermark among the configured types, so that no type
      // misses events. Watermarks of 7000 and 5000 give 5000.
      long currentWatermark = Long.MAX_VALUE;
      for (DataTypeUploadConfig dataTypeUploadConfig: eventDataUploadConfig.enabledUploadTypes) {
        if (dataTypeUploadConfig.dataType == null) {
          continue;
        }
        long uploadWatermark = clientSnapshot.getEventDataUploadWatermark(dataTypeUploadConfig.dataType);
        if (currentWatermark > uploadWatermark) {
          currentWatermark = uploadWatermark;
        }
      }
      // Trips come newest first, so the first ANALYZED trip found is the latest analyzed one.
      // Events are considered only up to its end.
      List<Trip> tripList = dataStore.queryDataPointsOrdered(Trip.class, currentWatermark, Clock.now(), -1,   TripDataStore.SortOrder.DESC);
      Trip nextTrip = null;
      for (int ii = 0; ii < tripList.size(); ++ii) {
        Trip t = tripList.get(ii);
        if (t.state == Trip.State.ANALYZED) {
          nextTrip = t;
          break;
        }
      }
      List<TimeRange> timeRanges = new ArrayList<>();
      if (nextTrip != null) {
        TimeRange range = null;
        DataStoreIterator<Event> eventSensorQueue = new DataStoreIterator<>(dataStore, Event.class, currentWatermark, nextTrip.timestampEnd, 2000);
        while (eventSensorQueue.hasNext()) {
          Event e = eventSensorQueue.next();
          // Only events from the configured detectors produce upload ranges.
          if (!eventDataUploadConfig.eventDetectorIds.contains(e.eventDetectorId)) {
            continue;
          }
          // Each event is widened by 12 seconds on both sides. An event from 100000 to 103000
          // gives the block [88000,115000].
          long blockStart = e.timestamp - EVENT_PADDING_MILLIS;
          long blockEnd = e.timestampEnd + EVENT_PADDING_MILLIS;
          if (range == null) {
            range = new TimeRange(blockStart, blockEnd);
          }
          // A block that overlaps the open range and reaches past its end extends the range. A
          // block that starts after the end closes the range and opens a new one. A block lying
          // inside the range leaves it unchanged. With [88000,115000] open, [110000,130000]
          // extends it to [88000,130000], and [140000,160000] then starts a new range.
          if (blockStart < range.endTime && blockEnd > range.endTime) {
            range = new TimeRange(range.startTime, blockEnd);
          } else if (blockStart > range.endTime) {
            timeRanges.add(range);
            range = new TimeRange(blockStart, blockEnd);
          }
        }
        // Adds the range still open after the last event.
        if (range != null) {
          timeRanges.add(range);
        }
      }
      if (!timeRanges.isEmpty())  {
        for (DataTypeUploadConfig dataTypeUploadConfig: eventDataUploadConfig.enabledUploadTypes) {
          if (dataTypeUploadConfig.dataType == null) {
            continue;
          }
          // Each event data type is uploaded only while the network is connected and its Wi-Fi and
          // charging conditions are met. A type that is skipped keeps its watermark for a later
          // cycle.
          if (!deviceState.networkConnected ||
              !SensorTimeCalculator.shouldStart(Boolean.TRUE.equals(dataTypeUploadConfig.onlyOnWifi),
              Boolean.TRUE.equals(dataTypeUploadConfig.onlyWhenCharging), deviceState)) {
            continue;
          }
          // Passes -1 as ignoreTime because event mode takes its bounds from timeRanges.
          jobOutcome = uploadDataAndSaveSnapshot(dataTypeUploadConfig.dataType,
            dataPointFetcher,
            clientSnapshot,
            -1,
            deviceState,
            timeRanges,
            job,
            true);
          if (jobOutcome != JobOutcome.SUCCESS) {
            break;
          }
        }
      }
    }

    if (jobOutcome != JobOutcome.SUCCESS) {
      return jobOutcome;
    }

    clientSnapshot.timestamp = Clock.now();
    if (job.isCancelled()) {
      throw new InterruptedException();
    }

    // The snapshot is uploaded only when ClientSnapshot appears among the enabled types, and the
    // watermark this upload returns is not used.
    boolean uploadClientSnapshot = false;

    List<DataTypeUploadConfig> enabledTypesUploadConfigList = uploadConfig.enabledTypesUploadConfig;
    if (enabledTypesUploadConfigList != null) {
      for (DataTypeUploadConfig dataTypeUploadConfig : enabledTypesUploadConfigList) {
        if (dataTypeUploadConfig.dataType == DataType.ClientSnapshot) {
          uploadClientSnapshot = true;
          break;
        }
      }
    }

    if (uploadClientSnapshot) {
      uploader.uploadDataPoints(Collections.singletonList(clientSnapshot), job);
    }
    // The snapshot is persisted on every cycle that gets this far, whether or not it was uploaded.
    dataStore.addPending(clientSnapshot);
    // flush=true
    dataStore.flushIfNeeded(true);
    Logger2.log(
        "UploaderTask",
        "uploadData",
        "Uploaded bytes in this cycle: %d",
        uploader.bytesSent - previousUploadTotalBytes);
    return jobOutcome;
  }

  /**
   * Runs the uploader task.
   * 1. Pending collision data is uploaded first
   * 2. All the desired and configured data points from data store are uploaded to the
   * given end point and the watermark is updated
   * 3. Logs and debug data are uploaded
   *
   * @param job Current job.
   */
  public JobOutcome runJob(e1 job) {
    JobOutcome result = JobOutcome.SUCCESS;
    // Trip analysis runs before the upload-disabled check, so it also runs when uploading is
    // turned off.
    new TripAnalysisTask(context, dataStore, job).run();
    if (SdkUtils.isUploadDisabled(context)) {
      return JobOutcome.SUCCESS;
    }
    SdkPreferences.getInstance(context);
    SdkConfig sdkConfig = SdkPreferences.sInstance.getSdkConfig();
    UploadSdkConfig uploadConfig = sdkConfig.upload;
    DeviceState2 deviceState = DeviceState2.getState(context, uploadConfig);
    // Without an uploader only logs and debug data are attempted, and the job asks to be retried.
    if (uploader == null) {
      statusUploader.uploadLogs(SdkUtils.getLogConfig(sdkConfig), deviceState, job);
        pendingUploader.uploadDebugData(sdkConfig.upload, job);
        Logger2.log("UploaderTask", "runJob", "uploader is NULL. Cannot continue uploader task.");
      return JobOutcome.RETRY;
    }
    CollisionUploader collisionUploader = CollisionUploader.getInstance();
    Logger2.log("CollisionUploader", "upload", "Collision uploader running");
    // Collision requests go before all other data. If they fail, the data upload, logs and debug
    // data are all skipped for this run.
    List<CollisionUploadRequest> requests = dataStore.sdkStore.getAllRequests(null);
    if (!requests.isEmpty()) {
      long lastTripTimestamp = kotlin.collections.CollectionsKt.last(requests).tripTimestamp;
      // When a partial trip is stored for the latest request timestamp, that trip's requests go
      // through TripRequestUploader. Otherwise all requests are uploaded the same way.
      PartialTrip trip = (PartialTrip) dataStore.getDataPoint(PartialTrip.class, lastTripTimestamp);
      if (trip != null) {
        // requests of earlier trips are uploaded before the requests of this trip
        List<CollisionUploadRequest> earlierRequests = new ArrayList<>();
        for (CollisionUploadRequest request : requests) {
          if (request.tripTimestamp < lastTripTimestamp) {
            earlierRequests.add(request);
          }
        }
        result = collisionUploader.uploadDataForEndedTrips(earlierRequests, dataStore, uploader, job, context);
        if (result.isSuccess() && !job.isCancelled()) {
          List<CollisionUploadRequest> tripRequests = new ArrayList<>();
          for (CollisionUploadRequest request : requests) {
            if (request.tripTimestamp == lastTripTimestamp) {
              tripRequests.add(request);
            }
          }
          // Receives a freshly read client snapshot from the data store together with the stored
          // partial trip.
          result = new CollisionUploader.TripRequestUploader(context, dataStore, trip, tripRequests, job,
              dataStore.getClientSnapshot(), true).uploadRequests(uploader);
        }
      } else {
        result = collisionUploader.uploadDataForEndedTrips(requests, dataStore, uploader, job, context);
      }
    }
    if (result.isSuccess()) {
      // upload data
      try {
        Logger2.log("UploaderTask", "runJob", "uploaderTask running for: "+ taskName);
        result = uploadData(sdkConfig, deviceState, job);
      } catch (InterruptedException e) {
        // Cancellation during uploadData surfaces as InterruptedException and ends the run with
        // FAILURE, before logs are uploaded.
        return JobOutcome.FAILURE;
      }

      // The log upload outcome is merged into the data upload outcome through
      // SdkUtils.mergeWorkerResults.
      JobOutcome statusUploaderResult = statusUploader.uploadLogs(
        SdkUtils.getLogConfig(sdkConfig), deviceState, job);
      result = SdkUtils.mergeWorkerResults(result, statusUploaderResult);
        // The result of the debug data upload is not merged, but a cancellation by this point
        // turns the whole run into FAILURE.
        pendingUploader.uploadDebugData(sdkConfig.upload, job);
        if (job.isCancelled()) {
        return JobOutcome.FAILURE;
      }
    }

    return result;
  }

  /**
   * Sends a local broadcast with action network_event and a TripMarker extra under the same key.
   * The marker carries the tag upload, the success flag, the Wi-Fi state, the byte length and the
   * latency in milliseconds.
   */
  public final void broadcastNetworkEvent(boolean success, long latency, DeviceState2 deviceState,
                                    long length) {
    LocalBroadcaster mgr = LocalBroadcaster.getInstance(context);
    TripMarker networkEvent =
        new TripMarker("upload", success, deviceState.wifiConnected, length, latency);
    Intent intent = new Intent();
    intent.setAction("network_event");
    intent.putExtra("network_event", networkEvent);
    mgr.sendBroadcast(intent);
  }
}
