/*
 * Produces one SafeZoneAnnotation per safe zone id for the shared annotation manager, and wires up
 * map clicks once a map is attached. getItem passes list entries through as SafeZone objects.
 * createAnnotation keeps only zones with a location and a positive radius, and reuses the cached
 * annotation for a known id. getCameraTarget reports the map's camera target when a map is
 * present.
 */
package app.map.annotation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.family.devices.AppSettings;
import app.location.LocationStore;
import app.map.api.LatLng2;
import app.map.api.MapApi;
import app.map.api.MapFactory;

import com.dallenia.safepath.family.core.data.model.SafeZone;

import java.util.List;

public class SafeZoneAnnotationFactory extends AnnotationManager {
    @Nullable
    public Callback callback;

    /**
     * Build a map annotation factory for safe zone.
     *
     * @param context           context for resource lookup
     * @param requestManager    image request manager
     * @param projection        factory for map objects
     * @param salesforceSupport app settings
     * @param tracker           location store
     */
    public SafeZoneAnnotationFactory(@NonNull final Context context,
                                     @NonNull final b.g.a.j requestManager,
                                     @NonNull final MapFactory projection,
                                     @NonNull final AppSettings salesforceSupport,
                                     @NonNull final LocationStore tracker) {
        super(context, requestManager, projection, salesforceSupport, tracker);
    }

    @Nullable
    @Override
    public Annotation2<Object> createAnnotation(@Nullable final Object data) {
        final SafeZone safeZone = (SafeZone) data;

        final timber.log.Timber.Tree logger = timber.log.Timber.asTree();
        logger.d("buildAnnotation: %s", safeZone);

        SafeZoneAnnotation annotation = null;
        // Example: a zone with a location but a radius of 0 returns null and is not cached.
        if (null != safeZone.getLocation() && safeZone.getRadius() > 0.0f) {
            // Item already mapped?
            annotation = (SafeZoneAnnotation) annotations.get(safeZone.getId());

            // A new annotation draws nothing until its update is called, which binds the zone and
            // adds the circle.
            if (null == annotation) {
                annotation = new SafeZoneAnnotation(context, requestManager, mapFactory, map);
                // If the id gained an entry after the get above, it is overwritten so that the map
                // holds this new annotation.
                if (annotations.putIfAbsent(safeZone.getId(), annotation) != null) {
                    annotations.replace(safeZone.getId(), annotation);
                }
                logger.i("safezone added to map: %s", safeZone.getName());
            }
        }
        return annotation;
    }

    @NonNull
    @Override
    public Object getItem(int position, int oldSize, @NonNull final List items) {
        return (SafeZone) items.get(position);
    }

    @Nullable
    public LatLng2 getCameraTarget() {
        // Without a map there is no camera, so null is returned.
        return hasMap() ? map.getCameraPositionTarget() : null;
    }

    public void attachMap(@NonNull final MapApi mapApi) {
        this.map = mapApi;

        // The click listener is registered only when the assigned map counts as present, and each
        // call registers one more listener.
        if (hasMap()) {
            map.addOnMapClickListener(new SafeZoneClickListener(SafeZoneAnnotationFactory.this));
        }
    }

    /**
     * Has no members and only types the callback field.
     */
    public interface Callback {
    }
}
