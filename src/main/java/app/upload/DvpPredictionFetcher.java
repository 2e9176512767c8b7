/*
 * Builds a JSON payload for a stored trip from four sources: its DVP feature JSON, its first and
 * last GPS positions, identity fields from SdkPreferences and trip metadata. It posts the payload
 * to /sdk/v1/dvp_classify and returns the parsed response body. A response whose version field is
 * 200 yields the decoded JSON; any other value is logged and gives null. JSON errors while
 * building the payload or parsing the response surface as IllegalArgumentException.
 */
package app.upload;

import app.drive.event.upload.SdkPreferences;
import android.content.Context;

import com.gallevo.sdk.cdetectorlib.cdetectorlibJNI;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.Trip;
import com.gallevo.sdk.data.TripAdditionalInfo;
import com.gallevo.sdk.utilities.HttpHelperFunctions;

import app.core2.Logger2;
import app.core2.SdkConfigData;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class DvpPredictionFetcher {

  /**
   * Fetches the DVP predictions for a particular trip and returns it.
   */
  public JSONObject fetchDvpPrediction(Context ctx, TripDataStore tripDataStore, Trip tripToReplay) {
    SdkPreferences.getInstance(ctx);
    SdkPreferences pref = SdkPreferences.sInstance;
    // With a limit of 1, only one TripAdditionalInfo from the trip's time range is used. If none
    // is found, get(0) throws IndexOutOfBoundsException, which the JSONException catch does not
    // handle.
    List<TripAdditionalInfo> tripAdditionalInfoList = tripDataStore.queryDataPoints(
        TripAdditionalInfo.class, tripToReplay.timestamp,
        tripToReplay.timestampEnd, 1);
    try {
      // Malformed feature text throws JSONException, which is turned into IllegalArgumentException
      // below.
      JSONObject dvpFeatures = new JSONObject(tripAdditionalInfoList.get(0).tripFeaturesForDvp);
      JSONObject startPoint = buildLocationPoint(tripDataStore, tripToReplay, TripDataStore.SortOrder.ASC);
      JSONObject endPoint = buildLocationPoint(tripDataStore, tripToReplay, TripDataStore.SortOrder.DESC);
      // buildLocationPoint returns an empty object when no GPS point exists in the range, so a
      // trip without GPS data is rejected here before any request is sent.
      if (startPoint.length() == 0 || endPoint.length() == 0) {
        throw new IllegalArgumentException("Empty location points were found");
      }
      JSONObject payload = new JSONObject();
      payload.put("dvp_version", cdetectorlibJNI.sfcc14e8());
      payload.put("driver_id", pref.getDriverId());
      payload.put("user_id", pref.getSdkConfiguration().driverId);
      payload.put("device_type", tripToReplay.deviceType);
      payload.put("timestamp", tripToReplay.timestamp);
      payload.put("timestamp_end", tripToReplay.timestampEnd);
      payload.put("dvp_features", dvpFeatures);
      payload.put("sdk_build_number", tripToReplay.buildNumber);
      payload.put("start_location", startPoint);
      payload.put("end_location", endPoint);
      payload.put("timezone", TimeZone.getDefault().getID());

      SdkConfigData response = HttpHelperFunctions.postJson("dvpFeatureGeneration",
          ctx, "/sdk/v1/dvp_classify",
          payload, pref.getSdkConfiguration().sdkKey);
      // Here version carries the HTTP status, as the log message below shows, and configData
      // carries the response body, which is decoded as UTF-8.
      if (response.version == 200) {
        String jsonString = new String(response.configData, Charset.forName("UTF-8"));
        JSONObject jsonObject = new JSONObject(jsonString);
        return jsonObject;
      } else {
        Logger2.logMessage("DvpPredictionFetcher", "getDvpPredictionResponse",
            "HTTP Response: " + response.version);
        return null;
      }
    } catch (JSONException e) {
      // The JSONException's own message and cause are not kept.
      throw new IllegalArgumentException("Error parsing or adding values to payload");
    }
  }

  /**
   * Builds JSONObject to contain start and end location points for a trip so that these can be
   * used as payloads for DVP prediction.
   */
  public final JSONObject buildLocationPoint(TripDataStore dataStore, Trip trip, TripDataStore.SortOrder order) throws
      JSONException {
    JSONObject location = new JSONObject();
    // With a limit of 1, the sort order decides which single GPS point in the trip's range is
    // used: ASC for the start point, DESC for the end point.
    ArrayList<GPS> locationPointList = dataStore.queryDataPointsOrdered(GPS.class, trip.timestamp,
        trip.timestampEnd, 1, order);
    if (!locationPointList.isEmpty()) {
      location.put("latitude", locationPointList.get(0).latitude);
      location.put("longitude", locationPointList.get(0).longitude);
    }
    return location;
  }
}
