/*
 * Talks to the push back end in two flows: a signed GET that validates a push request id, and a
 * signed POST that updates its status. Each flow returns a cold Observable whose work runs only on
 * subscription. Inside the create callback the flow builds a GeneralRequest and reports a start
 * action. A flatMap then sends it through RetryingHttpCall and hands the Response to
 * RequestResponseMapper or StatusResponseMapper. A per-call SessionAction.Builder, passed through
 * ValidateContext or UpdateStatusContext, collects the route, timings, HTTP status and any error.
 * Each subscription rewrites the shared requestId field before buildRequestIdUrl reads it.
 */
package app.push.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.auth.jwt.PopSigner;
import app.auth.jwt.PopTokenBuilder;
import app.auth.sim.DeviceInfo;
import app.auth.sim.LanguageCode;
import app.auth.sim.MitigationHeaderProvider;
import app.auth.model2.UserInfo;
import app.environment.EnvironmentConfig;
import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import app.helpers.Helpers;
import app.model.PushRequestResponse;
import app.model.PushStatus;
import app.rem.transaction.RemReportManager;
import app.retry.RetryingHttpCall;
import app.timesync.NetworkTimeClient;
import auth.feature.AppConfig;
import auth.feature.GeneralRequest;
import b.v.f.session.SessionAction;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider;
import com.valsaro.networkhandler.NetH;

import timber.log.Timber;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableCreate;

import okhttp3.Response;

public class PushRepository implements PushService {

    /**
     * Application context taken in the constructor. The mappers reach it through the context
     * holders when they report session actions.
     */
    public Context context;
    /**
     * Written from the url query by each subscription of validateRequest or updatePushStatus, and
     * read by buildRequestIdUrl. Both flows on one instance share it, so the latest write wins.
     */
    public String requestId;
    /**
     * Supplies the cached times stamped on the start, API start, API end and error entries.
     */
    public NetworkTimeClient tracker;
    /**
     * Created with the repository. Only updatePushStatus uses it, just before its POST goes out.
     */
    public MitigationHeaderProvider requestSender = new MitigationHeaderProvider();

    @SneakyThrows
    public PushRepository(Activity activity) {
        if (activity == null) {
            throw ExceptionMapper.getInstance().customError(ErrorCode.NULL_VALUE,
                    "activity should not be null");
        }
        // Keeps the application context rather than the activity, so the repository holds no
        // reference to the activity itself.
        this.context = activity.getApplicationContext();
        this.tracker = NetworkTimeClient.getInstance(context);
    }

    @Override
    public Observable<PushRequestResponse> validateRequest(final String authorizationHeaderValue, final String urlParam) {
        // This outer builder is captured by the doOnNext, mapper and doOnError stages, so the
        // route, timings, HTTP status and any error all land on one action. It is created once per
        // validateRequest call, so subscribing twice to the same Observable reuses it.
        final SessionAction.Builder sessionBuilder = new SessionAction.Builder();
        return new ObservableCreate<>(new ObservableOnSubscribe<GeneralRequest>() {
            @Override
            public void subscribe(ObservableEmitter<GeneralRequest> emitter) throws ASDKException, InvalidKeyException, NoSuchAlgorithmException, SignatureException {
                requestId = getQueryParam(urlParam, "requestId");
                GeneralRequest.Builder request = new GeneralRequest.Builder();
                request.url = buildRequestIdUrl(PushRepository.this);
                String url = buildRequestIdUrl(PushRepository.this);
                Map<String, String> headers = new HashMap<>();
                // These three headers must already be in the map, because buildPopForGet below
                // receives the map.
                headers.put("accept-language", LanguageCode.tagOf(AppConfig.INSTANCE.retryCount));
                headers.put("authorization", authorizationHeaderValue);
                headers.put("content-type", "application/json; charset=utf-8");
                PopTokenBuilder popTokenBuilder = new PopTokenBuilder(AppConfig.INSTANCE.cacheTtlSeconds);
                Timber.v("GET pop_sign url : " + url);
                // only the header names are logged, the authorization value stays out of the logs
                Timber.v("GET pop_sign headers : " + headers.keySet());
                // Added last because the token is computed from the url and the headers already
                // present, so it is never part of its own input.
                headers.put("x-authorization", popTokenBuilder.buildPopForGet(url, headers, AsdkContextProvider.context));
                request.headers = headers;
                GeneralRequest apiRequest = request.build();
                // This inner builder is separate from the outer one. It carries only actionName
                // and actionStartTime and is reported immediately to mark the start. The outer
                // builder is reported later, with the API details.
                SessionAction.Builder sessionBuilder = new SessionAction.Builder();
                sessionBuilder.withParam("actionName", "push_validate");
                sessionBuilder.putTime("actionStartTime", tracker.getCachedTime());
                SessionAction sessionAction = sessionBuilder.build();
                RemReportManager.recordAction(context, sessionAction, RemReportManager.ReportTarget.getTarget());
                // Exactly one request is emitted, so the flatMap below makes one HTTP call per
                // subscription.
                emitter.onNext(apiRequest);
                emitter.onComplete();
            }
        })
                .doOnNext(new Consumer<GeneralRequest>() {
                    @Override
                    public void accept(GeneralRequest request) throws Exception {
                        sessionBuilder.withParam("apiRoute", request.url);
                        sessionBuilder.withParam("apiProvider", "push");
                        // Stamps the API start time just before the flatMap sends the call; the
                        // mapper later adds apiEndTime to the same builder.
                        Helpers.putValue(tracker, sessionBuilder, "apiStartTime");
                    }
                })
                .flatMap(new Function<GeneralRequest, Observable<PushRequestResponse>>() {
                    @Override
                    public Observable<PushRequestResponse> apply(GeneralRequest request) throws Exception {
                        // Assigns a static field on NetH before every call, so the repository that
                        // sent most recently is the one that set it.
                        NetH.context = context;
                        RetryingHttpCall httpCall = new RetryingHttpCall();
                        httpCall.tag = "Validate Push Request ID";
                        httpCall.setUrl(request.url);
                        httpCall.setMethod("GET");
                        httpCall.setHeaders(request.headers);
                        // cast fails the stream with ClassCastException if the call emits anything
                        // other than an okhttp3 Response. Otherwise the mapper reports the result
                        // and parses the body.
                        return httpCall.asObservable()
                                .cast(Response.class)
                                .map(new RequestResponseMapper(new ValidateContext(PushRepository.this, sessionBuilder), request));
                    }
                }, false, Integer.MAX_VALUE)
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors from any stage arrive here, including exceptions thrown while the
                        // request is built in subscribe. Each is recorded on the outer builder,
                        // that action is reported, and the error then continues to the subscriber.
                        RemReportManager.recordError(sessionBuilder, throwable, tracker.getCachedTime());
                        RemReportManager.recordAction(context, sessionBuilder.build(), RemReportManager.ReportTarget.getTarget());
                    }
                });
    }

    /**
     * Returns the raw value of key from the url's query, or "" when the url is malformed, has no
     * query or lacks the key. Each pair splits on its first '=', so "a=b=c" gives a → "b=c". A
     * pair without '=' is skipped, a repeated key keeps its last value, and values are not
     * percent-decoded.
     */
    public String getQueryParam(String url, String key) {
        URL param = null;
        try {
            param = new URL(url);
        } catch (MalformedURLException e) {
            Timber.e(e);
        }

        String query = param == null ? "" : param.getQuery();
        Map<String, String> queries = new LinkedHashMap<>();
        // A URL that parses but has no query makes getQuery return null, which ends here with "".
        // A malformed URL gives "" instead; that splits into one empty pair with no '=', so the
        // method still returns "".
        if (query == null) return "";
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            final int idx = pair.indexOf("=");
            if (idx != -1) {
                queries.put(pair.substring(0, idx), pair.substring(idx + 1));
            }
        }
        return queries.containsKey(key) ? queries.get(key) : "";
    }

    /**
     * retrieves token stored, falling back to the stored auth code
     */
    public String getStoredToken() {
        UserInfo userInfo = null;
        try {
            userInfo = UserInfo.getInstance(this.context);
            return userInfo.getSession().getAccessToken();
        } catch (ASDKException ex) {
        }
        // Reached only after an ASDKException in the first try. The auth code is tried only if
        // getInstance had already succeeded, so a failing getInstance returns null. A null access
        // token is returned unchanged, with no fallback.
        try {
            if (userInfo != null) {
                return userInfo.getAuthCode().code;
            }
        } catch (ASDKException ex1) {
        }
        return null;
    }

    /**
     * Posts status for the request named by urlParam's requestId value. transactiondId, status and
     * that requestId must be non-empty, while authCode may be null. As in validateRequest, the
     * work starts on subscription, and every failure goes through doOnError.
     */
    public Observable<PushStatus> updatePushStatus(final String status, final String urlParam,
                                                   final String transactiondId,
                                                   final String authCode, final String authorizationHeaderValue) {
        final SessionAction.Builder sessionBuilder = new SessionAction.Builder();
        return new ObservableCreate<>(new ObservableOnSubscribe<GeneralRequest>() {

            @Override
            public void subscribe(ObservableEmitter<GeneralRequest> emitter) throws ASDKException, InvalidKeyException,
                    NoSuchAlgorithmException, SignatureException, JSONException {
                requestId = getQueryParam(urlParam, "requestId");
                // The check runs inside subscribe, so a missing value surfaces as onError and is
                // reported by doOnError rather than being thrown to the caller.
                if (transactiondId == null || TextUtils.isEmpty(transactiondId) || status == null ||
                        TextUtils.isEmpty(status) || requestId == null || TextUtils.isEmpty(requestId)) {
                    throw ExceptionMapper.getInstance()
                            .customError(ErrorCode.INVALID_ARGUMENTS, "trans_id and status  is required");
                }

                GeneralRequest.Builder generateRequest = new GeneralRequest.Builder();
                // The endpoint comes from the current environment's configuration. No requestId is
                // appended here, unlike the validate flow; in this flow the id travels in the
                // body.
                generateRequest.url = EnvironmentConfig.INSTANCE.getConfigValue(AppConfig.INSTANCE.environment,
                        "API_PUSH_MESSAGE_ACTION_UPDATE");
                generateRequest.body = buildUpdateBody(PushRepository.this, status, requestId, transactiondId, authCode);
                // buildHeaders receives the JSON body string as its urlParam argument, so the pop
                // JWT is computed from the headers together with that body.
                generateRequest.headers = buildHeaders(PushRepository.this, buildUpdateBody(PushRepository.this, status, requestId, transactiondId, authCode), authorizationHeaderValue);
                GeneralRequest generatePush = generateRequest.build();
                SessionAction.Builder sessionBuilder = new SessionAction.Builder();
                sessionBuilder.withParam("actionName", "push_update");
                sessionBuilder.putTime("actionStartTime", tracker.getCachedTime());
                SessionAction sessionAction = sessionBuilder.build();
                RemReportManager.recordAction(context, sessionAction, RemReportManager.ReportTarget.getTarget());
                emitter.onNext(generatePush);
                emitter.onComplete();
            }
        })
                .doOnNext(new Consumer<GeneralRequest>() {
                    @Override
                    public void accept(GeneralRequest request) throws Exception {
                        sessionBuilder.withParam("apiRoute", request.url);
                        sessionBuilder.withParam("apiProvider", "push");
                        Helpers.putValue(tracker, sessionBuilder, "apiStartTime");
                    }
                })
                .flatMap(new Function<GeneralRequest, Observable<PushStatus>>() {
                    @Override
                    public Observable<PushStatus> apply(GeneralRequest request) throws Exception {
                        // Receives the final url, body and header map just before the call is
                        // built, after x-authorization is already in the map.
                        requestSender.addMitigationHeaders(request.url, request.body, request.headers);
                        NetH.context = context;
                        RetryingHttpCall httpCall = new RetryingHttpCall();
                        httpCall.tag = "Update Push Status";
                        httpCall.setUrl(request.url);
                        httpCall.setMethod("POST");
                        httpCall.setHeaders(request.headers);
                        // The payload is the body string computed in subscribe, the same content
                        // that went into buildHeaders.
                        httpCall.setPayload(request.body);
                        return httpCall.asObservable()
                                .cast(Response.class)
                                .map(new StatusResponseMapper(new UpdateStatusContext(PushRepository.this, sessionBuilder), request));
                    }
                }, false, Integer.MAX_VALUE)
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        RemReportManager.recordError(sessionBuilder, throwable, tracker.getCachedTime());
                        RemReportManager.recordAction(context, sessionBuilder.build(), RemReportManager.ReportTarget.getTarget());
                    }
                });
    }

    /**
     * Serialises the four values into one JSON object. With authCode null, org.json's put removes
     * the key, so status "s", requestId "abc" and transactionId "t1" give an object holding
     * status, requestId and trans_id but no authcode.
     */
    public static String buildUpdateBody(final PushRepository repository, final String status,
                                         final String requestId, final String transactionId,
                                         final String authCode) throws JSONException {
        JSONObject requestBody = new JSONObject();
        requestBody.put("status", status);
        requestBody.put("requestId", requestId);
        requestBody.put("trans_id", transactionId);
        requestBody.put("authcode", authCode);
        return requestBody.toString();
    }

    /**
     * Throws MISSING_INPUT when the shared requestId field is null or empty, so callers must set
     * that field first. The id is appended with no separator: a configured base B and id abc give
     * Babc.
     */
    public static String buildRequestIdUrl(final PushRepository repository) throws ASDKException {
        if (repository.requestId == null || TextUtils.isEmpty(
                repository.requestId)) {
            throw ExceptionMapper.getInstance()
                    .customError(ErrorCode.MISSING_INPUT,
                            "requestId cannot be null or empty");
        }
        return EnvironmentConfig.INSTANCE.getConfigValue(AppConfig.INSTANCE.environment,
                "API_REQUESTID_VALID") + repository.requestId;
    }

    /**
     * Builds the signed header set for the update POST. The pop JWT is computed from the four
     * headers already in the map plus urlParam, which updatePushStatus fills with the JSON body.
     * The token is then stored as x-authorization, so that header is never part of its own input.
     */
    public static Map buildHeaders(final PushRepository repository, final String urlParam,
                                   final String authorizationHeaderValue) throws ASDKException, InvalidKeyException,
            NoSuchAlgorithmException, SignatureException {
        Map<String, String> headers = new HashMap<>();

                headers.put("accept-language",
                        LanguageCode.tagOf(AppConfig.INSTANCE.retryCount));
                headers.put("content-type", "application/json; charset=utf-8");
                headers.put("authorization", authorizationHeaderValue);
                headers.put("x-device-id",
                        DeviceInfo.getDeviceId(repository.context));
                PopSigner popSignature = new PopSigner(AppConfig.INSTANCE.cacheTtlSeconds);
                String popToken = popSignature.buildPopJwt(headers, urlParam);
                headers.put("x-authorization", popToken);

        return headers;
    }

    /**
     * Carries the repository and the validate flow's outer builder into RequestResponseMapper,
     * which needs the tracker, the context and that builder.
     */
    public static class ValidateContext {

        PushRepository repository;
        SessionAction.Builder sessionBuilder;


        ValidateContext(PushRepository repository, SessionAction.Builder sessionBuilder) {
            this.repository = repository;
            this.sessionBuilder = sessionBuilder;
        }
    }

    /**
     * Plays the same role for the update flow, passing its outer builder and the repository into
     * StatusResponseMapper.
     */
    public static class UpdateStatusContext {
        PushRepository repository;
        SessionAction.Builder sessionBuilder;

        UpdateStatusContext(PushRepository repository, SessionAction.Builder sessionBuilder) {
            this.repository = repository;
            this.sessionBuilder = sessionBuilder;
        }
    }
}
