/*
 * Builds and sends the BAS init calls for FIDO authentication and registration, and relays UAF
 * messages between BAS responses and dorroTroClient. Each build method returns a cold Observable.
 * On subscription it gets an init message from dorroTroClient, builds a signed JSON request, POSTs
 * it through the shared requestBuilder, and maps the response with AuthInitMapper or
 * RegInitMapper. Each call owns one SessionAction.Builder, and the action built from it on
 * response or failure goes into transactions and to RemReportManager. The static helpers pass BAS
 * responses through parseUafResponse into dorroTroClient.sendToClient. Only auth init creates
 * dorroTroClient.
 */
package app.auth.fido;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.SDKSystemException;
import com.valsaro.networkhandler.NetH;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

import app.auth.model2.UserInfo;
import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import app.environment.EnvironmentConfig;
import app.auth.sim.MitigationHeaderProvider;
import app.auth.sim.DeviceInfo;
import app.auth.sim.SdkUtil;
import app.auth.sim.LanguageCode;
import app.auth.jwt.PopSigner;
import app.auth.ras.response.RasResponseParser;
import app.auth.ras.response.SessionPrefs;
import app.retry.RetryingHttpCall;
import app.rem.transaction.RemReportManager;
import app.timesync.NetworkTimeClient;
import auth.feature.AppConfig;
import auth.feature.GeneralRequest;
import appsdk.client.AppSdkClient;
import b.v.f.session.SessionAction;

import okhttp3.Response;

/**
 * Basic authentication client
 */
public class BasAuthClient {

    /**
     * Built once when the class loads, from the OS release string, and sent as the platform field
     * of the auth init body.
     */
    public static final String platform = "android " + Build.VERSION.RELEASE;

    /**
     * Created and initialized by the first auth init subscription and reused afterwards. Reg init
     * and the static helpers call it without creating it, so auth init must have run first.
     */
    public AppSdkClient dorroTroClient;

    /**
     * The mappers add one SessionAction per HTTP response, and the doOnError handlers add one per
     * failure, so a non-200 response adds two entries.
     */
    public List<SessionAction> transactions = new ArrayList<>();

    public Activity activity;
    public Context context;
    /**
     * Shared NetworkTimeClient instance: getCachedTime stamps responses in the mappers, and
     * getCachedTime2 stamps start times, errors and RemReportManager.apiTime.
     */
    public NetworkTimeClient sessionStore;
    public AppConfig config;

    /**
     * One RetryingHttpCall is shared by both init calls. Each flatMap sets its tag, headers, url,
     * method and payload again just before asObservable.
     */
    public RetryingHttpCall requestBuilder;
    public SessionPrefs settings;
    /**
     * Given each request's url, body and header map in the flatMap step. This happens after
     * x-authorization has already been computed in subscribe.
     */
    public MitigationHeaderProvider requestLogger;

    /**
     * BAS auth client bound to the given activity
     * @param operation the calling activity
     **/
    public BasAuthClient(Activity operation) throws ASDKException {
        // Checked first because the application context, the NetworkTimeClient and SessionPrefs
        // all come from the activity.
        if (null == operation) {
            throw ExceptionMapper.getInstance().systemError(ErrorCode.NULL_VALUE, "Context is missing");
        }
        this.activity = operation;
        // context holds the application context. activity stays separate because AppSdkClient and
        // getBiometryType are given the activity itself.
        this.context = this.activity.getApplicationContext();
        this.sessionStore = NetworkTimeClient.getInstance(this.context);

        this.config = AppConfig.INSTANCE;

        requestBuilder = new RetryingHttpCall();
        settings = new SessionPrefs(this.context);
        requestLogger = new MitigationHeaderProvider();

        Map<String, String> conf = this.config.customHeaders;

        String ttAsString = null;
        try {
            ttAsString = settings.getString("com.valsaro.rassdk_session_ttl");
            if (null != ttAsString) {
                String.valueOf(RasResponseParser.getTimeOffsetSeconds(this.context, ttAsString));
            }
        } catch (Exception ce) {
            // the session TTL is optional
        }

        String version = this.config.clientId;
    }

    /**
     * Chains the BAS authentication steps; a failure is recorded for REM reporting.
     * @param userInfo the user data for the flow
     * @param sessionId the current session id
     * @return the observable of the flow
     */
    public static io.reactivex.Observable performBasAuth(final BasAuthClient method, final UserInfo userInfo, final String sessionId, final String uuid, final String authCode, final boolean oAuthToken, final boolean isRegistration) {
        // A single builder is shared by the request logger, the post step and
        // BasAuthFinishErrorHandler, so they all record into the same SessionAction.
        final SessionAction.Builder transactionBuilder = new SessionAction.Builder();

        // Constructing ObservableCreate directly behaves like Observable.create but skips the
        // RxJavaPlugins assembly hook. The finish request is built again for every subscriber.
        io.reactivex.Observable source = new io.reactivex.internal.operators.observable.ObservableCreate<>(new BasAuthFinishRequestBuilder(method, userInfo, sessionId, uuid, authCode, oAuthToken, isRegistration));
        return source
                .doOnNext(new BasAuthFinishRequestLogger(method, transactionBuilder))
                .flatMap(new BasAuthFinishPost(method, transactionBuilder), false, Integer.MAX_VALUE)
                .doOnError(new BasAuthFinishErrorHandler(method, transactionBuilder));
    }


    /**
     * Passes a BAS finish response through parseUafResponse with cleanIt true and sends the
     * extracted UAF message to dorroTroClient. An exception from parseUafResponse reaches the
     * caller, but a failing sendToClient is only logged.
     */
    public static void updateFidoMessageForFinish(BasAuthClient fidoRegClient, String fidoMessage) {
        timber.log.Timber.i("updateFidoMessageForFinish: " + fidoMessage);
        // Call DorroTro SDK and send the FIDO message From BAS as input
        String fidoFinishMessage = fidoRegClient.parseUafResponse(fidoMessage, true);
        if (null != fidoFinishMessage) {
            try {
                // WITHOUT_RESPONSE sends the message without a reply to use, so nothing is
                // returned to the caller.
                fidoRegClient.dorroTroClient.sendToClient(AppSdkClient.MessageMode.WITHOUT_RESPONSE, fidoFinishMessage);
            } catch (ASDKException e) {
                timber.log.Timber.d(e);
            }
        }
    }

    /**
     * Same chain shape as performBasAuth, but for registration finish: the BAS fidoMessage goes to
     * BasRegFinishRequestBuilder, and BasAuthFinishErrorConsumer records failures into the shared
     * builder.
     */
    public static io.reactivex.Observable performBasAuthWithToken(final BasAuthClient method, final UserInfo userInfo, final String sessionId, final String uuid, final String authCode, final boolean oAuthToken, final String fidoMessage) {
        final SessionAction.Builder transactionBuilder = new SessionAction.Builder();

        io.reactivex.Observable source = new io.reactivex.internal.operators.observable.ObservableCreate<>(new BasRegFinishRequestBuilder(method, userInfo, sessionId, uuid, authCode, oAuthToken, fidoMessage));
        return source
                .doOnNext(new BasRegStartTraceLogger(method, transactionBuilder))
                .flatMap(new BasRegFinishPost(method, transactionBuilder), false, Integer.MAX_VALUE)
                .doOnError(new BasAuthFinishErrorConsumer(method, transactionBuilder));

    }

    /**
     * Extracts the UAF message from a BAS init response, hands it to dorroTroClient with
     * WITH_RESPONSE, and returns the SDK reply as Base64. Parse, send and log failures all
     * propagate to the caller.
     */
    public static String createFidoMessageForInit(BasAuthClient basRegClient, String basResponse) throws ASDKException {
        // Call DorroTro SDK and send the FIDO message From BAS as input
        // returns fido auth message as Base64 string
        timber.log.Timber.d(basResponse);
        String fidoInitMessageBase64 = basRegClient.parseUafResponse(basResponse, true);
        timber.log.Timber.d("createFidoMessageForInit/result: " + fidoInitMessageBase64);
        String fidoReqBase64 = basRegClient.dorroTroClient.sendToClient(AppSdkClient.MessageMode.WITH_RESPONSE, fidoInitMessageBase64);
        // Logging can still fail the call. A response that decodes to non-JSON makes
        // logDorroTroResponse throw a PARSE error after sendToClient has already run.
        basRegClient.logDorroTroResponse("client DorroTro response", fidoReqBase64);
        return fidoReqBase64;
    }

    /**
     * Call bas auth init
     * @param userInfo the authentication parameters
     * @param uuid the request uuid
     * @param sessionId the authorization header value
     */
    public final io.reactivex.Observable<String> buildBasAuthInitRequest(final UserInfo userInfo, final String uuid, final String sessionId) {
        // One builder per call. doOnNext adds route, provider and start time, AuthInitMapper adds
        // status and response, and the final doOnError adds the error, so all of them describe the
        // same request.
        final SessionAction.Builder builder = new SessionAction.Builder();
        io.reactivex.ObservableOnSubscribe source = new io.reactivex.ObservableOnSubscribe<GeneralRequest>() {
            // Runs on the subscribing thread unless the caller adds subscribeOn, so SDK
            // initialization, device lookups and signing happen there.
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<GeneralRequest> emitter) throws ASDKException, InvalidKeyException, NoSuchAlgorithmException,
                    SignatureException, JSONException {
                // Lazy creation: the first auth init initializes the SDK client and keeps it in
                // the field, and later calls reuse it.
                if (dorroTroClient == null) {
                    AppSdkClient sdkClient = new AppSdkClient(activity);
                    sdkClient.initialize();
                    dorroTroClient = sdkClient;
                }
                String message = dorroTroClient.initV2Operation(app.sdk.result.SdkClient.Operation.AUTH);
                logDorroTroResponse("client INIT_AUTH", message);

                JSONObject object = new JSONObject();
                object.put("message", message);
                AppConfig cfg = AppConfig.INSTANCE;
                object.put("lang", LanguageCode.tagOf(cfg.retryCount));
                object.put("trans_id", userInfo.transId);
                object.put("iam", buildOAuthParams());
                object.put("user_id", userInfo.userId);
                object.put("uuid", uuid);
                object.put("platform", platform);
                object.put("DEVICE", DeviceInfo.buildDeviceInfo(context));
                object.put("biometryType", SdkUtil.getBiometryType(activity));
                object.put("isPushNotificationsEnabled", String.valueOf(DeviceInfo.isNotificationsEnabled(context)));
                // toString(4) pretty-prints with a four-space indent. This exact string is both
                // signed and sent, so the body must not be rebuilt or reformatted after signing.
                String body = object.toString(4);

                HashMap<String, String> headers = new HashMap<>();
                headers.put("content-type", "application/json; charset=utf-8");
                headers.put("authorization", sessionId);
                headers.put("accept-language", LanguageCode.tagOf(cfg.retryCount));
                headers.put("x-device-id", DeviceInfo.getDeviceId(context));
                // Computed last among these headers. signRequest receives the map as filled so
                // far, which here already holds authorization, whereas reg init adds authorization
                // only after signing.
                headers.put("x-authorization", signRequest(headers, body));

                timber.log.Timber.v("buildBasAuthInitRequest start...");
                timber.log.Timber.v("body: " + object.toString(4));
                // only the header names, the values carry credentials
                timber.log.Timber.v("headers: " + headers.keySet());
                timber.log.Timber.v("endpoint: " + getEndpoint("API_AUTH_INIT"));
                timber.log.Timber.v("buildBasAuthInitRequest end...");

                GeneralRequest.Builder request = new GeneralRequest.Builder();
                request.headers = headers;
                request.body = body;
                request.url = getEndpoint("API_AUTH_INIT");
                GeneralRequest generalRequest = request.build();

                io.reactivex.ObservableEmitter<GeneralRequest> createEmitter = (io.reactivex.ObservableEmitter) emitter;
                // Emits one request and completes, so the flatMap below issues exactly one POST
                // per subscription.
                createEmitter.onNext(generalRequest);
                createEmitter.onComplete();
            }
        };
        io.reactivex.Observable observable = new io.reactivex.internal.operators.observable.ObservableCreate<>(source);
        return observable
                .doOnNext(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object o) {
                        GeneralRequest generalRequest = (GeneralRequest) o;
                        String logMsg = "basAuthInit" + generalRequest;
                        timber.log.Timber.v(logMsg);

                        builder.withParam("apiRoute", generalRequest.url);
                        builder.withParam("apiProvider", "bas");
                        // The start time is taken when the request is emitted, before mitigation
                        // headers are added and the POST is made.
                        builder.putTime("apiStartTime", sessionStore.getCachedTime2());
                    }
                })
                .doOnError(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object o) {
                        Throwable throwable = (Throwable) o;
                        String err = "basAuthInit" + throwable.getMessage();

                        timber.log.Timber.v(err);
                    }
                })
                .flatMap(new io.reactivex.functions.Function() {
                    @Override
                    public Object apply(Object o) throws SDKSystemException {
                        GeneralRequest generalRequest = (GeneralRequest) o;
                        requestLogger.addMitigationHeaders(generalRequest.url, generalRequest.body, generalRequest.headers);
                        // NetH.context is a static field, set again on every call before the
                        // request is sent.
                        NetH.context = context;

                        RetryingHttpCall requestBuilder = BasAuthClient.this.requestBuilder;
                        requestBuilder.tag = "Bas Auth Init";
                        requestBuilder.setHeaders(generalRequest.headers);
                        requestBuilder.setUrl(generalRequest.url);
                        requestBuilder.setMethod("POST");
                        requestBuilder.setPayload(generalRequest.body);

                        // observeOn moves AuthInitMapper, and with it the blocking body read, onto
                        // the io scheduler. Reg init applies cast and observeOn in the other
                        // order, which has the same effect.
                        return requestBuilder.asObservable()
                                .observeOn(io.reactivex.schedulers.Schedulers.io())
                                .cast(Response.class)
                                .map(new AuthInitMapper(BasAuthClient.this, builder, generalRequest));
                    }
                }, false, Integer.MAX_VALUE)
                .doOnError(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object o) {
                        Throwable throwable = (Throwable) o;
                        String err = "basAuthInit error: " + throwable.getMessage();
                        timber.log.Timber.v(err);

                        // The failure is recorded on this call's builder. The resulting action is
                        // both kept in transactions and sent to REM reporting.
                        RemReportManager.recordError(builder, throwable, sessionStore.getCachedTime2());
                        SessionAction action = builder.build();
                        transactions.add(action);
                        RemReportManager.recordAction(context, action, RemReportManager.sessionData.getFlow());
                    }
                });
    }

    /**
     * Call reg init
     * @param userInfo the registration parameters
     * @param sessionId the SSO session id
     * @param uuid the request uuid
     * @param authCode the authorization header value
     */
    public final io.reactivex.Observable<String> buildBasRegInitRequest(final UserInfo userInfo, final String sessionId, final String uuid, final String authCode) {
        final SessionAction.Builder builder = new SessionAction.Builder();
        io.reactivex.ObservableOnSubscribe source = new io.reactivex.ObservableOnSubscribe<GeneralRequest>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<GeneralRequest> emitter) throws ASDKException, InvalidKeyException, NoSuchAlgorithmException,
                    SignatureException, JSONException {
                // Validation runs at subscription time, so bad input arrives as onError, is
                // recorded by the doOnError below, and is never thrown from this method.
                if (userInfo == null) {
                    throw ExceptionMapper.getInstance().customError(ErrorCode.MISSING_INPUT, "UserInfo is null or invalid");
                }
                if (!userInfo.isBasEnabled()) {
                    throw ExceptionMapper.getInstance().customError(ErrorCode.BIO_NOT_ENABLED, "bio feature is not enabled");
                }
                // An empty sessionId is rejected the same way as null. uuid and authCode are not
                // checked.
                if (sessionId == null || sessionId.isEmpty()) {
                    throw ExceptionMapper.getInstance().customError(ErrorCode.MISSING_INPUT, "sessionId is null or empty");
                }
                // Only reg init sets RemReportManager.apiTime. The auth init path never
                // touches it.
                RemReportManager.apiTime = sessionStore.getCachedTime2();
                // Unlike auth init, this path does not create dorroTroClient if it is null.
                String message = dorroTroClient.initV2Operation(app.sdk.result.SdkClient.Operation.REG);

                JSONObject object = new JSONObject();
                // sessionId goes into the body as sso_session_id, while authCode becomes the
                // authorization header.
                object.put("sso_session_id", sessionId);
                object.put("message", message);
                AppConfig cfg = AppConfig.INSTANCE;
                object.put("lang", LanguageCode.tagOf(cfg.retryCount));
                object.put("trans_id", userInfo.transId);
                object.put("iam", buildOAuthParams());
                object.put("DEVICE", DeviceInfo.buildDeviceInfo(context));
                object.put("uuid", uuid);
                object.put("biometryType", SdkUtil.getBiometryType(activity));
                object.put("isPushNotificationsEnabled", String.valueOf(DeviceInfo.isNotificationsEnabled(context)));
                // Pretty-printed once and reused as both the signed content and the payload.
                String body = object.toString(4);

                HashMap<String, String> headers = new HashMap<>();
                headers.put("content-type", "application/json; charset=utf-8");
                headers.put("accept-language", LanguageCode.tagOf(cfg.retryCount));
                headers.put("x-device-id", DeviceInfo.getDeviceId(context));
                headers.put("x-authorization", signRequest(headers, body));
                // Added after signRequest, so the signature input here has no authorization entry.
                headers.put("authorization", authCode);

                GeneralRequest.Builder request = new GeneralRequest.Builder();
                request.headers = headers;
                request.body = body;
                request.url = getEndpoint("API_REG_INIT");
                GeneralRequest generalRequest = request.build();

                io.reactivex.ObservableEmitter<GeneralRequest> createEmitter = (io.reactivex.ObservableEmitter) emitter;
                // A single emission, so there is one POST per subscription.
                createEmitter.onNext(generalRequest);
                createEmitter.onComplete();
            }
        };
        io.reactivex.Observable observable = new io.reactivex.internal.operators.observable.ObservableCreate<>(source);
        return observable
                .doOnNext(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object o) {
                        // Unlike auth init, this step does not log the request.
                        GeneralRequest generalRequest = (GeneralRequest) o;
                        builder.withParam("apiRoute", generalRequest.url);
                        builder.withParam("apiProvider", "bas");
                        builder.putTime("apiStartTime", sessionStore.getCachedTime2());
                    }
                })
                .flatMap(new io.reactivex.functions.Function() {
                    @Override
                    public Object apply(Object o) throws SDKSystemException {
                        GeneralRequest generalRequest = (GeneralRequest) o;
                        requestLogger.addMitigationHeaders(generalRequest.url, generalRequest.body, generalRequest.headers);
                        NetH.context = context;

                        RetryingHttpCall requestBuilder = BasAuthClient.this.requestBuilder;
                        requestBuilder.tag = "Bas Reg Init";
                        requestBuilder.setHeaders(generalRequest.headers);
                        requestBuilder.setUrl(generalRequest.url);
                        requestBuilder.setMethod("POST");
                        requestBuilder.setPayload(generalRequest.body);

                        // cast comes before observeOn here. RegInitMapper still runs on the io
                        // scheduler and reads the body there.
                        return requestBuilder.asObservable()
                                .cast(Response.class)
                                .observeOn(io.reactivex.schedulers.Schedulers.io())
                                .map(new RegInitMapper(BasAuthClient.this, builder, generalRequest));
                    }
                }, false, Integer.MAX_VALUE)
                .doOnError(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object o) {
                        Throwable throwable = (Throwable) o;
                        RemReportManager.recordError(builder, throwable, sessionStore.getCachedTime2());
                        SessionAction action = builder.build();
                        transactions.add(action);
                        RemReportManager.recordAction(context, action, RemReportManager.sessionData.getFlow());
                    }
                });
    }

    @SneakyThrows
    public final String parseUafResponse(String fidoMessage, boolean cleanIt) {
        try {
            JSONObject jObj = new JSONObject(fidoMessage);

            // An empty error_description is ignored and statusCode decides the result.
            if (jObj.has("error_description")) {
                String desc = jObj.getString("error_description");
                if (!desc.isEmpty()) {
                    throw ExceptionMapper.getInstance().customError(ErrorCode.BIO_NOT_REGISTERED, desc);
                }
            }

            // optString turns a numeric 4000 into "4000", and an absent key gives "0", which the
            // switch treats as unparseable.
            String statusCode = jObj.optString("statusCode", "0");

            timber.log.Timber.d("UAF statusCode: %s", statusCode);

            switch (statusCode) {
                case "4430":
                case "4000": {
                    if (cleanIt) {
                        String uaf = jObj.getString("message");
                        return uaf;
                    } else {
                        return null;
                    }
                }
                case "0": {
                    String errorMessage = "Unable to parse statusCode from response: " + fidoMessage;
                    throw ExceptionMapper.getInstance().customError(ErrorCode.BIO_NOT_REGISTERED, errorMessage);
                }
                default: {
                    // For example, statusCode "1498" yields "uaf server error: 1498".
                    String errorMessage = "uaf server error: " + statusCode;
                    throw ExceptionMapper.getInstance().customError(ErrorCode.BIO_NOT_REGISTERED, errorMessage);
                }
            }
        } catch (JSONException jex) {
            timber.log.Timber.e(jex);
            throw ExceptionMapper.getInstance().systemError(ErrorCode.PARSE, "Parse Exception");
        }
    }

    /**
     * Fills the iam object sent in both init bodies, using fixed OAuth keys from
     * AppConfig.customHeaders plus a language tag.
     */
    public final JSONObject buildOAuthParams() throws ASDKException {
        JSONObject iam = new JSONObject();
        AppConfig cfg = AppConfig.INSTANCE;

        Map<String, String> params = cfg.customHeaders;

        try {
            // A key absent from the map gives null, and org.json's put with a null value removes
            // the key instead of failing, so missing settings are left out of iam.
            iam.put("client_id", params.get("client_id"));
            iam.put("access_type", params.get("access_type"));
            iam.put("approval_prompt", params.get("approval_prompt"));
            iam.put("response_selection", params.get("response_selection"));

            iam.put("display", params.get("display"));
            iam.put("scope", params.get("scope"));
            iam.put("response_type", params.get("response_type"));
            iam.put("language", LanguageCode.tagOf(cfg.retryCount));
            iam.put("redirect_uri", params.get("redirect_uri"));
            iam.put("state", params.get("state"));
            iam.put("re_auth", params.get("re_auth"));
        } catch (JSONException e) {
            timber.log.Timber.e(e);
            throw ExceptionMapper.getInstance().systemError(ErrorCode.MISSING_INPUT, "Required keys are missing in oauth params");
        }

        return iam;
    }

    /**
     * Looks up the URL configured for the given key, such as API_AUTH_INIT, in the current
     * environment.
     */
    public final String getEndpoint(String uris) {
        String retVal = EnvironmentConfig.INSTANCE.getConfigValue(config.environment, uris);
        return retVal;
    }

    /**
     * Builds a PoP JWT over the given header map and body, with a PopSigner constructed from
     * AppConfig.INSTANCE.cacheTtlSeconds. The result becomes the x-authorization header.
     */
    public final String signRequest(Map<String, String> headers, String body) throws ASDKException, InvalidKeyException, NoSuchAlgorithmException, SignatureException {
        String retVal = new PopSigner(AppConfig.INSTANCE.cacheTtlSeconds).buildPopJwt(headers, body);
        return retVal;
    }

    /**
     * Logs a Base64 SDK message raw, then decoded and pretty-printed as JSON. Null or empty input
     * logs only an empty marker.
     */
    @SneakyThrows
    public final void logDorroTroResponse(String tag, String fidoReqBase64) {
        if (null != fidoReqBase64 && 0 < fidoReqBase64.length()) {
            timber.log.Timber.d("%s : %s", tag, fidoReqBase64);

            try {
                // new String without a charset uses the platform default, which is UTF-8 on
                // Android. Invalid Base64 throws IllegalArgumentException, which this catch does
                // not handle.
                String buf = new String(Base64.decode(fidoReqBase64.getBytes(), Base64.DEFAULT));
                JSONObject jObj = new JSONObject(buf);

                // pretty print if JSON for logging
                String uafInitMessage = jObj.toString(4);
                timber.log.Timber.d("DORROTRO %s : %s", tag, uafInitMessage);

            } catch (JSONException jex) {
                timber.log.Timber.e(jex, "%s : unexpected JSON can't be parsed", tag);
                throw ExceptionMapper.getInstance().systemError(ErrorCode.PARSE, "Parse Exception");
            }
        } else {
            timber.log.Timber.d("DORROTRO %s : empty", tag);
        }
    }
}
