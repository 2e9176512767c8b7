/*
 * Sends the biometric change email. sendEmail sets up a TransactionInfo and a SessionAction
 * builder, then returns an Observable that, once subscribed, validates the inputs, builds the body
 * and signed headers, and emits one GeneralRequest. flatMap posts that request through the
 * RetryingHttpCall, and EmailSuccessHandler records and reports the response before passing its
 * body text on; the final map reduces that text to a Boolean from success_code. Any error on the
 * way reaches doOnError, which adds an error action to the same list and sends the report.
 * getInstance returns the one INSTANCE built when the class loads.
 */
package app.session.email;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import app.auth.jwt.PopSigner;
import app.auth.model2.UserInfo;
import b.v.f.session.SessionAction;
import app.auth.sim.DeviceInfo;
import app.auth.sim.LanguageCode;
import app.auth.sim.MitigationHeaderProvider;
import app.auth.sim.SdkUtil;
import app.environment.EnvironmentConfig;
import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import app.retry.RetryingHttpCall;
import app.rem.transaction.RemReportManager;
import app.rem.transaction.TransactionInfo;
import app.session.biometric.BiometricAuthEvent;
import app.session.biometric.NotificationRequest;
import app.timesync.NetworkTimeClient;
import auth.feature.AppConfig;
import auth.feature.GeneralRequest;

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

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import okhttp3.Response;

/**
 * EmailServiceImpl
 *
 * send email based on service
 */
public class EmailServiceImpl implements EmailService {


    /**
     * This one RetryingHttpCall serves every call on the service object. sendEmail sets its tag,
     * headers, URL, method and payload each time, overwriting the previous call's values.
     */
    public RetryingHttpCall apiRequest;
    public MitigationHeaderProvider requestLogger;
    /**
     * Built once at class load from the Android release string and sent as the platform field of
     * the request body.
     */
    public static final String USER_AGENT = "android " + Build.VERSION.RELEASE;
    // init our single instance
    public static final EmailService INSTANCE = new EmailServiceImpl();

    /**
     * instance variables
     */
    public TransactionInfo trackingInfo;


    public EmailServiceImpl() {
        this.apiRequest = new RetryingHttpCall();
        this.requestLogger = new MitigationHeaderProvider();
    }

    /**
     * Only reads the static final INSTANCE, so every caller gets the same object.
     */
    public static synchronized EmailService getInstance() {
        return INSTANCE;
    }

    /**
     * sendEmail
     *
     * sends the biometric change notification email and emits whether it succeeded
     */
    public Observable<Boolean> sendEmail(final BiometricAuthEvent event, final String dat, final String uuid, final UserInfo userInfo, final Context context) {

        final AppConfig conf = AppConfig.INSTANCE;
        Map<String, String> customHeaders;
        final Map<String, String>[] endpoint = new Map[1];
        // Each report starts with status "failed". Only EmailSuccessHandler changes it to
        // "success", so an error before any response leaves it failed.
        String emailsucess  = "failed";
        customHeaders = conf.customHeaders;


        // This setup and the setSessionData call run as soon as sendEmail is called. The
        // validation and HTTP work inside the returned Observable wait until something subscribes.
        final TransactionInfo emotInfoBuild = new TransactionInfo();
        emotInfoBuild.setSsoTtlRemaining(null);
        emotInfoBuild.setTransId(null);
        // AppConfig's customHeaders map becomes the auth params of the tracking info; the
        // one-element array only holds that reference.
        endpoint[0] = customHeaders;
        emotInfoBuild.setAuthParams(endpoint[0]);
        emotInfoBuild.setFlow("nse_email");
        emotInfoBuild.setStatus(emailsucess);
        emotInfoBuild.setSystemMessage(null);
        emotInfoBuild.setUserMessage(null);
        emotInfoBuild.setFlowComponent("login");

        // trackingInfo is shared by every call on this object. Each call replaces it, so the
        // success and error reports use this call's own emotInfoBuild instead.
        trackingInfo = emotInfoBuild;
        RemReportManager.setSessionData(emotInfoBuild);

        // list and builder are passed both to EmailSuccessHandler and to doOnError, so a report
        // sent from either path lists every action added so far in this call.
        final List<SessionAction> list = new ArrayList<>();
        final SessionAction.Builder builder = new SessionAction.Builder();

        // Runs once per subscription. ObservableCreate turns anything thrown here into onError, so
        // a failed check below ends the stream through doOnError without sending a request.
        ObservableOnSubscribe emailReq = new ObservableOnSubscribe<GeneralRequest>() {

            @Override
            public void subscribe(ObservableEmitter<GeneralRequest> emitter) throws ASDKException,
                    InvalidKeyException, NoSuchAlgorithmException, SignatureException {

                //input validations
                if (dat == null || dat.isEmpty()) {
                    // dat is later sent as the authorization header and passed to the report, so a
                    // null or empty value stops here with MISSING_INPUT.
                    throw ExceptionMapper.getInstance().customError(ErrorCode.MISSING_INPUT, "dat is null or invalid");
                }

                if (uuid == null || uuid.isEmpty()) {
                    throw ExceptionMapper.getInstance().customError(ErrorCode.MISSING_INPUT, "uuid is null or invalid");
                }

                if (userInfo == null) {
                    throw ExceptionMapper.getInstance().customError(ErrorCode.MISSING_INPUT, "userInfo is null");
                }

                if (context == null) {
                    throw ExceptionMapper.getInstance().customError(ErrorCode.MISSING_APPLICATION_CONTEXT, "context is null");
                }
                String apiSendEmail;

                // The endpoint URL is read per subscription under API_SEND_EMAIL for the
                // environment set in AppConfig. The body is built before the headers because
                // buildRequiredHeader passes it to PopSigner.
                apiSendEmail = EnvironmentConfig.INSTANCE.getConfigValue(conf.environment, "API_SEND_EMAIL");

                //generate request body
                String emailRequest = buildRequestBody(event, uuid, userInfo, context);

                //build our headers
                Map<String, String> headers = buildRequiredHeader(emailRequest, context, dat);

                timber.log.Timber.i("emailRequest: " + emailRequest, new Object[0]);

                // This local builder is a GeneralRequest.Builder and shadows the SessionAction
                // builder of sendEmail, which the later steps use.
                GeneralRequest.Builder builder = new GeneralRequest.Builder();
                builder.body = emailRequest;
                builder.headers = headers;
                builder.url = apiSendEmail;
                GeneralRequest emReq = builder.build();

                // Exactly one request is emitted before completion, so the flatMap step below runs
                // once per subscription.
                emitter.onNext(emReq);
                emitter.onComplete();
            }

        };

        return new ObservableCreate<>(emailReq).
                flatMap(new Function<GeneralRequest, Object>() {
                    @Override
                    public Object apply(final GeneralRequest emrequest) throws ASDKException {

                        timber.log.Timber.d("sendEmail request body : " + emrequest.body, new Object[0]);
                        // only the header names are logged, the values carry the auth tokens
                        timber.log.Timber.d("sendEmail request headers : " + emrequest.headers.keySet());

                        requestLogger.addMitigationHeaders(emrequest.url, emrequest.body, emrequest.headers);
                        NetH.context = context;
                        apiRequest.tag = "Bas Send Email";
                        // The SessionAction builder receives the route, the provider "nse" and a
                        // start time from NetworkTimeClient's cached time. EmailSuccessHandler or
                        // doOnError later completes and reports it.
                        builder.withParam("apiRoute", emrequest.url);
                        builder.withParam("apiProvider", "nse");
                        builder.putTime("apiStartTime", NetworkTimeClient.getInstance(context).getCachedTime());
                        apiRequest.setHeaders(emrequest.headers);
                        apiRequest.setUrl(emrequest.url);
                        apiRequest.setMethod("POST");
                        apiRequest.setPayload(emrequest.body);

                        // The Response is delivered on the io scheduler to EmailSuccessHandler,
                        // which gets this call's builder, list and emotInfoBuild. It reports the
                        // response and returns the body text that the next map parses.
                        return apiRequest.asObservable().
                                cast(Response.class)
                                .observeOn(io.reactivex.schedulers.Schedulers.io()).
                                map(new EmailSuccessHandler(EmailServiceImpl.this, builder, event, list, context, dat, emrequest, emotInfoBuild));
                    }
                }, false, Integer.MAX_VALUE).
                map(new Function<String, Object>() {

                    @Override
                    public Object apply(String response) throws JSONException {
                        // A body that is not a JSON object throws JSONException here, and that
                        // error goes to doOnError.
                        JSONObject jsonResponse = new JSONObject(response);
                        timber.log.Timber.d("sendEmail response : " + response, new Object[0]);
                        boolean isEmailSuccess;
                        @SuppressLint("DefaultLocale")
                        String successCode = jsonResponse.has("success_code") ? jsonResponse.getString("success_code") : null;
                        // Success needs a success_code that contains email_invocation_success once
                        // trimmed and lowercased, so " Email_Invocation_Success " gives true. A
                        // missing key or any other code gives false without raising an error.
                        if (successCode != null && successCode.trim().toLowerCase().contains("email_invocation_success")) {
                            isEmailSuccess = true;
                        } else {
                            isEmailSuccess = false;
                        }
                        return isEmailSuccess;
                    }

                }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws ASDKException {


                // Reached by a failure anywhere upstream: the input checks, header signing, the
                // HTTP call, EmailSuccessHandler or the JSON parse. The end time and the error go
                // onto the builder before it is built into an action.
                builder.putTime("apiEndTime", NetworkTimeClient.getInstance(context).getCachedTime());
                RemReportManager.recordError(builder, throwable, NetworkTimeClient.getInstance(context).getCachedTime());
                // The list may already hold the action EmailSuccessHandler added, so the report
                // carries every action of this call.
                list.add(builder.build());

                // Reports emotInfoBuild with status "failed", unless EmailSuccessHandler had
                // already set "success" before a later parse failure. The error still reaches the
                // subscriber afterwards.
                RemReportManager.recordAction(context,builder.build(),"nse_email");
                RemReportManager.sendReportWithActions(context,
                        emotInfoBuild,
                        list,
                        NetworkTimeClient.getInstance(context).getCachedTime(),
                        dat,
                        "nse_email");

            }
        });

    }

    /**
     * buildRequestBody
     * <p>
     * creates the request body for email rrequest
     *
     * @param event    the notification type, may be null
     * @param uuid     the uuid sent in the request
     * @param userInfo model for user info
     * @param context  app context
     * @return request body in string format
     */
    private String buildRequestBody(BiometricAuthEvent event, String uuid, UserInfo userInfo, Context context) {
        /**
         * Creating NotificationRequest Object
         */
        NotificationRequest notificationRequest = new NotificationRequest();
        // userInfo and context are dereferenced without checks here; sendEmail's subscribe
        // validates both before calling this method.
        notificationRequest.setClient("SDK");
        notificationRequest.setClientId(userInfo.clientId);
        notificationRequest.setPlatform(USER_AGENT);
        notificationRequest.setTransId(userInfo.transId);
        notificationRequest.setUuid(uuid);
        notificationRequest.setBiometryType(SdkUtil.getBiometricTypes(context));
        if (event != null) {
            notificationRequest.setNotificationProcess(event.name());
        }
        // language specific
        AppConfig cg = AppConfig.INSTANCE;
        // The language tag comes from LanguageCode at the index held in AppConfig's retryCount.
        // buildRequiredHeader reads the same field for accept-language.
        String lang = LanguageCode.fromIndex(cg.retryCount).getTag();
        notificationRequest.setLang(lang);

        String emailPayload;
        emailPayload = notificationRequest.toString();

        //set the object to request body.
        return emailPayload;
    }


    /**
     * buildRequiredHeader
     *
     * headers for email request
     *
     * @param emailRequest request body
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeyException
     * @throws SignatureException
     */
    private Map<String, String> buildRequiredHeader(String emailRequest, Context context, String dat) throws ASDKException, NoSuchAlgorithmException, InvalidKeyException, SignatureException {
        AppConfig cg = AppConfig.INSTANCE;
        String deviceId = DeviceInfo.getDeviceId(context);

        HashMap<String, String> retval = new HashMap<>();

        // The first four headers are put into the map before signing. x-authorization is added
        // only after buildPopJwt has received the map and the body, so it is not in the map while
        // signing happens.
        retval.put("content-type", "application/json; charset=utf-8");
        // dat is sent unchanged as the authorization value.
        retval.put("authorization", dat);
        retval.put("accept-language", LanguageCode.tagOf(cg.retryCount));
        retval.put("x-device-id", deviceId);
        String xAuth = new PopSigner(cg.cacheTtlSeconds).buildPopJwt(retval, emailRequest);
        retval.put("x-authorization", xAuth);

        return retval;
    }


}
