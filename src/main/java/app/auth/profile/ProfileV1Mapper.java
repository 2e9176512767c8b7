/*
 * Converts an HTTP response from ProfileV1Fetcher into its body string and completes the call's
 * action record under user_profile.
 */
package app.auth.profile;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import java.io.IOException;
import auth.feature.GeneralRequest;
import b.v.f.session.SessionAction;
import app.helpers.Helpers;
import app.rem.transaction.RemReportManager;

import okhttp3.Response;

public class ProfileV1Mapper implements io.reactivex.functions.Function {

    public final ProfileV1Fetcher fetcher;

    public final GeneralRequest request;


    public ProfileV1Mapper(ProfileV1Fetcher fetcher, GeneralRequest request) {
        this.fetcher = fetcher;
        this.request = request;
    }

    @Override
    public Object apply(Object rsp) throws IOException, ASDKException {
        Response inbound = (Response) rsp;

        // The body can be read only once, so this one string is both parsed for the report and
        // returned downstream.
        String responseString = inbound.body().string();

        // The status and the end time go onto the builder before parseResponse builds the action
        // from it together with the request body.
        fetcher.store.withParam("apiHttpStatus", String.valueOf(inbound.code()));
        Helpers.putValue(fetcher.client.sessionCache, fetcher.store, "apiEndTime");

        SessionAction action = RemReportManager.parseResponse(fetcher.store, responseString,
                request.body, fetcher.client.sessionCache.getCachedTime());

        RemReportManager.recordAction(fetcher.client.context, action, "user_profile");

        return responseString;
    }

}
