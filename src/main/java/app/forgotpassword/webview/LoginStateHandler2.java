package app.forgotpassword.webview;

import android.content.Context;

import auth.feature.AppConfig;
import auth.feature.LoginState;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The forgot-password web view's session as its cookies show it: the cookies of the sign-in host
 * by name, and the login state kept on the app's configuration. The IAM_SESSION_ID cookie marks a
 * signed-in session.
 */
public class LoginStateHandler2 {

    /** A cookie header that carries a non-empty IAM_SESSION_ID. */
    public static final Pattern pattern = Pattern.compile("(?:.*;\\s*)?IAM_SESSION_ID=[^;]+.*");

    public final Context context;
    public final AppConfig appConfig = AppConfig.INSTANCE;
    public final Map<String, String> cookies = new LinkedHashMap<>();
    /** A cookie header built from cookies; cleared whenever they are read again. */
    public String lastCookie;

    public LoginStateHandler2(Context context) {
        this.context = context;
    }

    public void setState(LoginState loginState) {
        appConfig.loginState = loginState;
    }
}
