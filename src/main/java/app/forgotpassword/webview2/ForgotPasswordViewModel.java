/*
 * Backs the forgot-password web view. It builds the page URL from environment config and request
 * parameters, tells a WebViewListener when the page closes or fails, and records REM actions for
 * those outcomes. buildWebViewUrl must run first: it stores the URL and parameters and creates the
 * API action that the close and error handlers complete. Both handlers call the listener before
 * any reporting, catch and log every reporting exception, and end with sendWebCloseEvent(true).
 */
package app.forgotpassword.webview2;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import auth.feature.AppConfig;
import app.timesync.NetworkTimeClient;
import app.rem.transaction.RemReportManager;
import app.auth.ras.response.SessionPrefs;
import app.forgotpassword.ForgotPasswordAgent;
import b.v.f.session.SessionAction;
import app.environment.EnvironmentConfig;
import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import app.helpers.Helpers;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ForgotPasswordViewModel extends s2.s.a {
    public String webViewUrl;
    public Map<String , String> requestParams;
    public final Context context;
    /**
     * Built in the constructor; if SessionPrefs throws, the error is logged and this field stays
     * null.
     */
    public SessionPrefs remReporter;
    public SessionAction.Builder apiAction;
    public NetworkTimeClient analytics;
    /**
     * Set in the constructor to ForgotPasswordAgent.getInstance().
     */
    public WebViewListener callback;
    public String userName;

    /**
     * Set to the deviceId argument at the start of buildWebViewUrl, then replaced there by
     * environment.deviceId.
     */
    public String loginHint;
    /** The DAT token the run was started with. */
    public String consentInput;
    public AppConfig environment = AppConfig.INSTANCE;
    /**
     * Collects web_close actions from sendWebCloseEvent(false); a call with true empties it.
     */
    public List<SessionAction> actionList = new ArrayList<>();


    public ForgotPasswordViewModel(Application application) throws ASDKException {
        super(application);
        this.context = application.getBaseContext();

        try {
            this.remReporter = new SessionPrefs(this.context);
        } catch (Exception e){
            timber.log.Timber.e(e);
        }

       this.analytics = NetworkTimeClient.getInstance(this.context);
       timber.log.Timber.d("ForgotPassword View Model Created remReporter to hold rem actions");
       this.callback = ForgotPasswordAgent.getInstance();

       try{ timber.log.Timber.d("Get urls of environment : "+this.environment.environment); }catch (Exception e){timber.log.Timber.e(e);}
    }

   /**
    * Builds a web_close action stamped with getCachedTime2 and always records it under the report
    * target's transaction ID. With true the list is cleared and the new action is not kept; with
    * false the action is appended.
    */
   public final void sendWebCloseEvent(boolean resetMetrics){
       SessionAction.Builder webCloseEvent = new SessionAction.Builder();
       webCloseEvent.withParam("actionName", "web_close");
       webCloseEvent.putTime("actionStartTime", this.analytics.getCachedTime2());
       SessionAction eventObj = webCloseEvent.build();

       if(resetMetrics){
           this.actionList.clear();
       }
       else{
           this.actionList.add(eventObj);
       }

       RemReportManager.recordAction(this.context, eventObj, RemReportManager.reportTarget.getTransactionId());
   }



    /**
     * Replaces apiAction with a fresh builder, so params added earlier, such as apiHttpStatus, are
     * dropped; Helpers.putValue receives the time client and the apiStartTime key.
     */
    public final void trackApiCall(String apiUrl){
        this.apiAction = new SessionAction.Builder();
        this.apiAction.withParam("actionName", "ForgotPassword");
        this.apiAction.withParam("apiRoute", apiUrl);
        this.apiAction.withParam("apiProvider", "eui");

        Helpers.putValue(this.analytics, this.apiAction, "apiStartTime");
    }

    public String buildWebViewUrl(boolean isAuthCode, final HashMap<String,String> requestParams, String deviceId) throws ASDKException {
        this.loginHint = deviceId;
        String endpoint;

        // The flag chooses the API_WEBVIEW_CODE or API_WEBVIEW_TOKEN key for the current
        // environment. An empty value throws a NULL_VALUE system error before any parameter is
        // touched.
        if(isAuthCode) {
            endpoint = EnvironmentConfig.INSTANCE.getConfigValue(this.environment.environment, "API_WEBVIEW_CODE");
            if(endpoint.isEmpty()) throw ExceptionMapper.getInstance().systemError(ErrorCode.NULL_VALUE, "WebView code url is missing in asserts");
        }
        else {
            endpoint = EnvironmentConfig.INSTANCE.getConfigValue(this.environment.environment, "API_WEBVIEW_TOKEN");
            if(endpoint.isEmpty()) throw ExceptionMapper.getInstance().systemError(ErrorCode.NULL_VALUE, "WebView token url is missing in asserts");
        }

        Uri.Builder uriBuilder = Uri.parse(endpoint).buildUpon();

        // This writes into the caller's map, and that same map is later kept as requestParams.
        if(deviceId != null && !deviceId.isEmpty()) requestParams.put("login_hint",deviceId);

        if(uriBuilder == null) throw ExceptionMapper.getInstance().systemError(ErrorCode.NULL_VALUE, "Url builder is missing");
        // Entries with an empty value are left out. For example, params {a=1, b=""} with deviceId
        // "d1" append a=1 and login_hint=d1 in HashMap order and skip b.
        for(HashMap.Entry<String, String> entry : requestParams.entrySet()) {
            if(!entry.getValue().equals("")) {
                uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }

        // A non-empty environment.deviceId is appended as another login_hint, and
        // flow=forgotpassword always comes last.
        loginHint = this.environment.deviceId;
        if(loginHint != null && loginHint.length() > 0 ) uriBuilder.appendQueryParameter("login_hint", loginHint);
        uriBuilder.appendQueryParameter("flow","forgotpassword");

        this.webViewUrl = uriBuilder.toString();
        this.requestParams = requestParams;
        // Tracking the final URL here gives the close and error handlers an apiAction to complete.
        trackApiCall(this.webViewUrl);
        return this.webViewUrl;
    }


    public void onWebViewClosed(int statusCode, String status, String message){
        // The listener is told first and outside the try, so a reporting failure never keeps the
        // outcome from reaching it.
        this.callback.onClosed(statusCode, status, message);

        try{
            timber.log.Timber.d("REM webview close event captured");
            RemReportManager.reportTarget.setStatus("failed");

            RemReportManager.parseErrorBody(status);

            // A statusCode of -1 is reported as "500"; any other code is used as it is, so 404
            // becomes "404".
            String errorHeader = statusCode == -1 ? "500" : String.valueOf(statusCode);
            this.apiAction.withParam("apiHttpStatus", errorHeader);

            JSONObject json = new JSONObject(this.requestParams);
            String passParams =  json.toString();

            SessionAction webCloseEvent = RemReportManager.parseResponse(this.apiAction, status, passParams, this.analytics.getCachedTime());

            RemReportManager.recordAction(this.context, webCloseEvent, RemReportManager.reportTarget.getTransactionId());
            this.sendWebCloseEvent(true);

        } catch (Exception e ){
            timber.log.Timber.e(Helpers.appendExceptionMessage(e, Helpers.newBuilder("REM exception : ")));
        }
    }

    public void onWebViewError(Exception e){
        this.callback.onError(e);

        try{
            timber.log.Timber.d("REM webview close event captured");
            // If buildWebViewUrl never ran, a fresh API action is built from the current
            // webViewUrl so the error can still be recorded.
            if(this.apiAction == null) trackApiCall(this.webViewUrl);

            RemReportManager.recordError(this.apiAction, e, this.analytics.getCachedTime());
            RemReportManager.recordAction(this.context, this.apiAction.build(), RemReportManager.reportTarget.getTransactionId());
            this.sendWebCloseEvent(true);
        } catch (Exception ex ){
            timber.log.Timber.e(Helpers.appendExceptionMessage(ex, Helpers.newBuilder("REM exception : ")));
        }

    }


}
