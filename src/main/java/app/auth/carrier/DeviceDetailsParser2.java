/*
 * Handles the device-details response: reads status and body, records a timed log entry, and keeps
 * the details on HTTP 200. The log builder is shared with the step that sent the request, so start
 * and end times land in one record. The record is both added to pendingListeners and sent. On
 * success the details are stored under the source's own key and the shared retry counter is reset.
 */
package app.auth.carrier;

import java.io.IOException;
import android.util.Pair;

import b.v.f.session.SessionAction;
import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import app.rem.transaction.RemReportManager;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Response;

public final class DeviceDetailsParser2 implements Function<Pair<String, Response>, ObservableSource<String>> {

    public final DatAgentBase tokenSource;
    public final SessionAction.Builder requestLog;
    public final String routeName;

    public DeviceDetailsParser2(DatAgentBase tokenSource, SessionAction.Builder requestLog, String routeName) {
        this.tokenSource = tokenSource;
        this.requestLog = requestLog;
        this.routeName = routeName;
    }

    @Override
    public ObservableSource<String> apply(Pair<String, Response> pair) throws JSONException, IOException {
        Response apiResponse = pair.second;
        int apiStatusCode = apiResponse.code();
        // The body can be read only once, so it is kept in a local and reused for the log, the
        // JSON parse and the error text.
        String apiResponseBody = apiResponse.body().string();
        requestLog.putTime("apiEndTime", tokenSource.datApi.getCachedTime2());
        requestLog.withParam("apiHttpStatus", String.valueOf(apiStatusCode));
        SessionAction record = RemReportManager.parseResponse(requestLog, apiResponseBody, pair.first, tokenSource.datApi.getCachedTime2());
        tokenSource.pendingListeners.add(record);
        // Send log
        RemReportManager.recordAction(tokenSource.appContext, record, "dat_token");
        if (apiStatusCode == 200) {
            // A 200 response without "Device_Details" makes getString throw JSONException, which
            // ends the stream with that error.
            String deviceDetails = new JSONObject(apiResponseBody).getString("Device_Details");
            timber.log.Timber.d("Received %s", routeName);
            tokenSource.datStore.putString(tokenSource.getDatKey(), deviceDetails);
            // Clearing the shared counter gives the next RECORD_NOT_FOUND or DECRYPT_ERROR failure
            // a fresh budget of three retries in ErrorRecoveryHandler.
            DatAgentBase.count = 0;
            return Observable.just(deviceDetails);
        } else {
            // The status code picks the error code and the raw body becomes the error text, so a
            // server JSON error body stays readable further down.
            return Observable.error(ExceptionMapper.getInstance().
                    serviceError(ErrorCode.fromCode(String.valueOf(apiStatusCode)), apiResponseBody));
        }
    }

}
