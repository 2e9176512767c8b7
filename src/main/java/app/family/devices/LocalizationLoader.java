/*
 * Fetches the localization map for the locale's language code. It stores the map as JSON, together
 * with that language code, in DeviceSettings.prefs.
 */
package app.family.devices;

import android.content.SharedPreferences;

import app.device.settings.DeviceSettings;
import app.network.callback.BaseRequest;
import app.network.request.FetchMapRequest;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import java.util.Locale;
import java.util.Map;

public final class LocalizationLoader implements io.reactivex.functions.Action {
    public final Locale locale;

    public LocalizationLoader(Locale locale) {
        this.locale = locale;
    }

    @Override
    public final void run() throws RepositoryException {
        BaseRequest request = new FetchMapRequest(locale.getLanguage());
        Map localization = (Map) request.execute();
        // This is checked before any write, so a failed fetch leaves the stored localization and
        // language as they were.
        if (request.error != null) {
            throw new RepositoryException(request.error);
        }
        String language = locale.getLanguage();
        String json = b.l.e.x.h.X().toJson(localization);
        SharedPreferences.Editor editor = DeviceSettings.prefs.edit();
        editor.putString("safepath-localization", json);
        // Both keys go through one editor, so the single apply stores them together.
        editor.putString("safepath-language", language).apply();
    }
}
