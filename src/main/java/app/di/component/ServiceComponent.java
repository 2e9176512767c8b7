/*
 * Declares an inject overload for each of six Android service classes, and a Builder that takes
 * the android.app.Service and builds the component; callers then pass their own service instance
 * to the matching inject.
 */
package app.di.component;

import android.app.Service;

import com.dallenia.safepath.family.core.services.LocalVpnService;
import com.dallenia.safepath.family.core.services.foreground.GeofenceRefineLocationForegroundService;
import com.dallenia.safepath.family.core.services.foreground.LocalVpnReestablishForegroundService;
import com.dallenia.safepath.family.core.services.foreground.LocateForegroundService;
import com.dallenia.safepath.family.core.services.foreground.StatusLocationForegroundService;
import com.dallenia.safepath.family.core.services.foreground.circle.SyncForegroundService;

public interface ServiceComponent {
    void inject(SyncForegroundService featureService);

    void inject(LocalVpnService localVpnService);

    void inject(GeofenceRefineLocationForegroundService foregroundService);

    void inject(LocalVpnReestablishForegroundService foregroundService);

    void inject(LocateForegroundService foregroundService);

    void inject(StatusLocationForegroundService foregroundService);

    interface Builder {
        /**
         * Returns the builder so the Service can be set and build() called in one chain.
         */
        ServiceComponent.Builder service(Service service);

        ServiceComponent build();
    }
}
