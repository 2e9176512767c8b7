/*
 * Stores SDK health diagnostics and trip markers as debug items in DebugDataStore, each tagged
 * with metadata about the driver, app and device. saveDiagnostics maps problem reports to error
 * codes and problem flags to warning codes. It skips the write when the same JSON was saved less
 * than a day ago, keeping the last saved item in lastDiagnostic and loading it from the database
 * while that field is null. saveTripInternalData writes a single key-timestamp pair.
 */
package app.drive.callback;

import app.core2.SdkUtils;
import android.database.Cursor;
import android.os.Build;

import app.auth.sim.SdkUtil;
import b.v.f.session.DeviceInfo;
import app.drive.event.ProblemFlag;
import app.drive.event.ProblemReport;
import app.drive.event.ProblemSummary;
import app.upload.DebugDataStore;
import app.drive.event.upload.SdkPreferences;

import com.gallevo.sdk.detection.DiagnosticType;
import com.gallevo.sdk.detection.SdkModule;
import com.gallevo.sdk.utilities.Clock;

import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiagnosticsReporter {
    public final DebugDataStore debugStore;
    public final SdkPreferences driveState;

    /**
     * Last saved settings diagnostic. It stays null until saveDiagnostics finds one, and while it
     * is null every call repeats the database lookup.
     */
    public DebugDataStore.DebugItem lastDiagnostic;

    public DiagnosticsReporter(DebugDataStore debugStore, SdkPreferences driveState) {
        this.debugStore = debugStore;
        this.driveState = driveState;
    }

    /**
     * Metadata shared by both item kinds. A JSONException silently stops the remaining puts, so
     * the object can be partial; buildNumber and version are fixed values.
     */
    public static JSONObject buildMetadata(
            SdkPreferences driveState,
            long startTimestamp,
            long endTimestamp) {
        JSONObject metadata = new JSONObject();
        try {
            metadata.put("driverId", driveState.getDriverId());
            metadata.put("applicationId", SdkUtils.parseSdkKey(driveState.getSdkConfig().sdkKey).applicationId);
            metadata.put("timestamp", startTimestamp);
            metadata.put("timestampEnd", endTimestamp);
            metadata.put("buildNumber", "android-7.0.0");
            metadata.put("version", 1);
            metadata.put("deviceType", Build.MANUFACTURER + "-" + Build.MODEL);
            metadata.put("deviceVersion", DeviceInfo.osVersion);
            metadata.put("timezone", TimeZone.getDefault().getID());
        } catch (JSONException e) {
        }
        return metadata;
    }

    /**
     * standbyBucket is copied into the diagnostics JSON as given, so a change in the bucket alone
     * makes the payload differ and get saved.
     */
    public void saveDiagnostics(ProblemSummary summary, int standbyBucket) throws JSONException {
        long currentTime = Clock.currentTimeMillis();
        if (lastDiagnostic == null) {
            SdkModule data = SdkModule.GallevoSettings;
            DebugDataStore debugDataStore = this.debugStore;
            DebugDataStore.DebugItem lastItem;
            // Most recent stored settings diagnostic, if any
            try (Cursor cursor = debugDataStore.database.query(false, "debugData",
                    new String[]{"type", "key", "value", "timestamp"},
                    "type=? AND key LIKE ?",
                    new String[]{"SdkDiagnostic",
                            app.helpers.Helpers.newBuilder("%\"diagnosticType\":")
                                    .append(String.valueOf(data.value))
                                    .append("%")
                                    .toString()},
                    null, null, "timestamp desc", "1")) {
                // The query selects SdkDiagnostic rows whose key JSON contains "diagnosticType":
                // followed by the GallevoSettings value, newest first with limit 1, and the cursor
                // is closed by the try block.
                List<DebugDataStore.DebugItem> items = debugDataStore.readItems(cursor);
                lastItem = items.isEmpty() ? null : items.get(0);
            }
            lastDiagnostic = lastItem;
        }
        JSONObject diagnostics = new JSONObject();
        JSONArray errorArray = new JSONArray();
        Iterator<ProblemReport> iterator = summary.types.iterator();
        while (iterator.hasNext()) {

            DiagnosticType diagnosticType;
            // Report types map by ordinal. Ordinals 5 and 8 both become LocationSettings, and any
            // ordinal outside 0 to 11 is dropped through continue.
            switch (iterator.next().type.ordinal()) {
                case 0:
                    diagnosticType = DiagnosticType.PowerSaverMode;
                    break;
                case 1:
                    diagnosticType = DiagnosticType.BackgroundRestriction;
                    break;
                case 2:
                    diagnosticType = DiagnosticType.LocationPermission;
                    break;
                case 3:
                    diagnosticType = DiagnosticType.BatteryOptimization;
                    break;
                case 4:
                    diagnosticType = DiagnosticType.OnePlusDeepOptimization;
                    break;
                case 5:
                case 8:
                    diagnosticType = DiagnosticType.LocationSettings;
                    break;
                case 6:
                    diagnosticType = DiagnosticType.WifiScanning;
                    break;
                case 7:
                    diagnosticType = DiagnosticType.PlayServicesConnectionError;
                    break;
                case 9:
                    diagnosticType = DiagnosticType.ActivityRecognitionPermission;
                    break;
                case 10:
                    diagnosticType = DiagnosticType.OverlayPermission;
                    break;
                case 11:
                    diagnosticType = DiagnosticType.AirplaneMode;
                    break;
                default:
                    continue;
            }
            errorArray.put(diagnosticType.value);

        }

        JSONArray warningArray = new JSONArray();
        for (ProblemFlag flag : summary.flags) {

            DiagnosticType diagnosticType;
            // Only two flag ordinals produce warnings, 12 for Bluetooth and 0 for PowerSaverMode;
            // every other flag is ignored.
            switch (flag.flag.ordinal()) {
                case 12:
                    diagnosticType = DiagnosticType.Bluetooth;
                    break;
                case 0:
                    diagnosticType = DiagnosticType.PowerSaverMode;
                    break;
                default:
                    continue;
            }
            warningArray.put(diagnosticType.value);
        }

        try {
            diagnostics.put("errors", errorArray);
            diagnostics.put("warnings", warningArray);
        } catch (JSONException e) {
        }
        diagnostics.put("standbyBucket", standbyBucket);
        // Skip saving when the same diagnostic was stored less than a day ago
        DebugDataStore.DebugItem debugItem = this.lastDiagnostic;
        if (debugItem != null) {
            // 86400000 ms is 24 h. A payload saved at 1000 and checked again at 50000000 with an
            // identical string is skipped, while the same payload at 90000000 is saved again.
            if (currentTime - debugItem.timestamp < 86400000L
                    && debugItem.getValueJson().equals(diagnostics.toString())) {
                return;
            }
        }
        SdkModule module = SdkModule.GallevoSettings;
        // The start and end timestamps are both the current time.
        JSONObject metadata = buildMetadata(this.driveState, currentTime, currentTime);
        try {
            metadata.put("diagnosticType", module.value);
        } catch (JSONException e) {
        }
        DebugDataStore.DebugItem newItem = new DebugDataStore.DebugItem("SdkDiagnostic", metadata, diagnostics);
        this.debugStore.saveItem(newItem);
        // Updating the cache lets the next call compare against this item without querying the
        // database.
        this.lastDiagnostic = newItem;
    }

    /**
     * Saves a TripInternalData item whose data object is {key: timestamp}; a JSONException from
     * put, such as one caused by a null key, drops the item.
     */
    public void saveTripInternalData(String key, long timestamp) {
        SdkPreferences driveState = this.driveState;
        long currentTime = Clock.currentTimeMillis();
        JSONObject metadata = buildMetadata(driveState, currentTime, currentTime);
        JSONObject data = new JSONObject();
        try {
            data.put(key, timestamp);
        } catch (JSONException e) {
            return;
        }
        this.debugStore.saveItem(
                new DebugDataStore.DebugItem("TripInternalData", metadata, data));
    }
}
