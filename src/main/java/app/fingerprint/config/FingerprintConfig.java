/*
 * Lazily builds one FingerprintConfig by parsing the fingerprintUI config object with Gson;
 * getInstance is synchronized, so concurrent first calls parse only once.
 */
package app.fingerprint.config;

import android.content.Context;

import app.config.AppSdkConfig;
import app.config.AppSdkConfig.ConfigKey;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class FingerprintConfig {

    public static FingerprintConfig instance;

    public static synchronized FingerprintConfig getInstance(Context context)
    {
        if(instance !=null )
        {
            return instance;
        }

        // The cast throws ClassCastException when the config value is not a JSON object.
        final JsonObject fpc = (JsonObject) AppSdkConfig.getInstance(context).getConfig(ConfigKey.fingerprintUI);

        instance = new Gson().fromJson(fpc,FingerprintConfig.class);

        return instance;
    }

    public enum IconMode {
        hide, no_icon, as_is, not_found
    }

}
