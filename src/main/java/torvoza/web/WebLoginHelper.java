/*
 * Prepares the fallback login WebView: a login URL built from environment config plus the
 * request's OAuth parameters, signed headers for loading that URL, and javascript: URLs that run a
 * guarded script in the page. The methods share no state, and buildLoginUrl throws ASDKException
 * when no base URL is configured.
 */
package torvoza.web;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;

import app.auth.sim.DeviceInfo;
import app.auth.sim.LanguageCode;
import app.auth.jwt.PopTokenBuilder;
import app.environment.EnvironmentConfig;
import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import app.fallback.model.APIRequest;
import auth.feature.AppConfig;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.util.HashMap;
import java.util.Map;

public class WebLoginHelper {
    /**
     * Builds the url to load in the WebView for the fallback login.
     *
     * @return Url for GET request
     */
    public String buildLoginUrl(APIRequest apiRequest, String productName, boolean tokenFlow) throws ASDKException {

        // tokenFlow picks which config entry supplies the base URL: API_WEBVIEW_TOKEN when true,
        // API_WEBVIEW_CODE otherwise.
        String urlFragmentKey;
        if ( tokenFlow ) {
            urlFragmentKey = "API_WEBVIEW_TOKEN";
        } else {
            urlFragmentKey = "API_WEBVIEW_CODE";
        }
        String baseURL = EnvironmentConfig.INSTANCE.getConfigValue(productName, urlFragmentKey);

        // An empty configured URL stops here with a MISSING_INPUT error rather than producing a
        // query string with no host.
        if ( baseURL.isEmpty() ) {
            throw ExceptionMapper.getInstance().customError(ErrorCode.MISSING_INPUT, "url for TorvoZa is missing");
        }

        Uri.Builder builder = Uri.parse(baseURL).buildUpon();

        // This is the request's own map, so removing login_hint below also removes it from
        // apiRequest.oauthParameters for any later reader.
        HashMap<String,String> parameters = apiRequest.oauthParameters;
        if (parameters != null) {
            // Any caller-supplied login_hint is dropped, so the only login_hint sent is the one
            // taken from userId below.
            if (parameters.containsKey("login_hint"))
                parameters.remove("login_hint");

            // Entries with an empty value are skipped, and HashMap iteration order is unspecified,
            // so parameter order in the URL may vary. Example: {scope=openid, state=} with userId
            // u1 gives ...?scope=openid&login_hint=u1&flow=login.
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                if (!entry.getValue().equals(""))
                    builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }

        if ( apiRequest.userId != null && apiRequest.userId.length() > 0 )
            builder.appendQueryParameter("login_hint", apiRequest.userId);

        builder.appendQueryParameter("flow", "login");
        return builder.toString();
    }

    /**
     * Builds headers for GET request
     *
     * @param url     Request url
     * @param context Calling context
     * @param authorization value of the authorization header
     * @return Map- containing request headers
     */
    public Map<String, String> buildHeaders(String url, Context context, String authorization)
            throws ASDKException, InvalidKeyException, NoSuchAlgorithmException, SignatureException {

        Map<String, String> headers = new HashMap<>();

        // Example: on Android 13 this is IAM_Device_Agent/2.0 Android/13.
        StringBuilder deviceAgent = new StringBuilder("IAM_Device_Agent/2.0 Android/")
                .append(Build.VERSION.RELEASE);
        timber.log.Timber.v("result DEVICE_AGENT: " + deviceAgent.toString(), new Object[0]);
        headers.put("Device-Agent", deviceAgent.toString());
        headers.put("accept-language", LanguageCode.tagOf( AppConfig.INSTANCE.retryCount));
        headers.put("authorization", authorization);
        headers.put("x-device-id", DeviceInfo.getDeviceId(context));
        PopTokenBuilder popTokenBuilder = new PopTokenBuilder( AppConfig.INSTANCE.cacheTtlSeconds );
        timber.log.Timber.v("GET pop_sign url : " + url);
        timber.log.Timber.v("GET pop_sign headers : " + headers.keySet());
        // The proof token is computed from the url and the four headers placed so far;
        // x-authorization is added only afterward, so it is not among the headers passed to
        // buildPopForGet.
        String pop = popTokenBuilder.buildPopForGet(url, headers, AsdkContextProvider.context);
        headers.put("x-authorization", pop);
        return headers;
    }

    /**
     * Runs the script in the WebView once all given variables are defined,
     * reporting script errors through TorvoZaAgent.
     */
    public void runJavaScript(WebView webView, String js, String[] vars) {
        timber.log.Timber.v("javascript=" + js, new Object[0]);
        for (String v : vars) {
            timber.log.Timber.v("var: " + v, new Object[0]);
        }
        StringBuilder builder = new StringBuilder();
        builder.append("javascript:");
        // With no vars the script runs unguarded; otherwise each name must pass
        // typeof(name)!='undefined', with the checks joined by &&, before the try block runs.
        if (vars.length > 0) {
            builder.append("if (");
            for (int i = 0; i < vars.length; i++) {
                if (i > 0) {
                    builder.append("&&");
                }
                builder.append("(");
                builder.append("typeof(")
                        .append(vars[i])
                        .append(")!='undefined'");
                builder.append(")");
            }
            builder.append(") {");
        }
        builder.append("try{");
        builder.append(js);
        builder.append("}catch(e){");
        builder.append("TorvoZaAgent.log(e);");
        // Escapes the script so it fits inside a single-quoted JS string; backslashes go first so
        // that the backslashes added for quotes, CR and LF are not doubled again.
        String jsSafe = js.replace("\\", "\\\\").replaceAll("\"", "\\\\\"")
                .replace("'", "\\'").replace("\r", "\\r").replace("\n", "\\n");
        builder.append("TorvoZaAgent.log('").append(jsSafe).append("');");
        builder.append("}");
        // Example: vars {a, b} with js f() yields javascript:if
        // ((typeof(a)!='undefined')&&(typeof(b)!='undefined'))
        // {try{f()}catch(e){TorvoZaAgent.log(e);TorvoZaAgent.log('f()');}};
        if (vars.length > 0) {
            builder.append("};");
        }
        webView.loadUrl(builder.toString());
    }
}
