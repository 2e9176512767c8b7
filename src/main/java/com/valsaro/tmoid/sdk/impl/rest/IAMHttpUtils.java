package com.valsaro.tmoid.sdk.impl.rest;

import app.log2.AppLogger;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;

import com.valsaro.tmoid.helperlib.impl.APIRequest;
import com.valsaro.tmoid.helperlib.sit.Utils;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.configuration.AppLocale;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.DatPop;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.inbound.nal.webview.IAMWebView;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.ShieldSignature;
import com.valsaro.tmoid.sdk.impl.util.UrlQueryString;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class provides a set of utilities used in the construction of IAM REST Endpoints.
 */
@Singleton
public class IAMHttpUtils {

    private final static String KEY_FLOW     = "flow";
    private final static String FLOW_LOGIN = "login";
    private final static String FLOW_SIGNUP = "signup";
    private final static String FLOW_FORGOT_PASS = "forgotpassword";
    public final static String DEVICE_ID = "device_id";
    public final static String OS_VERSION = "os_version";
    public final static String SDK_VERSION = "sdk_version";
    public final static String APP_VERSION = "app_version";
    public final static String MODEL = "model";
    public final static String OS = "os";


    @Inject
    IAMAgentStateHolder iamAgentStateHolder;

    Configuration configuration;

    Context context;

    /**
     * Injects its own fields using the application context before reading the configuration.
     * iamAgentStateHolder must be set before the configuration line runs. The configuration is
     * read once here, so the URL builders never see later configuration changes.
     */
    @Inject
    public IAMHttpUtils(Context context){
        this.context = context;
        Injection.create(context.getApplicationContext())
                .getComponent()
                .inject(this);
        configuration = iamAgentStateHolder.getConfiguration();
    }

    /**
     * Create a map (to be used for the headers of an HTTP Request) that is used when calling (GET) certain
     * IAM APIs.  Specifically, this method will construct a set of headers that will include:
     *
     * Device-Agent
     * Accept-Language
     * Authorization - A "Device Authorization Token" (DAT)
     * X-Authorization - A "Proof of Possession" (POP)
     *
     * @return Map containing header names and values.
     */
    public Map<String,String> createIAMHeadersMap( String url ) throws AgentException {

        // Order matters. The POP covers only the headers present when it is built: Device-Agent,
        // accept-language and authorization. x-authorization and x-device-id are added afterwards
        // and are not part of the hash.
        final Configuration config = iamAgentStateHolder.getConfiguration();

        Map<String,String> headers = new HashMap<>();

        String deviceAgent = config.getDEVICE_AGENT() + " Android/" + android.os.Build.VERSION.RELEASE;
        AppLogger.log("result DEVICE_AGENT: " + deviceAgent);

        headers.put("Device-Agent", deviceAgent);
        headers.put("accept-language", AppLocale.getValue(config.getLanguage()));

        // Unlike AuthUtil.addHeaders, this falls back to the previous valid DAT and does not
        // throw.
        String dat = getDatToken();
        headers.put(AuthUtil.HDR_AUTHORIZATION, dat);
        String pop = buildPopForGet( url, headers );
        headers.put(AuthUtil.HDR_POP_AUTHORIZATION, pop);
        headers.put(AuthUtil.UUID_AUTHORIZATION, Utils.getDeviceIdEncrypted(context));


        return headers;
    }

    // current DAT, or the previous valid one when there is none
    private String getDatToken() {
        final String datToken = Store.getInstance().getState().datInfo().datToken();
        return datToken.isEmpty() ?
                Store.getInstance().getState().datInfo().previousValidDat() : datToken;
    }

    /**
     * converts js_code to js_string.
     * @param inValue   the JS code
     * @return          JS 'string'
     */
    private String js_code_to_js_string(String inValue)
    {
        // jscode to string conversion
        String out_value = inValue.replace("\\", "\\\\");
        out_value = out_value.replaceAll("\"", "\\\\\"");
        // Escapes backslashes first, then double quotes, single quotes and line breaks, so js_code
        // can sit inside the single-quoted log call in the catch block. For example, a'b"c becomes a\'b\"c.
        out_value = out_value.replaceAll("\'", "\\\\'");
        out_value = out_value.replace("\r", "\\r").replace("\n", "\\n");
        return out_value;
    }

    /**
     * executes javascript in a web browser.
     * @param webView   The Webview.
     * @param js_code   The javascript.
     * @param js_var_names An array of any javascript variables used.
     */
    public void execute_javascript(WebView webView, String js_code, String[] js_var_names)
    {
        StringBuilder command = new StringBuilder("javascript:");
        String js_string = "javascript=" + js_code;

        AppLogger.log(js_string);

        if (js_var_names != null) {
            for (String v: js_var_names)
            {
                AppLogger.log("var: " + v);
            }
        }

        // The guard is added only when names are given. For ["a","b"], the command is:
        // javascript:if ((typeof(a)!='undefined')&&(typeof(b)!='undefined'))
        // {try{...}catch(e){...}};
        boolean use_defined_guard = (js_var_names != null)&&(js_var_names.length > 0);

        if (use_defined_guard) {
            command.append("if (");
            for (int i = 0; i < js_var_names.length; i++)
            {
                if (i > 0) command.append("&&");
                command.append("(");
                command.append("typeof(");
                command.append(js_var_names[i]); // name of variable
                command.append(")!='undefined')");
            }
            command.append(") {"); // start of protection every thing
        }

        command.append("try{");
        command.append(js_code);
        command.append("}catch(e){IAMAgent.log(e);IAMAgent.log('" + js_code_to_js_string(js_code) + "');}");

        if (use_defined_guard) {
            command.append("};"); // end of protection
        }

        webView.loadUrl(command.toString());
    }

    /**
     * Repeated values for the same header are joined with ", ". For example, two Set-Cookie lines
     * x and y give "x, y". HttpURLConnection reports the status line under a null key, which
     * HashMap accepts.
     */
    public HashMap<String, String> getResponseHeaders(HttpURLConnection httpUrlConnection) {
        HashMap<String, String> result = new HashMap<>();

        Map<String, List<String>> map = httpUrlConnection.getHeaderFields();
        for (Map.Entry<String, List<String>> k : map.entrySet())
            for (String v : k.getValue()) {
                String value = result.get(k.getKey());
                if (value == null)
                    result.put(k.getKey(), v);
                else
                    result.put(k.getKey(), value + ", " + v);
            }

        return result;
    }

    public void log(HttpURLConnection httpUrlConnection)
    {
        AppLogger.error( "URL=" + httpUrlConnection.getURL());

        AppLogger.log( "HEADERS:");
        // The name is compared ignoring case because header names are lowercased when they are
        // set.
        for (String k: httpUrlConnection.getRequestProperties().keySet()) {
            // keep tokens out of the log
            if (AuthUtil.HDR_AUTHORIZATION.equalsIgnoreCase(k) || AuthUtil.HDR_POP_AUTHORIZATION.equalsIgnoreCase(k))
                AppLogger.log(k + "=<redacted>");
            else
                AppLogger.log(k + "=" + httpUrlConnection.getRequestProperty(k));
        }
    }

    public void logResponse(HttpURLConnection httpUrlConnection)
            throws IOException
    {
        AppLogger.error( "URL=" + httpUrlConnection.getURL());
        AppLogger.error("responseCode=" + httpUrlConnection.getResponseCode());

        AppLogger.log( "HEADERS:");

        Map<String, String> responseHeaders = getResponseHeaders(httpUrlConnection);
        for (Map.Entry<String, String> entry : responseHeaders.entrySet())
            AppLogger.log("%s = %s", entry.getKey(), entry.getValue());
    }

    /**
     * build Ehts header from headers map,
     * by concatenating lower-cased header names/keys,
     * separated by semicolons
     * @param headers header names and values
     * @return Ehts header string
     */
    public String buildEhts(Map<String,String> headers) {

        // Names come out in the map's iteration order. buildMd5Source must run over the same
        // unchanged map so that names and values line up. For example, if {Accept-Language: en,
        // authorization: T} iterates in that order, the result is "accept-language;authorization"
        // and the values source is "enT". A null map gives "".
        StringBuilder sb = new StringBuilder();

        if (headers != null) {
            // iterate over hashmap
            boolean first = true;
            for (String key: headers.keySet()) {
                if (!first) sb.append(';');
                first = false;
                sb.append(key.toLowerCase(Locale.getDefault()));
            }
        }
        return sb.toString();
    }

    /**
     * build Md5 Source string of concatenated header values
     * @param headers hash map of key/values
     * @return concatenated header values
     */
    public String buildMd5Source(Map<String,String> headers) {

        // Values are appended with no separator, in the same iteration order buildEhts uses.
        StringBuilder sb = new StringBuilder();

        if (headers != null) {
            // iterate over hashmap
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                sb.append(entry.getValue());
            }
        }
        return sb.toString();
    }

    /**
     * Backslashes are stripped from content before it is hashed, and ";body" is added to the
     * header list. A null content adds neither. The SHA-256 of the values plus body is signed into
     * a JWT by DatPop.
     */
    public String buildPopForPost(Map<String,String> headers, String content) throws AgentException {

        // build Ehts header by concatenating header names, separated by semicolons
        String ehts = buildEhts(headers);
        String md5Source = buildMd5Source(headers);

        if (content != null) {
            md5Source += content.replace("\\","");
            ehts += ";body";
        }

        String hash = ShieldSignature.getHash(ShieldSignature.HashAlgorithm.SHA256, md5Source);
        // build JWT
        DatPop datPop = new DatPop(ehts, hash);

        String pop = datPop.getJwt(context); // proof-of-possession (pop)
        return pop;
    }

    /**
     * Build a JWT from a concatenation of these inputs:
     *
     *      Header 1
     *        ...
     *      Header n
     *
     * Here this will build a list of headers which are (later) concatenated
     * together to create the signed JWT. The encoded URL query (e.g. "q=something")
     * is appended to the header sequence when present.
     *
     * @param url
     * @param headers
     * @return  signed JWT
     * @throws AgentException
     */
    public String buildPopForGet( String url, Map<String, String> headers ) throws AgentException {

        // Get query parameter from the URL
        Uri uri = Uri.parse( url );
        // The query is kept percent-encoded, so the hash covers it as it is sent on the wire. A
        // URL with no query gives null, and ";query" is then left out.
        String query = uri.getEncodedQuery();

        // build Ehts header by concatenating header names, separated by semicolons
        String ehts = buildEhts( headers );
        String md5Source = buildMd5Source( headers );

        if ( query != null )
        {
            md5Source += query;
            ehts += ";query";
        }
        String hash = ShieldSignature.getHash( ShieldSignature.HashAlgorithm. SHA256, md5Source );

        // build JWT
        DatPop datPop = new DatPop( ehts, hash );
        return datPop.getJwt( context ); // proof-of-possession (pop)
    }

    /**
     * Any JSON or package lookup failure becomes an IllegalStateException, so callers get no
     * partial object.
     */
    public JSONObject buildDeviceJson() {
        try {

            JSONObject device = new JSONObject();

            device.put(DEVICE_ID, Utils.getDeviceIdEncrypted( context ));
            device.put(MODEL, android.os.Build.MODEL);
            device.put(OS, "android");
            device.put(OS_VERSION, Build.VERSION.RELEASE);
            device.put(SDK_VERSION, "8.7.1");
            device.put(APP_VERSION,  context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);


            return device;
        }
        catch (JSONException | PackageManager.NameNotFoundException e)
        {
            throw new IllegalStateException(e);
        }
    }

    public String buildLoginUrl(APIRequest hints)
    {

        // Store state picks the authorization-code endpoint or the token endpoint.
        final String baseUrl = Store.getInstance().getState().isAuthCode() ?
                configuration.getAUTHORIZE_URL_CODE() : configuration.getAUTHORIZE_URL_TOKEN();
        Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
        addRequestQueryParms( builder, hints, true );

        builder.appendQueryParameter(KEY_FLOW, FLOW_LOGIN);

        return builder.toString();
    }

    public String buildAppToWebLoginUrl(APIRequest hints)
    {

        Uri.Builder builder = Uri.parse( configuration.getAppToWeb_AUTHORIZE_URL() ).buildUpon();
        addRequestQueryParms( builder, hints, true );

        builder.appendQueryParameter(KEY_FLOW, FLOW_LOGIN);

        return builder.toString();
    }

    public String buildServerActionUrl(APIRequest hints, String res, IAMWebView iamWebview)
    {
        // A response that is not JSON, or lacks web_view_url, finishes the web view and returns
        // "". Otherwise the URL is rebuilt without its query, the parsed parameters are appended
        // again, and then the hints are appended without client_id.
        String serverActionUrl;
        try
        {
            JSONObject json = new JSONObject(res);
            serverActionUrl = json.getString("web_view_url");

            AppLogger.error("ServerAction url=" + serverActionUrl);
        }
        catch (JSONException e)
        {
            AppLogger.error(e, "unexpectedly unable to parse server action JSON");
            iamWebview.finish();

            return "";
        }

        try
        {

            URL url = new URL(serverActionUrl);
            Map<String, String> params = new UrlQueryString().splitQuery(url);
            // build new url for webview, substituting request hint parameters
            URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(),
                    url.getPort(), url.getPath(), "", "");

            Uri.Builder builder = Uri.parse(uri.toString()).buildUpon();
            // restore original query parameters parsed by UrlQueryString
            for (Map.Entry<String, String> entry : params.entrySet())
            {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            addRequestQueryParms( builder, hints, false );

            return builder.toString();
        }
        catch (URISyntaxException | MalformedURLException | UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e);
        }

    }

    public String buildSignUpUrl(APIRequest hints)
    {
        String signupUrl = Store.getInstance().getState().isAuthCode() ?
                configuration.getSIGNUP_URL_CODE() : configuration.getSIGNUP_URL_TOKEN();
        Uri.Builder builder = Uri.parse(signupUrl).buildUpon();

        // This changes the caller's hints. "display" becomes its existing value, a space, and the
        // stored display type.
        if(!Store.getInstance().getState().userInfo().displayType().equals(""))
        {
            String displayType = hints.getOauthParameters().get("display") +
                    " " + Store.getInstance().getState().userInfo().displayType();
            hints.getOauthParameters().put("display", displayType );
        }

        addRequestQueryParms(builder, hints, true);
        builder.appendQueryParameter(KEY_FLOW, FLOW_SIGNUP);

        return builder.toString();
    }

    public String buildForgotPasswordUrl(APIRequest hints)
    {
        final String baseUrl = Store.getInstance().getState().isAuthCode() ?
                configuration.getFORGOTPASSWORD_URL_CODE() : configuration.getFORGOTPASSWORD_URL_TOKEN();
        Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
        addRequestQueryParms(builder, hints, true);
        builder.appendQueryParameter(KEY_FLOW, FLOW_FORGOT_PASS);
        return builder.toString();
    }

    /**
     * Same as buildServerActionUrl, but web_view_url is read from inside the "token" object.
     */
    public String buildBioServerActionUrl( APIRequest hints, String res, IAMWebView iamWebview )
    {
        String serverActionUrl;
        try
        {
            JSONObject json = new JSONObject(res);

            serverActionUrl = json.getJSONObject("token").getString("web_view_url");

            AppLogger.error("ServerAction url=" + serverActionUrl);
        }
        catch ( JSONException e )
        {
            AppLogger.error(e, "unexpectedly unable to parse server action JSON");
            iamWebview.finish();

            return "";
        }

        try
        {

            URL url = new URL( serverActionUrl );
            Map<String, String> params = new UrlQueryString().splitQuery(url);
            // build new url for webview, substituting request hint parameters
            URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(),
                    url.getPort(), url.getPath(), "", "");

            Uri.Builder builder = Uri.parse(uri.toString()).buildUpon();
            // restore original query parameters parsed by UrlQueryString
            for (Map.Entry<String, String> entry : params.entrySet())
            {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            addRequestQueryParms( builder, hints, false );

            return builder.toString();
        }
        catch (URISyntaxException | MalformedURLException | UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e);
        }

    }

    /**
     * Adds consistent request hints as query parameters to a Url.
     *
     * @param builder existing url with query parameters
     * @param hints which includes the consistent request hints
     * @param add_client_id whether to add client_id and the oauth parameters, as required by authorization endpoints but not by server action endpoints
     */
    public void addRequestQueryParms(Uri.Builder builder, APIRequest hints, boolean add_client_id)
    {
        // Only authorization endpoints get client_id and the oauth parameters, and parameters with
        // empty values are skipped. login_hint is added only when it is non-null and non-empty.
        if (add_client_id)
        {
            builder.appendQueryParameter("client_id", hints.getClientId());

            for (Map.Entry<String, String> entry : hints.getOauthParameters().entrySet())
            {
                if (!entry.getValue().equals("")) {
                    builder.appendQueryParameter(entry.getKey(), entry.getValue());
                }
            }

        }

        String login_hint = hints.getUserId();
        if (login_hint != null)
            if (login_hint.length() > 0)
                builder.appendQueryParameter("login_hint", login_hint);

    }



}
