/*
 * Turns a server action's JSON into the URL a web view opens and tracks that call for REM
 * reporting. A build method reads web_view_url, decodes its query with parseQuery, and rebuilds
 * the address with those parameters and a login_hint. It saves the result in lastUrl and calls
 * beginApiAction, so actionBuilder holds a timed action for it. On failure, returnError2 notifies
 * the callback, finishes that action with the error, records it and calls reportClose. Building
 * before returnError2 ties the error to the opened URL; otherwise lastUrl may still be null.
 */
package app.webview.action;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.AndroidViewModel;

import b.v.actions.ActionsSession;
import auth.feature.AppConfig;
import b.v.f.session.SessionAction;
import app.timesync.NetworkTimeClient;
import app.environment.EnvironmentConfig;
import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import app.auth.ras.response.SessionPrefs;
import app.rem.transaction.RemReportManager;
import app.rem.transaction.TransactionSerializer;
import app.helpers.Helpers;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.SDKSystemException;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionsViewModel extends s2.s.a {

    /**
     * Base context of the application, used for SessionPrefs, the clock and every REM record.
     */
    public final Context context;
    public AppConfig environment;
    public ActionCallback callback;
    public TransactionSerializer remReporter;
    /**
     * Non-error closes add their action here; an error close empties the list.
     */
    public List<SessionAction> actions;
    public NetworkTimeClient clock;
    /**
     * Pending action for the current URL; replaced by each beginApiAction and completed in
     * returnError2.
     */
    public SessionAction.Builder actionBuilder;
    /**
     * Last URL returned by a build method, kept so a later error can be tied to it.
     */
    public String lastUrl;
    /**
     * Set only by buildUrl, to the caller's query map.
     */
    public Map<String, String> queryParams;
    public String pendingUrl;
    public SessionPrefs storage;

    /**
     * A failure creating SessionPrefs is rethrown as SDKSystemException carrying the original
     * exception and message.
     */
    public ActionsViewModel(Application application) throws ASDKException {
        super(application);
        context = application.getBaseContext();
        EnvironmentConfig envConfig = EnvironmentConfig.INSTANCE;
        environment = AppConfig.INSTANCE;
        clock = NetworkTimeClient.getInstance(context);
        actions = new ArrayList<>();

        try {
            storage = new SessionPrefs(context);
        } catch(Exception exception) {
            ExceptionMapper mapper = ExceptionMapper.getInstance();
            String message = exception.getMessage();
            Objects.requireNonNull(mapper);
            throw new SDKSystemException(exception, message);

        }

        // REM Code Begin
        timber.log.Timber.d("Actions View Model Created remReporter to hold rem actions");
        remReporter = new TransactionSerializer();

        // Load an Actions.Callback
        if (ActionsSession.instance == null) {
            ActionsSession.instance = new ActionsSession();
        }
        callback = ActionsSession.instance;

        // Only logs; an exception here is logged and does not fail construction.
        try {
            timber.log.Timber.d("Get urls of environment : " + environment.environment);

        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    /**
     * Optionally append parameters created by a query.
     *
     * @param url    to append query params
     * @param query  the query params to append
     * @param append query params only if true
     */
    public void appendParams(Uri.Builder url, HashMap<String, String> query, boolean append)
            throws ASDKException {
        if (url == null) {
            throw ExceptionMapper.getInstance().systemError(ErrorCode.NULL_VALUE,
                    "Url builder is missing");
        }

        // append the non-empty parameters only if requested
        if (append) {
            Iterator iterator = query.entrySet().iterator();

            String name;
            String value;

            while (iterator.hasNext()) {
                Map.Entry param = (Map.Entry) iterator.next();

                name = (String) param.getKey();
                value = (String) param.getValue();

                // Empty values are skipped; with append true, the map and each of its values must
                // be non-null, since equals is called on the value.
                if (!value.equals("")) {
                    url.appendQueryParameter(name, value);
                }
            }
        }

        // append the deviceId as login_hint if we have it
        final String deviceId = environment.deviceId;

        // Independent of append, a non-empty environment device id is always added as login_hint.
        if (deviceId != null && deviceId.length() > 0) {
            url.appendQueryParameter("login_hint", deviceId);
        }
    }

    /**
     * Records a web_close action stamped with the cached clock time; true also discards the
     * actions collected so far.
     */
    public void reportClose(boolean isError) {
        // REM Code Begin
        SessionAction.Builder closeBuilder = new SessionAction.Builder();
        closeBuilder.withParam("actionName", "web_close");
        closeBuilder.putTime("actionStartTime", clock.getCachedTime2());

        SessionAction closeAction = closeBuilder.build();

        if (!isError) {
            actions.add(closeAction);
        } else {
            actions.clear();
        }

        // Recorded in both cases, under the flow held by RemReportManager.sessionData.
        RemReportManager.recordAction(context, closeAction, RemReportManager.sessionData.getFlow());
        // REM Code End
    }

    /**
     * Starts a fresh timed action for an API call to route, discarding any builder not yet built.
     */
    public final void beginApiAction(String route) {
        // This should always be a new type of session action
        actionBuilder = new SessionAction.Builder();
        actionBuilder.withParam("actionName", "ActionType");
        actionBuilder.withParam("apiRoute", route);

        actionBuilder.withParam("apiProvider", "eui");
        Helpers.putValue(clock, actionBuilder, "apiStartTime");
    }


    public String buildUrlWithToken(String serverAction, HashMap<String, String> query, String deviceId) throws ASDKException {

        if (query == null) {
            throw ExceptionMapper.getInstance().systemError(ErrorCode.NULL_VALUE,
                    "Url builder is missing");
        }

        String url;
        try {
            // Any parse failure, including a missing token or web_view_url key, becomes a PARSE
            // error.
            JSONObject obj = new JSONObject(serverAction);
            obj = obj.getJSONObject("token");

            url = obj.getString("web_view_url");
            timber.log.Timber.d("ServerAction url=" + url);

        } catch (JSONException e) {
            timber.log.Timber.e(e, "unexpectedly unable to parse server action JSON");
            throw ExceptionMapper.getInstance().systemError(ErrorCode.PARSE, "Unable to parse actions");

        }
        try {
            final URL urlParser = new URL(url);
            final Map<String, String> params = parseQuery(urlParser);
            // The address is rebuilt from scheme, user info, host, port and path, so the original
            // query is dropped and re-added from the decoded map.
            final URI endpoint = new URI(urlParser.getProtocol(),
                    urlParser.getUserInfo(), urlParser.getHost(), urlParser.getPort(),
                    urlParser.getPath(), "", "");
            Uri.Builder urlBuilder = Uri.parse(endpoint.toString()).buildUpon();

            if (deviceId != null && deviceId.length() > 0) {
                params.put("login_hint", deviceId);
            }
            // Parameters keep their URL order. A login_hint already in the URL keeps its place
            // with the new value; otherwise it comes last.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
            }

            // With append false the caller's query map is not added; only the environment device
            // id can still be appended.
            appendParams(urlBuilder, query, false);
            // save the lastUrl opened for reporting purposes if error
            lastUrl = urlBuilder.toString();
            // start the api action once we have accepted the serverAction and are building the url to open
            beginApiAction(lastUrl);
            return lastUrl;
        } catch (URISyntaxException | MalformedURLException | UnsupportedEncodingException exception) {
            timber.log.Timber.e(exception);
            throw ExceptionMapper.getInstance().systemError(ErrorCode.ILLEGAL_STATE, exception.getMessage());
        }
    }


    /**
     * Reads web_view_url from the top level and always sets login_hint to deviceId, overwriting
     * any value from the URL.
     */
    public String buildUrl(String serverAction, HashMap<String, String> query, String deviceId) throws ASDKException {

        if (query == null) {
            throw ExceptionMapper.getInstance().systemError(ErrorCode.NULL_VALUE,
                    "Url builder is missing");
        }

        String url;
        try {
            JSONObject obj = new JSONObject(serverAction);
            url = obj.getString("web_view_url");
            timber.log.Timber.d("ServerAction url=" + url);

        } catch (JSONException e) {
            timber.log.Timber.e(e, "unexpectedly unable to parse server action JSON");
            throw ExceptionMapper.getInstance().systemError(ErrorCode.PARSE, "Unable to parse actions");

        }
        try {
            final URL urlParser = new URL(url);
            final Map<String, String> params = parseQuery(urlParser);
            params.put("login_hint", deviceId);

            final URI endpoint = new URI(urlParser.getProtocol(),
                    urlParser.getUserInfo(), urlParser.getHost(), urlParser.getPort(),
                    urlParser.getPath(), "", "");

            Uri.Builder urlBuilder = Uri.parse(endpoint.toString()).buildUpon();

            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
            }

            // appendParams reads environment.deviceId, so a null environment fails here first.
            Objects.requireNonNull(environment);
            appendParams(urlBuilder, query, false);

            // save the lastUrl opened and query params for reporting purposes if error
            lastUrl = urlBuilder.toString();
            queryParams = query;
            // start the api action once we have accepted the serverAction and are building the url to open
            beginApiAction(lastUrl);
            return lastUrl;
        } catch (URISyntaxException | MalformedURLException | UnsupportedEncodingException exception) {
            timber.log.Timber.e(exception);
            throw ExceptionMapper.getInstance().systemError(ErrorCode.ILLEGAL_STATE, exception.getMessage());
        }
    }

    /**
     * The callback hears of the failure even if REM reporting then throws, since that exception is
     * only logged.
     */
    public void returnError2(Exception error) {
        // inform listener
        callback.onError(error);
        try {
            // we have an error log it as an REM Action
            timber.log.Timber.d("REM webview close event captured in returnError(Exception)");
            // Without a prior build call, an action is started from lastUrl so the error has a
            // builder to attach to.
            if (actionBuilder == null) {
                beginApiAction(lastUrl);
            }

            // The error and cached time go onto the builder before build; the built action goes to
            // both remReporter and RemReportManager.
            RemReportManager.recordError(actionBuilder, error, clock.getCachedTime());
            SessionAction serviceAction = actionBuilder.build();
            remReporter.addAction(serviceAction);
            RemReportManager.recordAction(context, serviceAction, RemReportManager.sessionData.getFlow());

            reportClose(true);
        } catch (Exception remException) {
            timber.log.Timber.e("REM exception in ReturnError(Exception) : %s \n %s ",
                    remException,
                    remException.getMessage());
        }

    }

    /**
     * Decodes the query as UTF-8 into an insertion-ordered map. Example: a=1&b&&c=x%20y&a=2 gives
     * a=2, b empty and c=x y, with a kept first and the empty pair skipped.
     */
    public Map<String, String> parseQuery(URL url) throws UnsupportedEncodingException {
        Map<String, String> query_pairs = new LinkedHashMap<>();
        String query = url.getQuery();
        // a url without a query has no parameters
        if (query == null) {
            return query_pairs;
        }
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            if (pair.isEmpty()) {
                continue;
            }
            // Splits at the first equals sign only, so k=a=b maps k to a=b.
            int idx = pair.indexOf("=");
            if (idx < 0) {
                // a parameter without a value
                query_pairs.put(URLDecoder.decode(pair, "UTF-8"), "");
                continue;
            }
            query_pairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
        }
        return query_pairs;
    }


}
