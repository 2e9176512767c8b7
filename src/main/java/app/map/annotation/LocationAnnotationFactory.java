package app.map.annotation;

import android.content.Context;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.family.devices.AppSettings;
import app.location.LocationStore;
import app.location.LocationUtils;
import app.map.api.IconAnchor;
import app.map.api.MapFactory;
import app.resources.DimenRes;

import java.util.List;

public class LocationAnnotationFactory extends AnnotationManager {

    public int markerMode;
    @Nullable
    public List<Location> locations;
    public int markerStyle;
    public int animationDuration;

    /**
     * Build a map annotation factory for current location.
     *
     * @param context           context for resource lookup
     * @param requestManager    image request manager
     * @param projection        factory for map objects
     * @param salesforceSupport app settings
     * @param tracker           location store
     */
    public LocationAnnotationFactory(@NonNull final Context context,
                                     @NonNull final b.g.a.j requestManager,
                                     @NonNull final MapFactory projection,
                                     @NonNull final AppSettings salesforceSupport,
                                     @NonNull final LocationStore tracker) {
        super(context, requestManager, projection, salesforceSupport, tracker);

        // markerMode holds the marker size in pixels, read from the dimension resource.
        this.markerMode = context.getResources().getDimensionPixelSize(DimenRes.location_marker_size);
        this.markerStyle = 2;
        this.animationDuration = 0;
    }

    @Nullable
    @Override
    public Annotation2<Object> createAnnotation(@Nullable final Object data) {
        final Location location = (Location) data;

        final timber.log.Timber.Tree logger = timber.log.Timber.asTree();
        logger.d("buildAnnotation: %s", location);

        LocationMarkerAnnotation annotation = null;
        // Needs both a location and the list, and the list must be non-empty since its first entry
        // is read. One marker is kept per location, so a redraw updates it instead of adding a
        // second one, and fitToAnnotations finds the markers in annotations.
        if (null != location && null != locations && !locations.isEmpty()) {
            annotation = (LocationMarkerAnnotation) annotations.get(location);
            if (null == annotation) {
                // A location matching the first list entry gets one pair of settings values, and
                // any other location gets the other pair.
                annotation = new LocationMarkerAnnotation(
                        context,
                        requestManager,
                        mapFactory,
                        map,
                        (LocationUtils.isSameLocation(locations.get(0), location) ? settings.getPrivacyPolicyUrl() : settings.getSupportPhone()),
                        (LocationUtils.isSameLocation(locations.get(0), location) ? settings.getStoreUrl() : settings.getTermsUrl()),
                        IconAnchor.Center,
                        markerMode,
                        markerStyle,
                        animationDuration
                );
                if (annotations.putIfAbsent(location, annotation) != null) {
                    annotations.replace(location, annotation);
                }
                logger.i("location added to map: %s", LocationUtils.describe(location));
            }
        }
        return annotation;
    }

    @NonNull
    @Override
    public Object getItem(int position, int oldSize, @NonNull final List locations) {
        return (Location) locations.get(position);
    }
}
