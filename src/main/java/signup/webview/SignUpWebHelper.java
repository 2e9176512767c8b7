package signup.webview;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;

import auth.feature.AppConfig;
import app.auth.sim.DeviceInfo;
import app.auth.sim.LanguageCode;
import app.environment.EnvironmentConfig;
import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import app.auth.jwt.PopTokenBuilder;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.util.HashMap;
import java.util.Map;

import signup.model.ApiRequest;

public class SignUpWebHelper {

    /**
     * Build the signup Url
     *
     * @param environment - environment name
     * @return String - signup url
     * @throws ASDKException - System Error
     */
    public String buildSignUpUrl(ApiRequest apiRequest, String environment, boolean responseTypeATI)
            throws ASDKException {
        String key;
        if (responseTypeATI) {
            key = "API_WEBVIEW_TOKEN";
        } else {
            key = "API_WEBVIEW_CODE";
        }
        String url = EnvironmentConfig.INSTANCE.getConfigValue(environment, key);
        if (url.isEmpty()) {
            throw ExceptionMapper.getInstance()
                    .systemError(ErrorCode.MISSING_INPUT, "url for signup is missing");
        }
        String FLOW = "flow";
        String SIGNUP = "signup";
        Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
        // This is the request's own map, so login_hint is written into apiRequest and stays there
        // after this call.
        Map<String, String> params = apiRequest.oauthParameters;
        String userId = apiRequest.userId;
        if (null != userId && userId.length() > 0) {
            // If the user ID is defined, then fill in login_hint
            params.put("login_hint", userId);
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Entries with an empty value are left out of the query. A null value throws
            // NullPointerException here.
            if (!entry.getValue().equals("")) {
                uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        // flow=signup is appended last. A "flow" key in the params would make it appear twice in
        // the query.
        uriBuilder.appendQueryParameter(FLOW, SIGNUP);
        return uriBuilder.toString();
    }

    /**
     * Build headers for to send with the signup request
     *
     * @param signupUrl - signup ulr
     * @param context   - activity
     * @param token     - token
     * @return map of headers
     * @throws ASDKException            - system error exception
     * @throws InvalidKeyException      - invalid key exception
     * @throws NoSuchAlgorithmException - no such algorithm exception
     * @throws SignatureException       - signature exception
     */
    public Map<String, String> buildHeaders(String signupUrl, Context context, String token)
            throws ASDKException, InvalidKeyException, NoSuchAlgorithmException, SignatureException {

        // The PoP token is built from the headers present at that call. x-authorization and
        // x-device-id are added afterwards.
        Map<String, String> headers = new HashMap<>();

        String userAgent = "IAM_Device_Agent/2.0" + " Android/" + Build.VERSION.RELEASE;
        timber.log.Timber.v("result DEVICE_AGENT: " + userAgent);
        headers.put("Device-Agent", userAgent);
        headers.put("accept-language", LanguageCode.tagOf(AppConfig.INSTANCE.retryCount));
        // The token is sent unchanged, with no scheme prefix added here.
        headers.put("authorization", token);

        PopTokenBuilder popTokenBuilder = new PopTokenBuilder(AppConfig.INSTANCE.cacheTtlSeconds);
        timber.log.Timber.v("GET pop_sign url : " + signupUrl);
        // only the header names are logged, the values hold the authorization token
        timber.log.Timber.v("GET pop_sign headers : " + headers.keySet());
        String xAuthorization = popTokenBuilder.buildPopForGet(signupUrl, headers, AsdkContextProvider.context);
        headers.put("x-authorization", xAuthorization);

        String deviceId = DeviceInfo.getDeviceId(context);
        headers.put("x-device-id", deviceId);
        return headers;
    }

    /**
     * executes a javascript call with Android's WebView.
     *
     * @param webView the web view that runs the script
     */
    public void executeJavascript(WebView webView, String javascript, String[] libNames) {
        timber.log.Timber.v("javascript=" + javascript);

        StringBuilder builder = new StringBuilder();
        builder.append("javascript:");
        // don't execute js if libs are not loaded
        if (libNames.length > 0) {
            builder.append("if (");
            for (int i = 0; i < libNames.length; i++) {
                if (i > 0) {
                    builder.append("&&");
                }
                builder.append("(");
                builder.append("typeof(");
                builder.append(libNames[i]);
                builder.append(")!='undefined')");
            }
            builder.append(") {");
        }

        // wrap js with try to catch errors
        builder.append("try{");
        // Add the command
        builder.append(javascript);
        // Backslashes, double and single quotes and line breaks are backslash-escaped so the script
        // text fits inside the single-quoted log argument.
        builder.append("}catch(e){SignUpAgent.log(e);SignUpAgent.log('" + javascript.replace("\\", "\\\\").replaceAll("\"", "\\\\\"").replaceAll("'", "\\\\'")
                .replace("\r", "\\r").replace("\n", "\\n") + "');}");

        // close the library check
        if (libNames.length > 0) {
            builder.append("};");
        }
        // Load the command
        webView.loadUrl(builder.toString());
    }


}
