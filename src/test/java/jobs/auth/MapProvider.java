package jobs.auth;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.map.api.MapFactory;

/**
 * The map provider that BaseApplication makes from the manifest's map_provider_implementation_class
 * meta-data (com.dallenia.maps.mapbox.MapboxMapFactory, asked for in manifest-want-*.xml): made the
 * same way here while the built manifest lacks it.
 */
final class MapProvider {
    static void install() throws Exception {
        if (MapFactory.FactoryHolder.INSTANCE.getFactory() == null) {
            Application app = RuntimeEnvironment.getApplication();
            MapFactory.FactoryHolder.INSTANCE.setFactory((MapFactory) Class.forName("com.dallenia.maps.mapbox.MapboxMapFactory")
                    .getDeclaredConstructor(Context.class, android.content.SharedPreferences.class)
                    .newInstance(app, android.preference.PreferenceManager.getDefaultSharedPreferences(app)));
        }
    }
}
