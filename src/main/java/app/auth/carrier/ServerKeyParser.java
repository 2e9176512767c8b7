/*
 * Handles the server public key response: logs the call like DeviceDetailsParser2 does, and on
 * HTTP 200 stores the "DAT_PK" value and starts the device-details fetch again. Because the fetch
 * runs after the store, the new request reads the fresh key. It runs on the source's single-thread
 * scheduler.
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

public final class ServerKeyParser implements Function<Pair<String, Response>, ObservableSource<String>> {

    public final DatAgentBase tokenSource;
    public final SessionAction.Builder requestLog;

    public ServerKeyParser(DatAgentBase tokenSource, SessionAction.Builder requestLog) {
        this.tokenSource = tokenSource;
        this.requestLog = requestLog;
    }

    @Override
    public ObservableSource<String> apply(Pair<String, Response> pair) throws JSONException, IOException {
        Response apiResponse = pair.second;
        int apiStatusCode = apiResponse.code();
        // The body can be read only once, so it is kept for both the log record and the JSON
        // parse.
        String apiResponseBody = apiResponse.body().string();
        requestLog.putTime("apiEndTime", tokenSource.datApi.getCachedTime2());
        requestLog.withParam("apiHttpStatus", String.valueOf(apiStatusCode));
        SessionAction record = RemReportManager.parseResponse(requestLog, apiResponseBody, pair.first, tokenSource.datApi.getCachedTime2());
        tokenSource.pendingListeners.add(record);
        // Send log
        RemReportManager.recordAction(tokenSource.appContext, record, "dat_token");

        if (apiStatusCode == 200) {
            final JSONObject responseData = new JSONObject(apiResponseBody);
            tokenSource.datStore.putString("com.valsaro.mivafen_server_pub_key",
                    responseData.getString("DAT_PK"));
            //Fetch Device details again after Pub key put
            return tokenSource.fetchNewDat().subscribeOn(tokenSource.singleThreadScheduler);
        } else {
            // Unlike DeviceDetailsParser2, the error text here is the HTTP status message, not the
            // response body.
            return Observable.error(ExceptionMapper.getInstance().
                    serviceError(ErrorCode.fromCode(String.valueOf(apiStatusCode)), apiResponse.message()));
        }
    }

}
