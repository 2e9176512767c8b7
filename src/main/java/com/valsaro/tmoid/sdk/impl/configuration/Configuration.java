/*
 * Holds the SDK's backend base URLs and feature flags, and builds endpoint URLs from them. init()
 * opens the private preferences file and, only on its first effective run, loads values from it.
 * If the preferences hold no device agent entry, it falls back to the asset properties file of the
 * current environment, PRODUCTION by default. Base URLs pass through urlOrNull, so malformed ones
 * become null. Endpoint getters append a path to WEBVIEW or BRAS, so a null base gives a string
 * that starts with "null". Language is the only value written back to preferences. getLanguage and
 * setLanguage need init to have set sp first.
 */
package com.valsaro.tmoid.sdk.impl.configuration;

import timber.log.Timber;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.valsaro.tmoid.sdk.impl.util.Environment;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Properties;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class Configuration {
    public static final String KEY_LANGUAGE_PREFERRED = "preferred_language";
    public static final String PREFERENCES_FILE = "sdk_configuration";

    /**
     * REDIRECT_URI is never reassigned; the device agent and the flags below can be replaced by
     * load().
     */
    private String REDIRECT_URI = "https://localhost";
    private String DEVICE_AGENT = "IAM_Device_Agent/2.0";
    private boolean ENFORCE_COMPUTED_CLIENT_SECRET = false;

    /**
     * These keys name entries both in the preferences and in the asset or custom property sets.
     */
    public static String KEY_WEBVIEW = "webview";
    public static String KEY_BRAS = "bras";
    public static String KEY_SIT_SES = "sit_ses";
    public static String KEY_ENV = "env";

    private String WEBVIEW;
    private String BRAS;
    private String SIT_SES;

    private boolean CLEAR_CACHE;

    private String DAT_GET_DAT_ENCRYPTION_ALGO = "AES-256-CBC";
    private boolean DAT_ALWAYS_CREATE_DEVICE_KEYS = true;
    private boolean DAT_USE_HARDCODED_MSISDN = false;
    private String DAT_KEY_ENCODING = "NODE_JS_COMPATIBLE";
    private String ENV;
    private int LANGUAGE = AppLocale.ENGLISH.getId();
    private ConfigurationEnvironments configurationEnvironment = ConfigurationEnvironments.PRODUCTION;

    /**
     * Set once init has loaded; setInitDone(false) lets the next init load again.
     */
    boolean initDone;
    SharedPreferences sp;

    @Inject
    public Configuration() {
    }

    public void setInitDone(boolean initDone) {
        this.initDone = initDone;
    }

    public void init(Context context) {
        // sp is refreshed on every init, even when loading is skipped.
        sp = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
        if (!initDone) {
            initDone = true;
            if (!load(sp)) {
                try {
                    // An IOException from listing assets is logged here. A failure while reading
                    // the file arrives as IllegalStateException and is not caught.
                    loadFromResource(context, configurationEnvironment);
                } catch (IOException e) {
                    Timber.e(e, "while configuration loading from xml");
                }
            }
        }
    }

    /*
     * returns false if no configuration is stored in the preferences
     */
    boolean load(SharedPreferences sp) {
        // All values are read first but assigned only if the marker entry is present, so a partial
        // set of preferences never replaces the current fields.
        String WEBVIEW = urlOrNull(sp.getString(KEY_WEBVIEW, null));
        String BRAS = urlOrNull(sp.getString(KEY_BRAS, null));
        String SIT_SES = urlOrNull(sp.getString(KEY_SIT_SES, null));
        String ENV = sp.getString(KEY_ENV, null);
        String DEVICE_AGENT = sp.getString("device.agent", null);
        String DAT_GET_DAT_ENCRYPTION_ALGO = sp.getString("dat.get.dat.encryption.algo", null);
        // The device.agent entry is the marker that the preferences hold a saved configuration.
        if (DEVICE_AGENT != null) {
            this.BRAS = BRAS;
            this.WEBVIEW = WEBVIEW;
            this.SIT_SES = SIT_SES;
            this.ENV = ENV;
            this.DEVICE_AGENT = DEVICE_AGENT;
            this.CLEAR_CACHE = sp.getBoolean("clearcache", false);
            // An absent key yields true here, while the field's initial value is false.
            this.ENFORCE_COMPUTED_CLIENT_SECRET = sp.getBoolean("enforce_computed_client_secret", true);
            // If this key is absent, the field becomes null rather than keeping its initial
            // algorithm.
            this.DAT_GET_DAT_ENCRYPTION_ALGO = DAT_GET_DAT_ENCRYPTION_ALGO;
            this.DAT_ALWAYS_CREATE_DEVICE_KEYS = sp.getBoolean("dat.always.create.device.keys", true);
            this.DAT_USE_HARDCODED_MSISDN = sp.getBoolean("dat.use.hardcoded.msisdn", false);
            this.DAT_KEY_ENCODING = sp.getString("dat.key.encoding", "NODE_JS_COMPATIBLE");
            this.LANGUAGE = sp.getInt(KEY_LANGUAGE_PREFERRED,AppLocale.ENGLISH.getId());
            // Goes through ENV: an unknown name maps to PRODUCTION, and an empty one keeps the
            // current environment.
            configurationEnvironment = getConfigurationEnvironment();
            return true;
        } else {
            return false;
        }
    }

    String urlOrNull(String string) {
        if (string!=null) {
            try {
                new URL(string);
            } catch (MalformedURLException e) {
                Timber.d("urlOrNull MalformedURLException:" + string);
                return null;
            }
        }
        return string;
    }

    /**
     * Keys other than the four known ones are logged and ignored.
     */
    private void setValue(String key, String value) {
        Timber.d("configuration:" + key + "=" + value);
        if (KEY_WEBVIEW.equals(key)) {
            WEBVIEW = urlOrNull(value);
        } else if (KEY_BRAS.equals(key)) {
            BRAS = urlOrNull(value);
        } else if (KEY_SIT_SES.equals(key)) {
            SIT_SES = urlOrNull(value);
        } else if (KEY_ENV.equals(key)) {
            ENV = value;
        }
    }

    private void loadProperties(Properties properties) {
        for (String key : properties.stringPropertyNames()) {
            String value = properties.getProperty(key);
            setValue(key, value);
        }
    }

    /**
     * The environment is set before the file is checked, so even when the file is missing, getBAS
     * sees the new environment while the URLs keep their old values.
     */
    public void loadFromResource(Context context, ConfigurationEnvironments environment) throws IOException {
        this.configurationEnvironment = environment;
        Properties properties = new Properties();
        AssetManager assetManager = context.getAssets();

        String configFileName = environment.getFileName();

        // Only the root of the assets folder is listed, and the name must match exactly.
        if (!Arrays.asList(context.getResources().getAssets().list("")).contains(configFileName)){
            Timber.d("Configuration environment not exist");
            Toast.makeText(context, environment.getName() + " configuration file doesn't exist ", Toast.LENGTH_SHORT).show();
            return;
        }

        Timber.e("Loading configuration assets for %s", configFileName);

        try (InputStream inputStream = assetManager.open(configFileName)) {
            properties.load(inputStream);
        } catch (IOException e) {
            // Wraps the I/O failure in an unchecked exception, so callers see it even though they
            // only declare IOException.
            throw new IllegalStateException(e);
        }
        loadProperties(properties);
        Timber.d("loaded configuration properties");
    }

    public void loadCustomEnvironment(Context context, ConfigurationEnvironments environment, Environment customEnvironment) throws IOException {
        this.configurationEnvironment = environment;
        Properties properties = new Properties();

        // Properties rejects null values, so a null from any of these getters makes put throw
        // NullPointerException.
        properties.put(KEY_WEBVIEW, customEnvironment.getWebview());
        properties.put(KEY_BRAS, customEnvironment.getBrass());
        properties.put(KEY_SIT_SES, customEnvironment.getSitSes());
        // ENV gets the custom name, and getConfigurationEnvironment resolves that name through
        // fromString. A name that matches no display name resolves to PRODUCTION, even though the
        // field holds the environment passed in.
        properties.put(KEY_ENV, customEnvironment.getName());

        loadProperties(properties);
        Timber.d("loaded new environment properties");

    }

    public String getDEVICE_AGENT() {
        return DEVICE_AGENT;
    }

    public String getAUTHORIZE_URL_TOKEN() {
        return WEBVIEW + "/oauth2/v1/token";
    }

    public String getAppToWeb_AUTHORIZE_URL() {
        return WEBVIEW + "/ras/v3/code";
    }

    public String getBRAS() {
        return BRAS;
    }

    public String getBAS() {
        // Checks the stored environment field directly, not ENV.
        if (configurationEnvironment == ConfigurationEnvironments.MOCK_SERVER) return getMockBas();
        return BRAS;
    }

    private String getMockBas() {
        // The suffix is appended with no separator added.
        return BRAS + "bmock";
    }

    public String getREDIRECT_URI() {
        return REDIRECT_URI;
    }

    public String getSIGNUP_URL_TOKEN() {
        return WEBVIEW + "/oauth2/v1/token";
    }

    public String getFORGOTPASSWORD_URL_TOKEN() {
        return WEBVIEW + "/oauth2/v1/token";
    }

    public String getDAT_GET_DAT_HTTP_URL() {
        return BRAS + "/dat/v2/token";
    }

    public String getDAT_INIT_REG_HTTP_URL() {
        return BRAS + "/dat/v2/initRegistration";
    }

    public String getDAT_AKA_TOKEN_HTTP_URL() {
        return BRAS + "/dat/v3/carrier/token";
    }

    public String dat_ENRICHMENT_HTTP_URL() {
        String url = BRAS + "/dat/v2/saveNetworkDetails";
        // the enrichment endpoint is called over plain http
        url = url.replace("https", "http");
        return url;
    }

    public boolean isCLEAR_CACHE() {
        return CLEAR_CACHE;
    }

    public boolean isENFORCE_COMPUTED_CLIENT_SECRET() {
        return ENFORCE_COMPUTED_CLIENT_SECRET;
    }

    public String getWEBVIEW() {
        return WEBVIEW;
    }

    public void setWEBVIEW(String WEBVIEW) {
        this.WEBVIEW = WEBVIEW;
    }

    public String getSIT_SES_URL() {
        return SIT_SES;
    }

    public void setSIT_SES_URL(String SIT_SES_URL) {
        this.SIT_SES = SIT_SES_URL;
    }

    public void setCLEAR_CACHE(boolean CLEAR_CACHE) {
        this.CLEAR_CACHE = CLEAR_CACHE;
    }

    public void setENFORCE_COMPUTED_CLIENT_SECRET(boolean ENFORCE_COMPUTED_CLIENT_SECRET) {
        this.ENFORCE_COMPUTED_CLIENT_SECRET = ENFORCE_COMPUTED_CLIENT_SECRET;
    }

    public void setBRAS(String bras) {
        this.BRAS = bras;
    }

    public String getDAT_GET_DAT_ENCRYPTION_ALGO() {
        return DAT_GET_DAT_ENCRYPTION_ALGO;
    }

    public boolean isDAT_USE_HARDCODED_MSISDN() {
        return DAT_USE_HARDCODED_MSISDN;
    }

    public String getDAT_KEY_ENCODING() {
        return DAT_KEY_ENCODING;
    }

    public boolean isDAT_ALWAYS_CREATE_DEVICE_KEYS() {
        return DAT_ALWAYS_CREATE_DEVICE_KEYS;
    }

    public void setDAT_GET_DAT_ENCRYPTION_ALGO(String DAT_GET_DAT_ENCRYPTION_ALGO) {
        this.DAT_GET_DAT_ENCRYPTION_ALGO = DAT_GET_DAT_ENCRYPTION_ALGO;
    }

    public void setDAT_USE_HARDCODED_MSISDN(boolean DAT_USE_HARDCODED_MSISDN) {
        this.DAT_USE_HARDCODED_MSISDN = DAT_USE_HARDCODED_MSISDN;
    }

    public void setDAT_KEY_ENCODING(String DAT_KEY_ENCODING) {
        this.DAT_KEY_ENCODING = DAT_KEY_ENCODING;
    }

    public void setDAT_ALWAYS_CREATE_DEVICE_KEYS(boolean DAT_ALWAYS_CREATE_DEVICE_KEYS) {
        this.DAT_ALWAYS_CREATE_DEVICE_KEYS = DAT_ALWAYS_CREATE_DEVICE_KEYS;
    }

    public int getLanguage() {
        // Re-reads the preference on every call and falls back to the last in-memory value; sp is
        // null until init runs.
        LANGUAGE = sp.getInt(KEY_LANGUAGE_PREFERRED, LANGUAGE);
        return LANGUAGE;
    }

    public void setLanguage(int LANGUAGE) {
        this.LANGUAGE = LANGUAGE;
        // commit() writes synchronously, so the value is saved before this returns.
        sp.edit().putInt(KEY_LANGUAGE_PREFERRED, LANGUAGE).commit();

    }

    public ConfigurationEnvironments getConfigurationEnvironment() {
        // A non-empty ENV takes priority over the stored environment field.
        if (!TextUtils.isEmpty(ENV)) {
            return ConfigurationEnvironments.fromString(ENV);
        } else {
            return configurationEnvironment;
        }
    }

    public void setEnv(String env) {
        ENV = env;
    }

    public String getSIGNUP_URL_CODE() {
        return WEBVIEW + "/oauth2/v1/code";
    }

    public String getFORGOTPASSWORD_URL_CODE() {
        return WEBVIEW + "/oauth2/v1/code";
    }

    public String getAUTHORIZE_URL_CODE() {
        return WEBVIEW + "/oauth2/v1/code";
    }
}
