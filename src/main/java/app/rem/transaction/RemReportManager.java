/*
 * Collects session actions and transaction details per event key for REM reports, serializes them,
 * backs them up in shared preferences, and uploads them when the key's feature flag allows it. All
 * state is static and shared: sessions maps an event key to a TransactionSerializer whose actions
 * and transaction grow as a flow runs, sessionData is the current flow's TransactionInfo, and
 * apiTime is the start time given to reports. Actions are added with recordAction, which also
 * rewrites the backup, and filled in by parseResponse, parseRemResponse, recordError or
 * recordCrash; sendReport, sendCurrentReport or sendReportWithActions then build and send. An
 * upload runs through RemReportSource, RemReportSender and RemReportResponseConsumer, and failed
 * DAT reports are queued in preferences and resent later.
 */
package app.rem.transaction;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import auth.feature.AppConfig;
import auth.feature.AuthFeature;
import b.v.f.session.SessionAction;
import app.auth.sim.DeviceInfo;
import app.auth.sim.SdkUtil;
import app.timesync.NetworkTimeClient;
import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import app.rem.jwt.ContextHolder;

import com.google.gson.JsonParser;

import com.google.gson.JsonElement;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class RemReportManager {
    /**
     * Epoch milliseconds that recordAction and sendCurrentReport pass on; buildSessionInfo formats
     * it as the transaction start.
     */
    public static long apiTime;
    /**
     * Actions of the report being sent; sendReport points it at the chosen session's own list, so
     * the field and the session share one list.
     */
    public static List<SessionAction> sessionActions = new ArrayList<>();
    /**
     * One serializer per event key, created on first use by recordAction or setSessionData;
     * sendIfEnabled removes the entry once sendRemReport has returned.
     */
    public static Map<String, TransactionSerializer> sessions = new HashMap<>();
    /**
     * TransactionInfo of the current flow; the parse and record methods write its status and
     * messages, and setSessionData replaces it.
     */
    public static TransactionInfo sessionData = new TransactionInfo();
    /**
     * Event keys used for REM reports; each one is also a case in isRemEnabled.
     */
    public static final String[] REM_KEYS = {"bio_push", "auth_code", "nse_email", "access_token", "logout", "user_profile", "first_name", "config_service", "dat_token"};
    public static final ReportTarget reportTarget = new ReportTarget();

    /**
     * The report that the current flow's actions go to: its event key is the flow of sessionData,
     * and its status and login id are those of sessionData.
     */
    public static final class ReportTarget {
        /**
         * Every getter here returns the flow of sessionData at call time, so after setSessionData
         * they all return the new flow.
         */
        public static String getDefault() {
            return sessionData.getFlow();
        }

        public static String getTarget() {
            return sessionData.getFlow();
        }

        public static String defaultTarget() {
            return sessionData.getFlow();
        }

        public static String current() {
            return sessionData.getFlow();
        }

        public static String build() {
            return sessionData.getFlow();
        }

        public static String getTransactionId() {
            return sessionData.getFlow();
        }

        public static void setStatus(String status) {
            sessionData.setStatus(status);
        }

        public static void setUserId(String userId) {
            sessionData.setLoginId(userId);
        }
    }

    /**
     * Appends an action to the session for event, creating the session on first use, then rebuilds
     * that event's report and writes it as a backup. The whole body holds the class lock, the same
     * lock the static synchronized methods take, so sessions cannot change under it. If saving the
     * backup fails, the error is logged and the action stays recorded.
     */
    public static void recordAction(Context context, SessionAction action, String event) {
        Class<RemReportManager> a = RemReportManager.class;
        synchronized (a) {
            if (!sessions.containsKey(event)) {
                sessions.put(event, new TransactionSerializer());
            }
            // The action goes to the session named by event, whatever the flow of sessionData is.
            sessions.get(event).actions.add(action);
            try {
                TransactionSerializer sessionInfo;
                TransactionInfo dataCopy = sessionData;
                long time = apiTime;
                synchronized (a) {
                    getSessionActions();
                    // The session for event exists by now, so buildSessionInfo fills that
                    // session's own transaction, creating it if null, instead of dataCopy, and
                    // stamps time as the transaction start.
                    sessionInfo = buildSessionInfo(context, dataCopy, time, event);
                }
                // The backup is written while the outer lock is still held; an ASDKException from
                // saving, such as empty JSON, is only logged.
                saveBackupReport(context, sessionInfo, event);
            } catch (ASDKException ex) {
                timber.log.Timber.e(ex);
            }
        }
    }

    /**
     * Completes an API action from a response body. It stamps l as apiEndTime. If
     * error_description is missing or empty, the call counts as a success and sessionNumber and
     * uuid are added. Otherwise it records an error code from error, or else statusCode, attaches
     * the response and the request JSON from the error argument, and copies the error into
     * sessionData through parseErrorBody. A body that is not JSON is stored as a raw response
     * param.
     */
    public static SessionAction parseResponse(SessionAction.Builder builder, String response, String error, long l) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            builder.putTime("apiEndTime", l);
            if ((!jsonObject.has("error_description") ||
                    jsonObject.getString("error_description") == null ||
                            jsonObject.getString("error_description").isEmpty()))
            {
                if (jsonObject.has("session_number")) {
                    builder.withNestedParam("apiResponseBody", "sessionNumber", jsonObject.getString("session_number"));
                }
                // uuid takes priority over user_id; for example {"uuid":"a","user_id":"b"} records
                // uuid a.
                if(jsonObject.has("uuid")) {
                    builder.withNestedParam("apiResponseBody", "uuid", jsonObject.getString("uuid"));
                }
                else if (jsonObject.has("user_id")) {
                    builder.withNestedParam("apiResponseBody", "uuid", jsonObject.getString("user_id"));
                }
                return builder.build();
            }
            else{
                if(jsonObject.has("error")){
                    builder.withParam("apiErrorCode",jsonObject.getString("error"));
                }
                else if (jsonObject.has("statusCode")) {
                    builder.withParam("apiErrorCode",jsonObject.getString("statusCode"));
                }
                builder.withNestedObject("apiResponseBody", "responseBody", jsonObject);
                // The error argument is parsed as the request JSON; if it is not JSON, the
                // JSONException goes to the catch below, which also stores the raw response.
                builder.withNestedObject("apiRequest", "requestBody", new JSONObject(error));
                parseErrorBody(response);
                return builder.build();

            }

        } catch (JSONException exception) {
            // apiEndTime is stamped only after the body parses, so an action built from a non-JSON
            // body has no end time.
            builder.withNestedParam("apiResponseBody", "response", response);
            return builder.build();
        }
    }

    /**
     * Completes an action for the REM-style API, where success depends on the HTTP code string.
     * Only "200" counts as success and sets sessionData to success. Any other code sets failed and
     * attaches the response and the optional request body. The error code then comes from error or
     * statusCode when error_description is present, with messages filled by parseErrorBody, or
     * from code when systemMessage is present, with systemMessage and userMessage copied into
     * sessionData.
     */
    public static SessionAction parseRemResponse(SessionAction.Builder builder, String responseBody, String reqbody,String code,long endtime) {
        try {
            // The body is parsed before the code is checked, so a non-JSON body goes straight to
            // the catch, even with "200", and the status is left as it was.
            JSONObject jsonObject =new  JSONObject(responseBody);
            builder.putTime("apiEndTime",endtime);
            if ((code.equals("200")))
            {
               sessionData.setStatus("success");
                return builder.build();
            }
            else{
                sessionData.setStatus("failed");
                builder.withNestedObject("apiResponseBody", "responseBody", jsonObject);
                if (reqbody != null) {
                    builder.withNestedObject("apiRequest", "requestBody", new JSONObject(reqbody));
                }
                if (jsonObject.has("error_description") && jsonObject.getString("error_description") != null && !jsonObject.getString("error_description").isEmpty()) {
                    if(jsonObject.has("error")){
                        builder.withParam("apiErrorCode",jsonObject.getString("error"));
                    }
                    else if(jsonObject.has("statusCode")){
                        builder.withParam("apiErrorCode",jsonObject.getString("statusCode"));
                    }
                    parseErrorBody(responseBody);

                } else if (jsonObject.has("systemMessage") && jsonObject.getString("systemMessage") != null && !jsonObject.getString("systemMessage").isEmpty()) {
                    // code and userMessage must both be present here; if getString finds either
                    // missing, it throws and control moves to the catch, which records the raw
                    // body.
                    builder.withParam("apiErrorCode",jsonObject.getString("code"));
                    sessionData.setSystemMessage(jsonObject.getString("systemMessage"));
                    sessionData.setUserMessage(jsonObject.getString("userMessage"));
                    return builder.build();
                }

            }

        } catch (JSONException exception) {
            builder.withNestedParam("apiResponseBody", "response", responseBody);
            return builder.build();


        }
        // Reached after the error_description branch, and for failures where neither
        // error_description nor systemMessage is set.
        return builder.build();
    }

    /**
     * Fills a TransactionInfo with network, app, config and biometric details and attaches it to a
     * serializer. If event has a session, that session's transaction is filled (created if null)
     * and the transactionInfo argument is not used. Otherwise a new serializer that is not stored
     * in sessions wraps the argument, and the argument object itself is changed. The start time is
     * l and the end time is the cached network time, both formatted by formatTime.
     */
    public static synchronized TransactionSerializer buildSessionInfo(Context context,TransactionInfo transactionInfo,long l,String event) {
        TransactionSerializer serializer;
        if (!sessions.containsKey(event)) {
            serializer = new TransactionSerializer();
        }
        else{
            serializer = sessions.get(event);
            if (serializer.transaction == null) {
                serializer.transaction = new TransactionInfo();
            }
            transactionInfo = serializer.transaction;
        }
        // Wi-Fi is reported only when the active network is connected and of type Wi-Fi; no active
        // network, or any other type, is reported as mobile.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) ContextHolder.from(context).context.getSystemService("connectivity"))
                .getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI && activeNetworkInfo.isConnected()) {
            transactionInfo.setNetworkType("wifi");
        } else {
            transactionInfo.setNetworkType("mobile");
        }
        try {
            transactionInfo.setAppVersion(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
            AppConfig config = AppConfig.INSTANCE;
            transactionInfo.setTransId(config.clientId);
            // A new random UUID on each build, so two builds of the same session carry different
            // sdk ids.
            transactionInfo.setSdkId(UUID.randomUUID().toString());
            transactionInfo.setClientId(config.authUrl);
            transactionInfo.setTransStart(formatTime(l));
            transactionInfo.setTransEnd(formatTime(NetworkTimeClient.getInstance(context).getCachedTime()));
            transactionInfo.setAppName(DeviceInfo.getAppName(context));
            transactionInfo.setMicroServiceEnv(config.environment.toLowerCase());
            // For the dat flow component, keepMeLoggedIn keeps whatever value it already has.
            if (!"dat".equals(transactionInfo.getFlowComponent())) {
                transactionInfo.setKeepMeLoggedIn(String.valueOf(config.isRetryEnabled));
            }
            transactionInfo.setIsDeviceBioCapable(String.valueOf(SdkUtil.canAuthenticate(context)));
            transactionInfo.setIsDeviceBioEnrolled(String.valueOf(SdkUtil.hasEnrolledBiometrics(context)));
            transactionInfo.setIsDeviceBioRegistered(String.valueOf(config.isLoggingEnabled));
            transactionInfo.setBiometryType(SdkUtil.getBiometricTypes(context).toLowerCase());
            transactionInfo.setIsPushNotificationsEnabled(String.valueOf(DeviceInfo.isNotificationsEnabled(context)));
        } catch (PackageManager.NameNotFoundException | ASDKException e) {
            timber.log.Timber.e(e);
        }
        serializer.transaction = transactionInfo;
        return serializer;
    }


    /**
     * Uploads a built report when the flag for event allows it, with dm passed on as the
     * authorization header. When the flag is off, the session's actions are cleared but the
     * session and its transaction stay in sessions. After sendRemReport returns, the session is
     * removed, so the next flow with the same key starts empty. If the try throws an
     * ASDKException, the session is kept and the error is logged.
     */
    public static synchronized void sendIfEnabled(Context context, TransactionSerializer transactionSerializer, String dm,String event) {
            if (!isRemEnabled(event)) {
                String message = event.toUpperCase() + " Rem Report is not sharing to Server: Config Service says NO";
                timber.log.Timber.i(message, new Object[0]);
                // The null checks cover a key with no session as well as a session with no action
                // list.
                if (sessions.get(event) != null && sessions.get(event).actions != null) {
                    sessions.get(event).actions.clear();
                }
                return;
            }
            try {
                sendRemReport(context, transactionSerializer.toJson(), dm, event);
                sessions.remove(event);
            } catch (ASDKException exception) {
                timber.log.Timber.e(exception);
            }
    }


    /**
     * Sends one report JSON under key. A disabled key clears its session actions and returns. For
     * dat_token after an earlier failure, reports are queued until the stored time has passed.
     * Once it has, the queue is unpacked, every entry but the first is queued again, the first is
     * sent by a recursive call, and the current report is then sent too. The upload is an Rx
     * chain: RemReportSource builds the signed request, RemReportSender posts it, and
     * RemReportResponseConsumer handles the status on the main thread.
     */
    public static synchronized void sendRemReport(Context context, String remJsonString, String authHeader,String key) {
            if (!isRemEnabled(key)) {
                String message = key.toUpperCase() + " Rem Report is not sharing to Server: Config Service says NO";
                timber.log.Timber.i(message, new Object[0]);
                if (sessions.get(key) != null && sessions.get(key).actions != null) {
                    sessions.get(key).actions.clear();
                }
                return;
            }
            try {
                SessionPrefs prefs = new SessionPrefs(context);
                boolean isDatFailed = prefs.getBoolean("is_dat_rem_failed");
                if (key.equals("dat_token") && isDatFailed) {
                    // After a failed DAT report, new reports are queued until NEXT_DAT_REM_TIME has passed.
                    Calendar nextCalendar = Calendar.getInstance();
                    nextCalendar.setTimeInMillis(prefs.getLong("NEXT_DAT_REM_TIME"));
                    Calendar currCalendar = Calendar.getInstance();
                    currCalendar.setTimeInMillis(NetworkTimeClient.getInstance(context).getCachedTime());
                    // The comparison is strict: if the current time equals the stored time, the
                    // report is still queued.
                    if (!currCalendar.after(nextCalendar)) {
                        addFailedDatRem(context, remJsonString);
                        return;
                    }
                    String failedReports = prefs.getString("failed_dat_rem");
                    // Example: after reports A and then B were queued, the stored string is "B~A",
                    // which splits to [B, A]; B is sent now and A is queued again.
                    ArrayList<String> failedReportList = new ArrayList<>(Arrays.asList(failedReports.split("~")));
                    // The flag is cleared before the recursive sendRemReport below, so that call
                    // posts the report directly instead of queueing it again.
                    prefs.putBoolean("is_dat_rem_failed", false);
                    String firstFailedReport = failedReportList.remove(0);
                    prefs.remove("failed_dat_rem");
                    for (String report : failedReportList) {
                        addFailedDatRem(context, report);
                    }
                    sendRemReport(context, firstFailedReport, authHeader, key);
                }
                logSharingApproved(remJsonString, key);
                RemReportSource source = new RemReportSource(remJsonString, context, authHeader);
                // The source emits a single request, so each call makes one POST. The response is
                // handled on the main thread, and errors go to RemReportErrorConsumer.
                new io.reactivex.internal.operators.observable.ObservableCreate<>(source).flatMap(new RemReportSender(context, remJsonString), false, Integer.MAX_VALUE).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new RemReportResponseConsumer(prefs, key, context, authHeader, remJsonString), RemReportErrorConsumer.INSTANCE);

            } catch (Exception exception) {
                // An exception thrown here, such as a report that is not a JSON object in
                // logSharingApproved, is logged at verbose level and no upload starts.
                Object[] objArr = {exception};
                timber.log.Timber.v("sendRemReport Exception: %s", objArr);
            }

    }

    /**
     * Makes data the current flow's TransactionInfo and also the transaction of the session keyed
     * by its flow, creating that session if needed; it does not take the class lock.
     */
    public static void setSessionData(TransactionInfo data) {
            sessionData = data;
            String event = data.getFlow();
            if (!sessions.containsKey(event)) {

                sessions.put(event, new TransactionSerializer());
            }
            sessions.get(event).transaction = data;

    }


    /**
     * Returns the shared list itself, not a copy; after sendReport it is the list of the last
     * session sent.
     */
    public static synchronized List<SessionAction> getSessionActions() {

        return sessionActions;
    }

    /**
     * Formats epoch milliseconds as ISO-8601 UTC with milliseconds and a literal Z, using
     * Locale.US; for example 0 gives 1970-01-01T00:00:00.000Z. A new formatter is built on each
     * call, so threads never share one.
     */
    public static String formatTime(long l) {
        SimpleDateFormat simpleDateFormat =new  SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",  Locale.US);
        String s;
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        s = "Formatted time to: " + simpleDateFormat.format(Long.valueOf(l));
        Object[] args = new Object[0];
        timber.log.Timber.v(s, args);

        return simpleDateFormat.format(Long.valueOf(l));
    }

    /**
     * Marks the flow failed and stores the error on both the action and sessionData. An
     * ASDKException supplies its own error code; any other Throwable gets the code "3000". The
     * response body is nested as {"response": {url, errorCode, errorDescription, error}}, with url
     * taken from the builder's apiRoute param. apiEndTime is stamped even if building the JSON
     * fails.
     */
    public static void recordError(SessionAction.Builder builder, Throwable throwable, long timestamp) {
        sessionData.setStatus("failed");
        ErrorCode errorCode = ErrorCode.TMO_ERROR_UNKNOWN;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("url", builder.params.get("apiRoute"));
            if (throwable instanceof ASDKException) {
                ASDKException asdkException = (ASDKException) throwable;
                builder.withParam("apiErrorCode", asdkException.errorCode);
                jsonObject.put("errorCode", asdkException.errorCode);
                jsonObject.put("errorDescription", asdkException.getMessage());
                jsonObject.put("error", asdkException.getMessage());
                sessionData.setSystemMessage(asdkException.errorCode);
                sessionData.setUserMessage(asdkException.getMessage());
            } else {

                builder.withParam("apiErrorCode", "3000");
                jsonObject.put("errorCode", "3000");
                jsonObject.put("errorDescription", throwable.getMessage());
                jsonObject.put("error", throwable.getMessage());
                sessionData.setSystemMessage("3000");
                sessionData.setUserMessage(throwable.getMessage());
            }
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("response", jsonObject);
            builder.withNestedObject("apiResponseBody", "responseBody", jsonObject2);
        } catch (JSONException e) {
            timber.log.Timber.e(e);
        }
        builder.putTime("apiEndTime", timestamp);
    }

    /**
     * Like recordError but for crashes: it sets status failed with the failure reason
     * crash_report, copies the code and message into sessionData, and lets the builder record the
     * throwable and timestamp through withCrash. No response body is built.
     */
    public static void recordCrash(SessionAction.Builder builder, Throwable throwable, long timestamp) {
        sessionData.setStatus("failed");
        sessionData.setFailureReason("crash_report");
        ErrorCode errorCode = ErrorCode.TMO_ERROR_UNKNOWN;
        if (throwable instanceof ASDKException) {
            ASDKException asdkException = (ASDKException) throwable;
            sessionData.setSystemMessage(asdkException.errorCode);
            sessionData.setUserMessage(asdkException.getMessage());
        } else {
            sessionData.setSystemMessage("3000");
            sessionData.setUserMessage(throwable.getMessage());
        }
        builder.withCrash(throwable, timestamp);
    }

    /**
     * Sends the report for key from its recorded actions under the class lock. It returns without
     * sending on a null context, on a key with no session, or when the session has no actions.
     */
    public static void sendReport(Context ctx,TransactionInfo data, long rem_api_time, String authHeader,String key) {
        synchronized (RemReportManager.class) {
            if (ctx == null) {
                return;
            }
            if (!sessions.containsKey(key)) {
                return;
            }
            // From here on, getSessionActions returns this session's list, even after the method
            // returns early.
            sessionActions = sessions.get(key).actions;
            if (getSessionActions().isEmpty()) {
                timber.log.Timber.d("Session actions list is empty, report not generated", new Object[0]);
                return;
            }
            TransactionSerializer info;
            synchronized (RemReportManager.class) {
                getSessionActions();
                // The session for key exists at this point, so buildSessionInfo fills the
                // session's own transaction and data is not used; rem_api_time becomes the start
                // time.
                info = buildSessionInfo(ctx, data, rem_api_time, key);
            }
            sendIfEnabled(ctx, info, authHeader, key);
        }
    }

    /**
     * Sends the report for key with sessionData and apiTime; sendReport describes how those values
     * are used.
     */
    public static synchronized void sendCurrentReport(Context context, String authHeader,String key) {

            sendReport(context, sessionData, apiTime, authHeader, key);

    }

    /**
     * Builds the JSON directly and calls sendRemReport, so, unlike sendIfEnabled, the session
     * stays in sessions after sending. A null context, a key with no session, or a null or empty
     * action list returns without sending.
     */
    public static synchronized void sendReportWithActions(Context context, TransactionInfo data, List<SessionAction> actions_list, long apiTime, String authHeader,String key) throws ASDKException {
        if (context == null) {
            return;
        }
        if (!sessions.containsKey(key)) {
            return;
        }
        List<SessionAction> arrayList = sessions.get(key).actions;
        if (arrayList != null && !arrayList.isEmpty()) {
            sendRemReport(context, buildSessionInfo(context, data, apiTime, key).toJson(), authHeader, key);
            return;
        }
        timber.log.Timber.d("Session actions list is empty, report not generated", new Object[0]);
    }

    /**
     * Writes the report JSON into the "com.valsaro.remmodule_ASDK_REM" preferences with commit().
     * Throws on a null context or empty JSON.
     */
    public static void saveBackupReport(Context context, TransactionSerializer transactionSerializer,String key) throws ASDKException {

            if (context == null) {
                timber.log.Timber.e("Context is null", new Object[0]);
                throw ExceptionMapper.getInstance().systemError(ErrorCode.NULL_VALUE, "Requires Application Context");
            }
            SharedPreferences sharedPreferences = context.getSharedPreferences("com.valsaro.remmodule_ASDK_REM", 0);
            if (sharedPreferences == null) {
                throw ExceptionMapper.getInstance().systemError(ErrorCode.ILLEGAL_STATE, "Unable to fetch SharedPreferences");
            } else {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                StringBuilder sb;

                // The stored key is the environment name, then this backup prefix, then key; for
                // example environment "qa" and key "logout" give "qa" followed by the prefix and
                // "logout".
                sb = new StringBuilder("com.valsaro.remmodule_BACKUP_REM_REPORT");
                sb.append(key);
                String key0 = sb.toString();
                String jsonRep = transactionSerializer.toJson();
                if (key0 != null && !key0.isEmpty()) {
                    if (jsonRep == null || jsonRep.isEmpty()) {
                        throw ExceptionMapper.getInstance().systemError(ErrorCode.NULL_VALUE, "Value is null or empty");
                    }
                    editor.putString(AppConfig.INSTANCE.environment + key0, jsonRep);
                    // commit() writes synchronously, so the backup is on disk before recordAction
                    // continues.
                    editor.commit();
                } else {
                    timber.log.Timber.e("Key is null or empty", new Object[0]);
                    throw ExceptionMapper.getInstance().systemError(ErrorCode.NULL_VALUE, "Key is null or empty");
                }

            }

    }

    /**
     * Maps each known event key to its feature flag in AppConfig; any other key counts as enabled,
     * so its reports are always sent.
     */
    public static boolean isRemEnabled(String key) {
        switch (key) {
            case "access_token":
                return AppConfig.INSTANCE.isFeatureEnabled(AuthFeature.ENABLE_REM_ACCESSTOKEN);
            case "logout":
                return AppConfig.INSTANCE.isFeatureEnabled(AuthFeature.ENABLE_REM_LOGOUT);
            case "nse_email":
                return AppConfig.INSTANCE.isFeatureEnabled(AuthFeature.ENABLE_REM_NSEEMAIL);
            case "dat_token":
                return AppConfig.INSTANCE.isFeatureEnabled(AuthFeature.ENABLE_REM_DATTAKEN);
            case "first_name":
                return AppConfig.INSTANCE.isFeatureEnabled(AuthFeature.ENABLE_REM_FIRSTNAME);
            case "set_bio_enabled":
                return AppConfig.INSTANCE.isFeatureEnabled(AuthFeature.ENABLE_REM_SETBIOENABLED);
            case "bio_push":
                return AppConfig.INSTANCE.isFeatureEnabled(AuthFeature.ENABLE_REM_SELROVO);
            case "config_service":
                return AppConfig.INSTANCE.isFeatureEnabled(AuthFeature.ENABLE_REM_CONFIGSERVICE);
            case "user_profile":
                return AppConfig.INSTANCE.isFeatureEnabled(AuthFeature.ENABLE_REM_USERPROFILE);
            case "auth_code":
                return AppConfig.INSTANCE.isFeatureEnabled(AuthFeature.ENABLE_REM_AUTHCODE);
            default:
                return true;
        }
    }

    public static void addFailedDatRem(Context context, String jsonRem) throws ASDKException {
            // Queued reports are kept in one string, joined by '~'.
            SessionPrefs prefs = new SessionPrefs(context);
            // New reports go to the front: with "A" stored, adding "B" stores "B~A".
            prefs.putString("failed_dat_rem", prefs.hasKey("failed_dat_rem") ? (jsonRem + "~") + prefs.getString("failed_dat_rem") : jsonRem);

    }

    public static void logSharingApproved(String jsonRem,String key) {
        // Gson parses the report only so it can be logged again as JSON; a string that is not a
        // JSON object makes getAsJsonObject throw, and sendRemReport catches that before any
        // upload.
        JsonElement objJson = JsonParser.parseString(jsonRem).getAsJsonObject();
        String message = "Sharing " + key.toUpperCase() + " Rem Report to Server: Config Service says YES: " + objJson.toString();
        timber.log.Timber.i(message, new Object[0]);
    }

    /**
     * Copies error details from a JSON body into sessionData. systemMessage comes from error, else
     * error_code, else null. Status becomes failed only when one of those two codes is found.
     * userMessage comes from error_description, else null. A body that is not JSON is logged and
     * sessionData is left unchanged.
     */
    public static void parseErrorBody(String response) {

        try {
            JSONObject responseBody = new JSONObject(response);
            if ((!responseBody.has("error") || responseBody.getString("error") == null || responseBody.getString("error").isEmpty())) {
                if ((!responseBody.has("error_code") || responseBody.getString("error_code") == null || responseBody.getString("error_code").isEmpty())) {
                    sessionData.setSystemMessage(null);
                } else {
                    sessionData.setSystemMessage(responseBody.getString("error_code"));
                    sessionData.setStatus("failed");
                }
            } else {
                sessionData.setSystemMessage(responseBody.getString("error"));
                sessionData.setStatus("failed");
            }
            if ((!responseBody.has("error_description") || responseBody.getString("error_description") == null || responseBody.getString("error_description").isEmpty())) {
                sessionData.setUserMessage(null);
            } else {
                sessionData.setUserMessage(responseBody.getString("error_description"));
            }
        } catch (JSONException e) {
            Object[] args = {e.getMessage()};
            timber.log.Timber.e("Exception : %s", args);
        }
    }
}
