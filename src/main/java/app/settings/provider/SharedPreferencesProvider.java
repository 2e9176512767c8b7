/*
 * Opens the app-private "device_settings" preferences file through the Context supplied on each
 * get().
 */
package app.settings.provider;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;

import javax.inject.Provider;

public final class SharedPreferencesProvider implements Provider<SharedPreferences> {

    public final Provider<Context> contextProvider;

    public SharedPreferencesProvider(final Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        // Android keeps one SharedPreferences object per file name within a process, so repeated
        // get() calls read and write the same state, and MODE_PRIVATE limits the file to this app.
        return Objects.requireNonNull(contextProvider.get()
                .getSharedPreferences("device_settings", Context.MODE_PRIVATE),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
