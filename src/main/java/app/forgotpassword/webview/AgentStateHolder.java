package app.forgotpassword.webview;

import android.content.Context;
import android.webkit.WebView;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.util.Map;

import signup.webview.SignUpWebHelper;

/**
 * The web view agent's state while its activity runs: the application context its requests are
 * signed with. One instance is shared (instance); the activity clears it in onDestroy.
 */
public class AgentStateHolder {

    public static AgentStateHolder instance;

    public Context context;

    public AgentStateHolder(Context context) {
        this.context = context;
    }

    /**
     * The headers of a page request: device agent, language, the DAT token as authorization, the
     * PoP token over them and the device id (the same headers as the sign-up web view sends).
     */
    public Map<String, String> buildHeaders(String url, String datToken)
            throws ASDKException, InvalidKeyException, NoSuchAlgorithmException, SignatureException {
        return new SignUpWebHelper().buildHeaders(url, context, datToken);
    }

    /**
     * Runs a script in the page, only when the named page objects exist, e.g. libNames
     * {"IAMCallbacks"} gives javascript:if ((typeof(IAMCallbacks)!='undefined')) {try{...}catch(e){...}};
     */
    public void runJavascript(WebView webView, String javascript, String[] libNames) {
        timber.log.Timber.v("javascript=" + javascript);
        StringBuilder command = new StringBuilder("javascript:");
        boolean guarded = libNames != null && libNames.length > 0;
        if (guarded) {
            command.append("if (");
            for (int i = 0; i < libNames.length; i++) {
                if (i > 0) {
                    command.append("&&");
                }
                command.append("(typeof(").append(libNames[i]).append(")!='undefined')");
            }
            command.append(") {");
        }
        command.append("try{").append(javascript).append("}catch(e){IAMAgent.log(e);IAMAgent.log('")
                .append(javascript.replace("\\", "\\\\").replaceAll("\"", "\\\\\"").replaceAll("'", "\\\\'")
                        .replace("\r", "\\r").replace("\n", "\\n")).append("');}");
        if (guarded) {
            command.append("};");
        }
        webView.loadUrl(command.toString());
    }
}
