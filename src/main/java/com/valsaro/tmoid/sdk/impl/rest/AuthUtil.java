/*
 * Attaches authorization headers to outgoing HTTP requests, using the DAT token held in the shared
 * Store state. addHeaders builds a header map from that token, the configured language and the
 * encrypted device id. It copies the map onto the connection, or throws NoDeviceAuthTokenException
 * when the token is empty. addAuthHeaders then passes the same map and the body to
 * iamHttpUtils.buildPopForPost and sets the returned value as x-authorization, so addHeaders must
 * run first. When shapeUtil reports enabled, the typed DAT path also lets APIGuard transform a
 * request for the same URL and body, and copies the headers it returns onto the connection.
 */
package com.valsaro.tmoid.sdk.impl.rest;

import android.content.Context;

import com.talradex.AGRequest;
import com.talradex.APIGuard;
import com.valsaro.tmoid.helperlib.sit.Utils;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.ShapeUtil;
import com.valsaro.tmoid.sdk.impl.configuration.AppLocale;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.configuration.ConfigurationEnvironments;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.rest.exception.NoDeviceAuthTokenException;
import com.valsaro.tmoid.sdk.impl.store.DatInfo;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

import java.net.HttpURLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

public class AuthUtil {

    /**
     * decideAuthType yields DAT only when the Store reports HasDatToken; the typed addAuthHeaders
     * throws for WEBVIEW.
     */
    public enum Type {
        WEBVIEW,
        DAT
    }

    /**
     * Header names are kept lower case, which matches the lowercasing of keys before they are set
     * on the connection.
     */
    public static final String HDR_AUTHORIZATION = "authorization";
    public static final String UUID_AUTHORIZATION = "x-device-id";
    public static final String HDR_POP_AUTHORIZATION = "x-authorization";
    /**
     * The trailing Z is a literal, so the formatter must be set to UTC for the text to be correct;
     * it gives millisecond precision.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"; // pop jwt timestamp

    @Inject
    IAMHttpUtils iamHttpUtils;

    @Inject
    IAMAgentStateHolder iamAgentStateHolder;

    @Inject
    ShapeUtil shapeUtil;

    @Inject
    Context context;

    public AuthUtil(){
        Injection.instance()
                .getComponent()
                .inject(this)
        ;
    }

    public Type decideAuthType() {
        Type type = Type.WEBVIEW;
        // The Store is read on every call, so the result follows token changes between requests.
        DatInfo datInfo = Store.getInstance().getState().datInfo();
        if (datInfo.status() == DatInfo.Status.HasDatToken)
            type = Type.DAT;
        return type;
    }

    String getTimeStamp(){
        String timeStamp;
        DateFormat formatter = new SimpleDateFormat( DATE_FORMAT, Locale.US );
        formatter.setTimeZone( TimeZone.getTimeZone( "UTC" ) );
        timeStamp = formatter.format( new Date( System.currentTimeMillis() ) );
        return timeStamp;
    }

    public Map<String, String> addHeaders(HttpURLConnection httpConnection, Map<String, String> hdrs, String content) throws AgentException {

        // A null map is replaced by a new one; otherwise the caller's map is changed in place and
        // returned.
        if (hdrs == null) hdrs = new HashMap<>();

        String dat = Store.getInstance().getState().datInfo().datToken();
        final Configuration config = iamAgentStateHolder.getConfiguration();
        // An empty token skips all header work and throws at the else branch, so nothing is set on
        // the connection.
        if (!dat.isEmpty()) {
            hdrs.put("Content-Type", "application/json");
            hdrs.put("accept-language", AppLocale.getValue(config.getLanguage()));
            hdrs.put(UUID_AUTHORIZATION, Utils.getDeviceIdEncrypted(context));

            // The Store flag adds mitigation-enabled to the map, so it is part of the pop hash,
            // unlike the PRE_PROD property below.
            if (Store.getInstance().getState().shapeEnable()) {
                hdrs.put("mitigation-enabled", "true");
            }
            if (shapeUtil.isShapeEnabled()) {
                byte[] data = content.getBytes();
                String payload = new String( data );
                if ( httpConnection != null ) {
                    ConfigurationEnvironments configurationEnvironments = iamAgentStateHolder.getConfiguration(false).getConfigurationEnvironment();
                    // mitigationenabled goes only onto the connection, not into the map, so the
                    // pop built from the map does not cover it.
                    if (configurationEnvironments == ConfigurationEnvironments.PRE_PROD) {
                        httpConnection.addRequestProperty( "mitigationenabled", "true" );
                    }
                }
            }

            // HashMap does not keep insertion order, so putting authorization last does not place
            // it last in the pop header list.
            hdrs.put(HDR_AUTHORIZATION, dat);

            if (httpConnection != null) { // real connection was provided
                // Set all headers into the connection object.
                for (Map.Entry<String, String> item : hdrs.entrySet()) {
                    // Map keys keep their case, for example Content-Type, while the connection
                    // receives lowercased names; buildEhts also lowercases names.
                    httpConnection.setRequestProperty(item.getKey().toLowerCase(Locale.getDefault()), item.getValue());
                }
            }
        } else {
            throw new NoDeviceAuthTokenException("no DAT");
        }
        return hdrs;
    }

    /**
     * Requires a non-null httpConnection on the DAT path, because the pop and APIGuard headers are
     * set on it directly.
     */
    public void addAuthHeaders(HttpURLConnection httpConnection, String content, Map<String, String> headers, Type type) throws AgentException {
        switch (type) {
            case DAT:
                // build hash of request (all headers and the input parameter 'content')
                headers = addHeaders(httpConnection, headers, content);
                // The pop covers exactly the map returned by addHeaders plus the body, so any
                // header added to the map after this line is not covered.
                String pop = iamHttpUtils.buildPopForPost(headers, content);
                // add to http request
                httpConnection.setRequestProperty(HDR_POP_AUTHORIZATION, pop);

                // let APIGuard add its headers
                if (shapeUtil.isShapeEnabled()) {
                    byte[] data = content.getBytes();
                    String payload = new String( data );
                    Map<String, String> bsmHeaders = new HashMap<>();
                    // APIGuard headers are set after the pop, so they are outside its hash; on
                    // failure an empty map adds nothing.
                    Map<String, String> decoratedHeaders = DecorateAPICall(httpConnection.getURL().toString(), data);
                    for (Map.Entry<String, String> item : decoratedHeaders.entrySet()) {
                        bsmHeaders.put(item.getKey(), item.getValue());
                    }
                    for (Map.Entry<String, String> item : bsmHeaders.entrySet()) {
                        httpConnection.setRequestProperty(item.getKey().toLowerCase(Locale.getDefault()), item.getValue());
                    }
                }
                break;
            default:
                // WEBVIEW, which is the only other Type value, lands here.
                throw new NoDeviceAuthTokenException("no handling for case: " + type);
        }
    }

    /**
     * Chooses the Type from the current Store state at call time, then delegates.
     */
    public void addAuthHeaders(HttpURLConnection httpConnection, String content, Map<String, String> headers) throws AgentException {

        Type type = decideAuthType();
        addAuthHeaders( httpConnection, content, headers, type );
    }

    /**
     * Sets the same headers and pop as the DAT case, but without decideAuthType and without the
     * APIGuard step.
     */
    public void addAuthHeaders(HttpURLConnection httpConnection, String content, Map<String, String> headers, boolean dat) throws AgentException {

        headers = addHeaders(httpConnection, headers, content);
        String pop = iamHttpUtils.buildPopForPost(headers, content);
        // add to http request
        httpConnection.setRequestProperty(HDR_POP_AUTHORIZATION, pop);
    }
    /**
     * Returns the request headers after apiguard.transformRequest; an absent AgentService or any
     * exception yields an empty map.
     */
    private Map<String,String> DecorateAPICall(String originURL, byte[] payload) {
        try {
            if (AgentService.getInstance() !=null) {
                APIGuard apiguard = AgentService.getInstance().getApiGuard();

                // client is built but not used
                OkHttpClient client = new OkHttpClient.Builder().build();

                //Create the AGRequest, and specify the origin endpoint.
                AGRequest request = new AGRequest.Builder().post(payload).url(originURL).build();

                // transformRequest works on the request object, so its headers are read only after
                // this call.
                apiguard.transformRequest(request);
                return request.getHeaders();
            }else {
                return new HashMap<>();
            }
        }
        catch (Exception error)
        {
            return new HashMap<>();
        }
    }
}
