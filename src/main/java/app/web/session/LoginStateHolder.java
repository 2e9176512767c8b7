package app.web.session;

import android.content.Context;

import auth.feature.AppConfig;
import auth.feature.LoginState;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The web sign-in's session as its cookies show it: the cookies of the sign-in host by name, and
 * the login state kept on the app's configuration. The IAM_SESSION_ID cookie marks a signed-in
 * session.
 */
public class LoginStateHolder {

    /** A cookie header that carries a non-empty IAM_SESSION_ID. */
    public static final Pattern AUTH_COOKIE_PATTERN = Pattern.compile("(?:.*;\\s*)?IAM_SESSION_ID=[^;]+.*");

    public final Context context;
    public final AppConfig session = AppConfig.INSTANCE;
    public final Map<String, String> cookies = new LinkedHashMap<>();
    /** A cookie header built from cookies; cleared whenever they are read again. */
    public String cachedCookies;

    public LoginStateHolder(Context context) {
        this.context = context;
    }

    public void setLoginState(LoginState loginState) {
        session.loginState = loginState;
    }
}
