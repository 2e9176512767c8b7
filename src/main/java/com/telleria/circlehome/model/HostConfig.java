package com.telleria.circlehome.model;

import android.content.Context;

import com.telleria.circlehome.BaseHostConstants;
import com.telleria.circlehome.ui.CircleHomeApplication;

import java.util.List;

/**
 * The host of each Circle service (BaseHostConstants.services) in the current environment
 * ("environment" in the key/value store; prod by default). A host stored as "host_" + service
 * overrides the environment's default, which is how a test or debug setting points the app at
 * another server; so does the app's base-URL setting.
 */
public final class HostConfig {

    private static final HostConfig INSTANCE = new HostConfig();

    private HostConfig() {
    }

    public static HostConfig getInstance() {
        return INSTANCE;
    }

    public List<String> getEnvNames() {
        return BaseHostConstants.environments;
    }

    /** The host (and port) of a service, as its callers put it after a scheme of their own ("host" or "host:port"). */
    public String getHost(String service) {
        return getBaseUrl(service).replaceFirst("^[a-z]+://", "");
    }

    /** The address of a service with its scheme: the setting's own, https for a host without one. */
    public String getBaseUrl(String service) {
        String env = "prod";
        if (CircleHomeApplication.appContext != null) {
            CircleDbHelper db = CircleDbHelper.instance(CircleHomeApplication.appContext);
            String override = db.getValue("host_" + service);
            if (override != null && !override.isEmpty()) {
                return override.contains("://") ? override : "https://" + override;
            }
            // the app's base-URL setting (the debug preference that points the app at another server) points these too
            String debugBaseUrl = app.network.api2.ApiClient.getPrefs().getString("PREFS_DEBUG_BASE_URL", null);
            if (debugBaseUrl != null) {
                return debugBaseUrl.replaceAll("/$", "");
            }
            env = db.getValue("environment", "prod");
        }
        return "https://" + service + "." + env + ".circle.invalid";
    }

    /** The stored environment (prod by default). */
    public String getEnv(Context context) {
        return CircleDbHelper.instance(context).getValue("environment", "prod");
    }

    /** Selects the hosts of an environment: the hosts of every service follow it from now on. */
    public void initConfig(String env, Context context) {
        CircleDbHelper.instance(context).storeValue("environment", env);
    }
}
