/*
 * Stores a config string in the manager's ConfigStore under a key built from AppConfig. Null or
 * empty strings are dropped. The store is created on the first write that needs it.
 */
package app.asdk.core;

import android.content.Context;

import auth.feature.AppConfig;
import app.auth.sim.ConfigStore;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class CacheWriter implements Consumer<String> {
    public final AsdkImpl manager;
    public final Context context;

    @Override
    public void accept(String str) throws Exception {
        AsdkImpl asdkImpl = this.manager;
        Context context = this.context;
        Objects.requireNonNull(asdkImpl);
        if (str != null && !str.isEmpty()) {
            // The store is kept on the AsdkImpl, so later writes and other readers of
            // sdkPreferences reuse the same instance.
            if (asdkImpl.sdkPreferences == null) {
                asdkImpl.sdkPreferences = new ConfigStore(context);
            }
            AppConfig appConfig = AppConfig.INSTANCE;
            String environment = appConfig.environment;
            // Stored under "<authUrl>_<environment>", both lowercased
            String key = appConfig.authUrl.toLowerCase() + "_" + environment.toLowerCase();
            // Example: authUrl "ABC" and environment "Dev" give the key "abc_dev". A later save
            // under the same key holds the newer string.
            asdkImpl.sdkPreferences.saveString(key, str);
        }
    }

    public CacheWriter(AsdkImpl asdkImpl, Context context) {
        this.manager = asdkImpl;
        this.context = context;
    }
}
