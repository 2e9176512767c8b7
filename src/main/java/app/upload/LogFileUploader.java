/*
 * Uploads gzip-compressed log files, one level directory at a time, to the debug data endpoint.
 * uploadLogs checks the log config and the stored SDK key, then runs uploadLevels on the directory
 * picked by uploadedBy, and again on the null-driver directory if it exists. uploadLevels picks a
 * cutoff time per level, prunes current.txt and walks the sorted timestamp-named files.
 * buildUploadPayload unzips each file and formatForUpload wraps it in a JSON envelope, which is
 * posted up to three times and renamed with an uploaded_ prefix on success. The counters and
 * timestamps in the fields are written by these methods without locking.
 */
package app.upload;

import app.drive.event.upload.SdkPreferences;
import android.content.Context;
import android.util.Log;

import app.drive.event.DriveConfig;
import app.core2.DriverFolders;
import app.core2.LogLevel;
import app.core2.Logger2;
import app.core2.SdkUtils;
import app.trip.records.LogHeader;
import app.trip.records.SdkLogEntry;
import com.gallevo.sdk.detection.ChargingStateCheck;
import com.gallevo.sdk.detection.WifiStateCheck;
import com.gallevo.sdk.services.GallevoWorker;
import com.gallevo.sdk.utilities.Clock;
import com.gallevo.sdk.utilities.HttpHelperFunctions;
import com.gallevo.sdk.utilities.HttpHelperFunctions.SdkHttpFunctionProvider;
import app.auth.sim.SdkUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class LogFileUploader {
    public final Context context;
    /**
     * Holds the first entry time of the most recently formatted file; formatForUpload writes it
     * and uploadLevels compares it with the cutoff right after.
     */
    public long lastTimestampEnd = 0;
    public long lastTimestampUploaded = 0;
    /**
     * Holds the number of line breaks in the file being prepared, one fewer than its entries; it
     * is reset per file and added to totalPoints on success.
     */
    public int pointCount = 0;
    /**
     * Counts failed posts across all files and levels of one uploadLogs call, since only
     * uploadLogs resets it; at 3, no further post is tried and uploadLevels returns RETRY.
     */
    public int retryCount = 0;
    public final String uploadedBy;
    /**
     * Set true at the start of each level and cleared when a file begins after the cutoff, which
     * ends that level's file loop.
     */
    public boolean uploadInProgress = false;
    /**
     * totalPoints, uploadedFileCount, uploadedBytes and lastTimestampUploaded are reset per level,
     * while uploadedSegmentCount runs across the whole uploadLogs call.
     */
    public int totalPoints = 0;
    public int uploadedFileCount = 0;
    public int uploadedSegmentCount = 0;
    public long uploadedBytes = 0;

    public LogFileUploader(Context context, String uploadedBy) {
        this.uploadedBy = uploadedBy;
        this.context = context;
    }

    /**
     * Returns SUCCESS at once when no save level is set, and FAILURE when no SDK configuration is
     * stored or the job is cancelled after the first pass. The first pass passes uploadedBy as the
     * driver id. The second pass, with null, runs only when that log directory exists; otherwise
     * its result stays SUCCESS.
     */
    public GallevoWorker.JobOutcome uploadLogs(SdkLogConfig config, DeviceState2 state, n2.a.e1 job) {
        GallevoWorker.JobOutcome n1result = GallevoWorker.JobOutcome.SUCCESS;
        retryCount = 0;
        uploadedSegmentCount = 0;
        String url = "/v1/debug_data?encoding_format=gzjson";

        if (config.saveLevel == null) {
            Logger2.logInfo("LogFileUploader", "uploadLogForNonNullAndNullDriverID", "Log's Save Config is not set");
            return n1result;
        }

        SdkPreferences.getInstance(context);
        DriveConfig sdkConfig = SdkPreferences.sInstance.getSdkConfiguration();
        if (sdkConfig == null) {
            return GallevoWorker.JobOutcome.FAILURE;
        }

        String sdkKey = sdkConfig.sdkKey;
        com.gallevo.sdk.detection.LogLevel uploadLevel = config.uploadLevel;
        com.gallevo.sdk.detection.LogLevel logLevel;
        // Maps android.util.Log priorities onto the SDK LogLevel, with any other value becoming
        // Debug; this bounds which levels may upload up to the debug timestamp.
        switch (Logger2.currentLevel) {
            case Log.VERBOSE:
                logLevel = com.gallevo.sdk.detection.LogLevel.Verbose;
                break;
            case Log.DEBUG:
                logLevel = com.gallevo.sdk.detection.LogLevel.Debug;
                break;
            case Log.INFO:
                logLevel = com.gallevo.sdk.detection.LogLevel.Info;
                break;
            case Log.WARN:
                logLevel = com.gallevo.sdk.detection.LogLevel.Warn;
                break;
            case Log.ERROR:
                logLevel = com.gallevo.sdk.detection.LogLevel.Error;
                break;
            default:
                logLevel = com.gallevo.sdk.detection.LogLevel.Debug;
                break;
        }
        GallevoWorker.JobOutcome n2result = uploadLevels(url, uploadedBy, uploadLevel, logLevel, state, config, sdkKey, job);
        if (job.isCancelled()) {
            return GallevoWorker.JobOutcome.FAILURE;
        }

        if (DriverFolders.getLogDir(context, null).exists()) {
            n1result = uploadLevels(url, null, uploadLevel, logLevel, state, config, sdkKey, job);
        }

        return SdkUtils.mergeWorkerResults(n2result, n1result);
    }

    /**
     * Walks every LogLevel and returns at the first file that ends in FAILURE or RETRY, leaving
     * later levels for another run. A level with no cutoff, no directory or no eligible file is
     * passed over.
     */
    public GallevoWorker.JobOutcome uploadLevels(String url, String driverId, com.gallevo.sdk.detection.LogLevel minLevel, com.gallevo.sdk.detection.LogLevel logLevel, DeviceState2 state, SdkLogConfig config, String sdkKey, n2.a.e1 job) {
        GallevoWorker.JobOutcome n1result = GallevoWorker.JobOutcome.SUCCESS;

        for (LogLevel level : LogLevel.values()) {
            File[] files;
            uploadInProgress = true;

            // On the drive thread, a level that has sinks is flushed through DriverFolders before
            // its files are read.
            if (SdkUtils.isOnDriveThread() && level.sinks.size() > 0) {
                new DriverFolders().flush(level);
            }
            if (job.isCancelled()) {
                return GallevoWorker.JobOutcome.FAILURE;
            }

            long maxLogLevelTimestamp;
            // A level within config.uploadLevel uploads up to now when shouldStart passes with a
            // flag set for each check that is not Never. Failing that, or for a level outside
            // uploadLevel but within the current logging level, it uploads up to
            // state.debugTimestamp. That happens only if the timestamp is positive and shouldStart
            // passes with flags set just for the checks that are Always. Every other case gives
            // -1, and the level is skipped.
            if (minLevel != null && level.category.value <= minLevel.value) {
                boolean stateLogOk = SensorTimeCalculator.shouldStart(
                        (config.wifiStateCheck != WifiStateCheck.Never),
                        (config.chargingStateCheck != ChargingStateCheck.Never),
                        state);
                if (stateLogOk) {
                    maxLogLevelTimestamp = Clock.currentTimeMillis();
                } else if (state.debugTimestamp > 0) {
                    boolean stateLogOkNow = SensorTimeCalculator.shouldStart(
                            (config.wifiStateCheck == WifiStateCheck.Always),
                            (config.chargingStateCheck == ChargingStateCheck.Always),
                            state);
                    if (stateLogOkNow) {
                        maxLogLevelTimestamp = state.debugTimestamp;
                    } else {
                        maxLogLevelTimestamp = -1;
                    }
                } else {
                    maxLogLevelTimestamp = -1;
                }
            } else {
                if (state.debugTimestamp > 0 && level.category.value <= logLevel.value) {
                    boolean stateLogOkNow = SensorTimeCalculator.shouldStart(
                            (config.wifiStateCheck == WifiStateCheck.Always),
                            (config.chargingStateCheck == ChargingStateCheck.Always),
                            state);
                    if (stateLogOkNow) {
                        maxLogLevelTimestamp = state.debugTimestamp;
                    } else {
                        maxLogLevelTimestamp = -1;
                    }
                } else {
                    maxLogLevelTimestamp = -1;
                }
            }

            if (maxLogLevelTimestamp < 0) {
                continue;
            }

            File levelDir = DriverFolders.getLevelDir(context, driverId, level);
            if (levelDir.exists()) {
                File currentFile = new File(levelDir, "current.txt");
                // Holding level.lock keeps the read and the removal of current.txt together
                // against other code locking the same level; a read error leaves the file in
                // place.
                synchronized (level.lock) {
                    if (currentFile.exists()) {
                        // a current file holding more than one line break is removed
                        int lines = 0;
                        try (InputStream fis = new FileInputStream(currentFile)) {
                            String data = SdkUtils.readString(fis);
                            for (int i = 0; i < data.length(); ++i) {
                                if (data.charAt(i) == '\n') {
                                    ++lines;
                                    if (lines > 1) {
                                        break;
                                    }
                                }
                            }
                            if (lines > 1) {
                                DriverFolders.removeFile(currentFile);
                            }
                        } catch (IOException ignored) {
                        }
                    }
                }
            }

            levelDir = DriverFolders.getLevelDir(context, driverId, level);
            if (!levelDir.exists()) {
                continue;
            }

            files = levelDir.listFiles();
            // Sorts by path name so files are visited in name order, letting the cutoff test stop
            // the loop at the first file that starts too late.
            Arrays.sort(files);

            totalPoints = 0;
            uploadedFileCount = 0;
            uploadedBytes = 0;
            lastTimestampUploaded = 0;
            for (int i = 0; i < files.length && uploadInProgress; ++i) {
                // Skips already uploaded files, current.txt and names that do not give a positive
                // timestamp. parseFileTimestamp deletes names it rejects, so this scan can remove
                // files; the short-circuit keeps uploaded_ and current.txt names away from that
                // deletion.
                while (i < files.length
                        && (files[i].getName().startsWith("uploaded_")
                        || files[i].getName().startsWith("current.txt")
                        || parseFileTimestamp(files[i]) <= 0)) {
                    ++i;
                }
                if (i >= files.length) {
                    continue;
                }

                final File f = files[i];
                long timestamp = parseFileTimestamp(files[i]);

                pointCount = 0;
                String jsonString = "";
                // A read or JSON error leaves jsonString empty, so the file is neither posted nor
                // renamed and stays for a later run.
                try (InputStream is = new FileInputStream(files[i])) {
                    jsonString = buildUploadPayload(level.category.value, is);
                } catch (IOException e) {
                    Logger2.logWarning("LogFileUploader", "readFromFile", "Unable to read in a File:" + level);
                } catch (JSONException e) {
                    Logger2.logWarning("LogFileUploader", "readFromFile", "Unable to make jsonObject of Sdklog:" + level);
                }

                if (jsonString.length() != 0) {
                    // formatForUpload has just set lastTimestampEnd to this file's first entry
                    // time. With a cutoff of 1000 and a first entry at 1200, the test fails,
                    // uploadInProgress goes false and no later file of this level is read.
                    if (maxLogLevelTimestamp >= lastTimestampEnd) {
                        while (retryCount < 3) {
                            if (job.isCancelled()) {
                                n1result = GallevoWorker.JobOutcome.FAILURE;
                                break;
                            }

                            // Compares the version field of postLog's result with HTTP_OK; any
                            // other value counts as one failed attempt.
                            int status = ((SdkHttpFunctionProvider) HttpHelperFunctions.provider).postLog(
                                    "sdkLog", context, url, jsonString, sdkKey).version;

                            if (status != HttpURLConnection.HTTP_OK) {
                                retryCount++;
                                Logger2.logWarning("LogFileUploader", "uploadFile", "SdkLog upload failed with status: %d", status);
                            } else {
                                lastTimestampUploaded = timestamp;
                                totalPoints += pointCount;
                                uploadedFileCount++;
                                uploadedSegmentCount++;
                                uploadedBytes += f.length();

                                // The uploaded_ prefix is what keeps the file out of later scans;
                                // if the rename fails, the file stays eligible in later runs.
                                if (!f.renameTo(new File(levelDir, "uploaded_" + f.getName()))) {
                                    Logger2.logWarning("LogFileUploader", "uploadFile", "Unable to rename Current file:" + f.getName());
                                }
                                break;
                            }
                        }
                        // all attempts used up: ask for a later retry
                        if (n1result == GallevoWorker.JobOutcome.SUCCESS && retryCount >= 3) {
                            n1result = GallevoWorker.JobOutcome.RETRY;
                        }
                    } else {
                        uploadInProgress = false;
                    }
                }

                // Cancellation is checked after every file, including ones that were skipped or
                // could not be read.
                if (job.isCancelled()) {
                    return GallevoWorker.JobOutcome.FAILURE;
                }

                // A FAILURE from cancellation inside the retry loop, or a RETRY after three
                // failures, ends the whole walk here.
                if (n1result != GallevoWorker.JobOutcome.SUCCESS) {
                    return n1result;
                }
            }

            // A level whose uploaded files each held a single entry adds 0 points, so nothing is
            // logged for it.
            if (totalPoints > 0) {
                Logger2.logInfo("LogFileUploader", "uploadLog", "Uploaded Log data: points: %d  files: %d  bytes: %d  lastTimestampUploaded: %d  for Level %s ", totalPoints, uploadedFileCount, uploadedBytes, lastTimestampUploaded, level.name());
            }
        }

        return GallevoWorker.JobOutcome.SUCCESS;
    }

    /**
     * Expects the first line to be the LogHeader and each later line to be one SdkLogEntry.
     * Returns an empty string when the text is empty, has no line break, has an empty header line,
     * has nothing after the header, or has no parsable entry followed by a line break. A bad
     * header line or data that is not gzip throws instead.
     */
    public final String buildUploadPayload(int level, InputStream is) throws IOException, JSONException {
        byte[] l2bytes;
        byte[] l1bytes = SdkUtils.readBytes(is);
        try (GZIPInputStream gis = new GZIPInputStream(new ByteArrayInputStream(l1bytes))) {
            l2bytes = SdkUtils.readBytes(gis);
        }

        String data = new String(l2bytes, StandardCharsets.UTF_8);
        LogHeader localHeader;
        SdkLogEntry firstEntry;
        SdkLogEntry lastEntry;

        if (data.length() <= 0) {
            return "";
        }
        int n = data.indexOf('\n');
        if (n == -1) {
            return "";
        }
        String headerData = data.substring(0, n);
        if (headerData.length() > 0) {
            localHeader = new LogHeader(new JSONObject(headerData));
        } else {
            localHeader = null;
        }
        if (localHeader == null) {
            return "";
        }
        // fill in application and driver ids when the stored header lacks them
        if (localHeader.applicationId == null) {
            SdkPreferences.getInstance(context);
            SdkPreferences preferences = SdkPreferences.sInstance;
            // Fills the ids only when preferences are set up; otherwise the header goes out with a
            // null application id.
            if (preferences.isSetUp()) {
                String applicationId = preferences.getSdkConfigEntry();
                String driverId = preferences.getDriverId();
                localHeader = new LogHeader(localHeader, applicationId, driverId);
            }
        }
        if (n == data.length() - 1) {
            return "";
        }
        data = data.substring(n + 1, data.length());

        firstEntry = null;
        // Scans forward from index 0 (n starts at -1), skipping blank and unparsable lines. A line
        // counts only if a line break follows it, so an entry on an unterminated last line is
        // never found here.
        for (n = -1; firstEntry == null; ) { // scope for parsing first entry in file
            int m = data.indexOf('\n', n + 1);
            if (m == -1) {
                return "";
            }
            String text = data.substring(n + 1, m);
            n = m;
            try {
                if (text.length() > 0) {
                    firstEntry = new SdkLogEntry(new JSONObject(text));
                }
            } catch (JSONException e) {
                // malformed line, try the next one
            }
        }

        lastEntry = null;
        // Scans backward from the end: for "a\nb\n" the slice after index 3 is empty and skipped,
        // and the next is "b". Reaching the start without a parse reuses the first entry.
        for (n = data.length(); lastEntry == null; ) { // scope for parsing last entry in file
            int m = data.lastIndexOf('\n', n - 1);
            if (m == -1) {
                lastEntry = firstEntry;
                break;
            }
            String text = data.substring(m + 1, n);
            n = m;
            try {
                if (text.length() > 0) {
                    lastEntry = new SdkLogEntry(new JSONObject(text));
                }
            } catch (JSONException e) {
                // malformed line, try the previous one
            }
        }

        // Turns the lines into a JSON array text. Trailing line breaks and blank lines are dropped
        // first, so "a\nb\n" becomes "[a,\nb]". This adds 1 to pointCount for two lines.
        StringBuilder builder = new StringBuilder("[");
        int end = data.length();
        while (end > 0 && data.charAt(end - 1) <= ' ') {
            end--;
        }
        // Puts a comma before each kept line break, so the text is a valid JSON array only when
        // every line holds one JSON value.
        for (int i = 0; i < end; i++) {
            if (data.charAt(i) == '\n') {
                builder.append(',');
                this.pointCount++;
            }
            builder.append(data.charAt(i));
        }
        data = builder.append(']').toString();

        // The first and last entry times become the header's timestamp and timestamp_end.
        return formatForUpload(localHeader, firstEntry.timestamp, lastEntry.timestamp, level, data);
    }

    /**
     * Builds {"type":"SdkLog","key":header,"value":text}, where value holds the array as a string,
     * not as a nested JSON array. It also stores the first entry time in lastTimestampEnd for the
     * cutoff test in uploadLevels.
     */
    private String formatForUpload(LogHeader localHeader, long timestamp, long timestampEnd, int level, String data) throws JSONException {
        JSONObject jsonPayload = new JSONObject();
        JSONObject jsonHeader = null;
        JSONObject header = new JSONObject();
        try {
            header.put("build_version", localHeader.buildVersion);
            header.put("device_version", localHeader.deviceVersion);
            header.put("device_type", localHeader.deviceType);
            header.put("installation_id", localHeader.installationId);
            header.put("package_name", localHeader.packageName);
            // org.json drops a key whose value is null, so these four fields store JSONObject.NULL
            // to keep the key; the five fields put directly above are left out when null.
            if (localHeader.applicationId == null) {
                header.put("application_id", JSONObject.NULL);
            } else {
                header.put("application_id", localHeader.applicationId);
            }
            if (localHeader.userId == null) {
                header.put("user_id", JSONObject.NULL);
            } else {
                header.put("user_id", localHeader.userId);
            }
            if (localHeader.appVersion == null) {
                header.put("app_version", JSONObject.NULL);
            } else {
                header.put("app_version", localHeader.appVersion);
            }
            if (localHeader.driverId == null) {
                header.put("driver_id", JSONObject.NULL);
            } else {
                header.put("driver_id", localHeader.driverId);
            }
            header.put("timestamp", timestamp);
            header.put("timestamp_end", timestampEnd);
            header.put("level", level);
            header.put("uploaded_by", uploadedBy);
            header.put("log_version", 1);
            jsonHeader = header;
        } catch (JSONException e) {
            Logger2.logWarning("LogHeader", "getUploadJson", "Exception occurred when trying to convert localStorageHeader to UploadHeader: " + e.getMessage());
        }
        jsonPayload.put("type", "SdkLog");
        jsonPayload.put("key", jsonHeader);
        jsonPayload.put("value", data);
        lastTimestampEnd = timestamp;
        return jsonPayload.toString();
    }

    /**
     * parseFileTimestamp calls this for names it rejects; the warning is logged before deleting,
     * and a failed delete is only logged.
     */
    public final void deleteFile(File file) {
        Logger2.logWarning("LogFileUploader", "deleteFile", new StringBuilder("Improper File Name ").append(file.getName()).toString());
        if (!file.delete()) {
            Logger2.logWarning("LogFileUploader", "deleteFile", new StringBuilder("Unable to delete ").append(file.getName()).append("file").toString());
        }
    }

    /**
     * Reads the text before ".txt" as a long: "12345.txt" gives 12345, and "0.txt" gives 0, which
     * the caller skips without deleting. "notes.log", "abc.txt" and ".txt" (whose split leaves no
     * parts) are deleted and give -1. split takes a regular expression, so its dot matches any
     * character.
     */
    public final long parseFileTimestamp(File f) {
        String name = f.getName();
        long timestamp;
        try {
            if (name.endsWith(".txt")) {
                String[] split = name.split(".txt");
                if (split.length > 0) {
                    timestamp = Long.parseLong(split[0]);
                } else {
                    timestamp = -1;
                    deleteFile(f);
                }
            } else {
                deleteFile(f);
                timestamp = -1;
            }
        } catch (NumberFormatException e) {
            deleteFile(f);
            timestamp = -1;
        }

        return timestamp;
    }

}
