/*
 * Turns a V3 profile response into its body string and finishes reporting the call. The status and
 * end time are added to the fetcher's action builder, the parsed action is recorded under
 * first_name, and the whole report is sent with the fetcher's session list and user id.
 */
package app.auth.profile;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import java.io.IOException;
import auth.feature.GeneralRequest;
import b.v.f.session.SessionAction;
import app.helpers.Helpers;
import app.rem.transaction.RemReportManager;

import okhttp3.Response;

public class RasProfileV3Mapper implements io.reactivex.functions.Function {

    public final ProfileV3Fetcher client;

    public final GeneralRequest request;


    public RasProfileV3Mapper(ProfileV3Fetcher client, GeneralRequest request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public Object apply(Object rsp) throws IOException, ASDKException {
        Response inbound = (Response) rsp;

        // OkHttp lets the body be read only once, so this string serves the report and is also
        // returned for FirstNameSaver.
        String responseString = inbound.body().string();

        client.store.withParam("apiHttpStatus", String.valueOf(inbound.code()));
        Helpers.putValue(client.client.sessionCache, client.store, "apiEndTime");

        SessionAction action = RemReportManager.parseResponse(client.store, responseString,
                request.body, client.client.sessionCache.getCachedTime());

        RemReportManager.setSessionData(client.sessionSource.build());
        RemReportManager.recordAction(client.client.context, action, "first_name");
        RemReportManager.sendReportWithActions(client.client.context, client.sessionSource.build(),
                client.sessionList, client.client.sessionCache.getCachedTime(), client.userId,
                "first_name");
        return responseString;
    }

}
