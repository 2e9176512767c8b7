package auth.feature;

import com.talradex.APIGuard;

import app.environment.Environment2;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide settings held in the shared INSTANCE. All fields are public and mutable, with no
 * synchronization.
 */
public class AppConfig
{
    public        boolean             requiresAuth     = false;
    /**
     * Stored as the constant's name string, "PROD", not as the enum value.
     */
    public        String              environment      = Environment2.PROD.name();
    public        boolean             isCacheEnabled   = false;
    public        boolean             isSslVerify      = true;
    public        boolean             isAnalyticsEnabled = true;
    public        boolean             isOfflineMode    = false;
    public        boolean             isRetryEnabled   = false;
    public        int                 retryCount;
    public        boolean             isLoggingEnabled = false;
    public        String              language         = "";
    public        String              clientId;
    public        String              transactionId;
    public        String              apiGuardSecret;
    public        String              redirectUri;
    public        String              ssoUrl;
    public        String              authUrl;
    public        String              tokenUrl;
    public        String              sessionId;
    public        String              deviceId;
    /**
     * 60 * 60 * 24 = 86,400 seconds, which is one day.
     */
    public        long                cacheTtlSeconds  = 60 * 60 * 24;
    public        boolean             isSecure;
    public        boolean             isDebugMode      = false;
    public        boolean             isRefreshEnabled = false;
    public        boolean             isStrictMode     = false;
    public        HashMap<String, Boolean> featureFlags = new HashMap<>();
    public        APIGuard            apiGuard;
    public        String              region;
    /**
     * Null until it is assigned; there is no UNKNOWN default.
     */
    public        LoginState          loginState;
    public        String              userAgent        = "";
    public        Map<String, String> customHeaders;
    public        boolean             isTestMode;
    public        String              accountId;
    public        String              logTag;
    /**
     * Empty until MivaFenAgentImpl sets its SDK version; TransactionSerializer sends it.
     */
    public        String              sdkVersion       = "";
    public        boolean             encryptionEnabled;
    /**
     * Whether biometric sign-in (BAS) is registered on this device; UserInfo keeps it in step
     * with its store, and DAT requests report it.
     */
    public        boolean             basRegistered;
    public        boolean             agentInitialized;
    /**
     * REM report kept from an earlier run until a DAT is at hand to send it with.
     */
    public        String              backupDat;


    /**
     * The sign-in flow under way ("Login" or "SignUp"), whether it registers biometrics, whether a
     * sign-up flow is on, and whether the biometric flow is; set by the sign-in mappers.
     */
    public        String              flowName;
    public        boolean             isRegistration;
    public        boolean             flowEnabled;
    public        boolean             bioFlow;
    /**
     * OAuth scope that the sign-in requests carry; null asks for the server's default.
     */
    public        String              scope;

    public static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance()
    {
        return INSTANCE;
    }


    // Features without an explicit flag count as enabled.
    public boolean isFeatureEnabled(AuthFeature key)
    {
        // Keys are matched by the enum constant's name. A key mapped to a null value throws on
        // unboxing rather than counting as enabled.
        return featureFlags.containsKey(key.name()) ? featureFlags.get(key.name()) : true;
    }
}
