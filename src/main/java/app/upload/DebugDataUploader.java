/*
 * Sends stored debug items to the debug data endpoint as a single JSON array and, after a 200
 * response, removes stored items up to the newest uploaded timestamp. Items whose type is not in
 * the config's feature set are left out of the upload. Nothing is sent when there are no stored
 * items, no SDK configuration, nothing left after filtering, or a cancellation.
 */
package app.upload;

import app.core2.SdkUtils;
import app.drive.event.upload.SdkPreferences;
import android.content.Context;

import app.auth.sim.SdkUtil;
import app.core2.Logger2;
import app.drive.event.DriveConfig;
import app.helpers.Helpers;
import n2.a.e1;
import com.gallevo.sdk.utilities.HttpHelperFunctions;

import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class DebugDataUploader {
    public final Context context;
    public final DebugDataStore store;

    public DebugDataUploader(Context context, DebugDataStore store) {
        this.context = context;
        this.store = store;
    }

    /**
     * Every failure path simply returns; stored items are deleted only on status 200, so a failed
     * or cancelled upload leaves them for a later call.
     */
    public void uploadDebugData(UploadSdkConfig config, e1 deferred) {
        Set<String> featureSet = SdkUtils.getFeatureSet(config);
        List<DebugDataStore.DebugItem> debugItems = store.loadAllItems();
        if (debugItems.isEmpty()) {
            return;
        }

        SdkPreferences.getInstance(context);
        DriveConfig sdkConfiguration = SdkPreferences.sInstance.getSdkConfiguration();
        if (sdkConfiguration == null) {
            return;
        }

        // The SDK key from the stored configuration is passed along with the post.
        String sdkKey = sdkConfiguration.sdkKey;

        long maxTimestamp = 0;
        org.json.JSONArray jsonDebugArray = new org.json.JSONArray();
        for (DebugDataStore.DebugItem item : debugItems) {
            if (!featureSet.contains(item.type)) {
                continue;
            }
            try {
                JSONObject jsonDebug = new org.json.JSONObject();
                jsonDebug.put("type", item.type);
                jsonDebug.put("key", item.key);
                jsonDebug.put("value", item.value);
                // maxTimestamp covers only items that reached serialization and bounds the later
                // delete.
                maxTimestamp = Math.max(maxTimestamp, item.timestamp);
                jsonDebugArray.put(jsonDebug);

                if (deferred.isCancelled()) {
                    return;
                }
            } catch (JSONException e) {
                // A bad item is logged and skipped, and the other items are still uploaded.
                Logger2.info("DebugDataUploader", "upload",
                        Helpers.appendJsonErrorMessage(e, Helpers.newBuilder("UploadDebugData error:")));
            }
        }

        if (jsonDebugArray.length() == 0) {
            return;
        }

        if (deferred.isCancelled()) {
            return;
        }

        // The status is read from the version field of the post result.
        int status = ((HttpHelperFunctions.SdkHttpFunctionProvider) HttpHelperFunctions.provider)
                .post("debugData", context, "/v1/debug_data?encoding_format=json",
                        jsonDebugArray, sdkKey, 20000).version;

        if (status == 200) {
            store.deleteOlderThan(maxTimestamp);
            Logger2.info("DebugDataUploader", "upload", "Uploaded debug data: %d points", jsonDebugArray.length());
        } else {
            Logger2.info("DebugDataUploader", "upload", "Debug data upload failed with status: %d", status);
        }
    }
}
