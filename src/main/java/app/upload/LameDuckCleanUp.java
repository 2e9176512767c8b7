/*
 * Cleans up stored trip data for drivers other than the active one. For each such driver it opens
 * the driver's store and, when a Driver point exists, uploads pending data through an SQS
 * uploader. It then checks each enabled upload type for points newer than that type's upload
 * watermark. If none remain, or upload is disabled, the driver's database and folder are deleted;
 * otherwise the store is only closed. RETRY is returned on a failed upload or cancellation, and
 * FAILURE on a null id array or on reaching the active driver's id.
 */
package app.upload;

import app.drive.event.upload.SdkPreferences;
import static com.gallevo.sdk.services.GallevoWorker.JobOutcome.FAILURE;
import static com.gallevo.sdk.services.GallevoWorker.JobOutcome.RETRY;
import static com.gallevo.sdk.services.GallevoWorker.JobOutcome.SUCCESS;

import android.content.Context;

import com.amazonaws.auth.BasicAWSCredentials;
import com.gallevo.sdk.data.ClientSnapshot;
import com.gallevo.sdk.data.Driver;
import com.gallevo.sdk.data.Timestamped;
import com.gallevo.sdk.detection.DataType;
import com.gallevo.sdk.services.GallevoWorker;
import com.gallevo.sdk.utilities.Clock;

import app.auth.sim.SdkUtil;
import app.core2.DataTypeMapper;
import app.core2.DriverFolders;
import app.core2.Logger2;
import app.core2.SdkUtils;
import app.health.ConfigKeys;
import app.helpers.Helpers;
import n2.a.e1;

import java.io.File;
import java.util.EnumSet;
import java.util.List;

public class LameDuckCleanUp {
  public static final s2.i0.c lameDuckConfig = new s2.i0.c(new s2.i0.c.a());
  /**
   * Set of types checked for unuploaded data, copied from the mapper's set when the class loads.
   */
  public static final EnumSet<DataType> uploadedDataTypes = EnumSet.copyOf(
      DataTypeMapper.mappedDataTypes);

  public static GallevoWorker.JobOutcome cleanUpDrivers(final Context context, final String[] driverIds, final e1 isCancelled) {

    if (driverIds == null) {
      Logger2.debug("LameDuckCleanUpTask", "runCleanUpTask",
          "Couldn't fetch the driver id for lame duck task.");
      return FAILURE;
    }

    for (String driverId : driverIds) {
      Logger2.debug("LameDuckCleanUpTask", "runJob", "lameDuckCleanUpTask running");

      // The result of getInstance is discarded and the instance is read from the static sInstance
      // field, so this call must come first.
      SdkPreferences.getInstance(context);
      SdkPreferences preferences = SdkPreferences.sInstance;

      // FAILURE remains only when driverId is the active driver, and the check at the loop's end
      // then returns it, so ids after it are not processed.
      GallevoWorker.JobOutcome outcome = FAILURE;
      // don't clean up the currently active driver.
      if (!preferences.getDriverId().equals(driverId)) {
        outcome = RETRY;

        TripDataStore dataStore = TripDataStore.create(context, driverId);
        SDKKey sdkKey = SdkUtils.parseSdkKey(preferences.getSdkConfig().sdkKey);

        // A driver point tells which application and user the stored data belongs to.
        List<Driver> driverPoints =
            dataStore.queryDataPoints(Driver.class, 0, Clock.now(), 1);
        SqsUploader uploader = null;

        // Without a driver point there is no uploader, else create one.
        if (driverPoints.isEmpty()) {
          Logger2.debug("LameDuckCleanUpTask", "getUploader",
              Helpers.concatStrings("No driver point; skipping upload and cleaning db for: ",
                  driverId));
        } else {
          // Only the first returned Driver point supplies the application and user ids.
          Driver driverPoint = driverPoints.get(0);
          BasicAWSCredentials credentials =
              new BasicAWSCredentials(sdkKey.awsAccessKey, sdkKey.awsSecretKey);

          uploader = SqsUploader
              .create(driverPoint.applicationId, driverId, driverPoint.userId, sdkKey,
                  credentials);
        }

        // Run the uploader only if we have one.  If it fails, retry.
        if (uploader != null) {
          UploaderTask uploaderTask =
              new UploaderTask(context, driverId, dataStore, uploader);
          GallevoWorker.JobOutcome jobOutcome =
              uploaderTask.runJob(isCancelled);
          // Any non-success result closes the store and returns RETRY at once, leaving this
          // database and the remaining drivers for a later run.
          if (jobOutcome != SUCCESS) {
            dataStore.close();
            return RETRY;
          }
        }

        SdkConfig sdkConfig =
            preferences.getSdkConfig();

        UploadSdkConfig uploadSdkConfig = sdkConfig.upload;
        // done stays true when there is no upload config or type list, so the database is then
        // deleted without checking for data.
        boolean done = true;

        if (uploadSdkConfig != null
            && uploadSdkConfig.enabledTypesUploadConfig != null) {

          List<DataTypeUploadConfig> enabledTypesUploadConfig =
              uploadSdkConfig.enabledTypesUploadConfig;

          long currentTimestamp = Clock.now();
          ClientSnapshot clientSnapshot = dataStore.getClientSnapshot();

          DataPointFetcher dataPointFetcher = new DataPointFetcher(dataStore, sdkConfig);

          for (DataTypeUploadConfig dataTypeUploadConfig : enabledTypesUploadConfig) {
            // Cancellation is checked before each type; the store is closed before returning
            // RETRY.
            if (isCancelled.isCancelled()) {
              dataStore.close();
              return RETRY;
            }

            DataType dataType = dataTypeUploadConfig.dataType;

            // ignore all filetypes not uploaded to sqs, and ClientSnapshot.
            if (!uploadedDataTypes.contains(dataType)
                || dataType == DataType.ClientSnapshot) {
              continue;
            }

            // Searches from just after the type's upload watermark up to now; finding one point is
            // enough to keep the database.
            long startTime =
                clientSnapshot.getUploadWatermark(dataType) + 1;
            List<? extends Timestamped> points =
                dataPointFetcher.fetchData(dataType, startTime, currentTimestamp, 1);
            if (!points.isEmpty()) {
              done = false;
              break;
            }
          }
        }

        // Disabled upload deletes the database even when unuploaded points remain.
        if (done || SdkUtils.isUploadDisabled(context)) {
          String dbPath = dataStore.database.getPath();
          Logger2.debug("LameDuckCleanUpTask", "runJob", "Deleting DB: " + dbPath);
          // The store is closed before its database is deleted by name.
          dataStore.close();
          boolean success = context.deleteDatabase(TripDataStore.databaseName(driverId));
          if (!success) {
            Logger2.warn("LameDuckCleanUpTask", "runJob", Helpers.concatFour("Could not delete lame-duck DB: ", dbPath, " driverId: ", driverId));
          }

          // Delete the folder associated with the lame duck driverId.
          File directory = DriverFolders.getDriverFolder(context, driverId);
          if (directory.exists() && !SdkUtils.deleteRecursively(directory)) {
            Logger2.warn("LameDuckCleanUpTask", "runJob", Helpers.concatStrings("Unable to delete Driver Folder ", driverId));
          }
        } else {
          dataStore.close();
        }
        // Reached on both the delete and keep paths, so keeping data that is still unuploaded also
        // counts as success for this driver.
        outcome = SUCCESS;
      }

      if (outcome != SUCCESS) return outcome;
    }
    return SUCCESS;
  }
}
