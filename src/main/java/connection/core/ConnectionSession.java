package connection.core;

import app.auth.jwt.PopSigner;

import java.util.Locale;

public class ConnectionSession {

    /**
     * The launch Id
     */
    public static String launchId;

    static {
        Locale.getDefault().toString();
    }

    /**
     * The sdk client
     */
    public static PopSigner sdkClient = new PopSigner();

    /**
     * The signed-in owner's id; null until it is set.
     */
    public static String ownerId;

    /**
     * The launch time
     */
    public static long launchTime = 0;

    /**
     * Returns the launch id without dashes, in lower case.
     */
    public static String getLaunchId() {
        String id = launchId;
        // setLaunchId must run first, because every span build calls this and fails here
        // otherwise.
        if (id == null) {
            throw new IllegalStateException("Ensure setLaunchId is called before ConnectionSDK usage.");
        }
        // Lowercases in the default locale, then strips dashes. For example, "AB-12-CD" becomes
        // "ab12cd".
        return id.toLowerCase().replace("-", "");
    }
}
