/*
 * Sends a signed profile request and chains its handling. The request goes out as a retrying POST,
 * RasProfileV3Mapper turns the response into its body string while reporting the call, and
 * FirstNameSaver stores any first name it finds and passes the string on unchanged. The mapper and
 * saver read the builders, session list and user id held here.
 */
package app.auth.profile;

import auth.feature.GeneralRequest;
import b.v.f.session.SessionAction;
import app.retry.RetryingHttpCall;
import app.rem.transaction.TransactionInfo;

import com.valsaro.exceptionhandlersdk.exception.SDKSystemException;
import com.valsaro.networkhandler.NetH;

import java.util.List;

import okhttp3.Response;

public class ProfileV3Fetcher implements io.reactivex.functions.Function {
    public final RasClient client;
    public final SessionAction.Builder store;
    public final TransactionInfo.Builder sessionSource;
    public final List sessionList;
    public final String userId;

    public ProfileV3Fetcher(RasClient client, SessionAction.Builder store, TransactionInfo.Builder sessionSource, List sessionList, String userId) {

        this.client = client;
        this.store = store;
        this.sessionSource = sessionSource;
        this.sessionList = sessionList;
        this.userId = userId;
    }

    @Override
    public Object apply(Object request) throws SDKSystemException {
        GeneralRequest generalRequest = (GeneralRequest)request;

        // Runs before setHeaders, so anything it places in the request's header map is part of the
        // call.
        client.preferences.addMitigationHeaders(generalRequest.url, generalRequest.body, generalRequest.headers);
        // NetH.context is static, so each call replaces it for every user of NetH.
        NetH.context = client.context;

        RetryingHttpCall<String> httpCall = new RetryingHttpCall<>();
        httpCall.tag = "Ras Profile V3";

        httpCall.setHeaders(generalRequest.headers);
        httpCall.setUrl(generalRequest.url);

        httpCall.setMethod("POST");
        httpCall.setPayload(generalRequest.body);

        return httpCall.asObservable()
                .cast(Response.class)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new RasProfileV3Mapper(this, generalRequest))
                .doOnNext(new FirstNameSaver(this));

    }
}
