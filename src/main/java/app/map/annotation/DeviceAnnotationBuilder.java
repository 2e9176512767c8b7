/*
 * Turns Device items into map annotations, keeping one DeviceMarkerAnnotation per device udid in
 * the inherited annotations map so that repeated calls reuse the same marker. getItem hands the
 * raw list element to createAnnotation, which looks up or creates the marker. The annotation
 * itself draws and refreshes on its own update calls.
 */
package app.map.annotation;

import android.content.Context;

import app.family.devicetracking.RealTimeTracker;
import app.family.devices.AppSettings;
import app.map.api.MapFactory;
import app.resources.DimenRes;
import app.location.LocationStore;

import com.dallenia.safepath.family.core.data.model.Device;

import java.util.List;

public class DeviceAnnotationBuilder extends AnnotationManager {

    /**
     * Pixel size read from the location_marker_size dimension and passed to each new marker as its
     * icon size.
     */
    public int markerSize;
    public RealTimeTracker markerSource;

    public DeviceAnnotationBuilder(Context context,
                                   b.g.a.j requestManager,
                                   MapFactory projection,
                                   AppSettings settings,
                                   LocationStore annotationHelper,
                                   RealTimeTracker markerSource) {
        super(context, requestManager, projection, settings, annotationHelper);

        markerSize = context.getResources().getDimensionPixelSize(DimenRes.location_marker_size);
        this.markerSource = markerSource;
    }

    @Override
    public Annotation2 createAnnotation(Object item) {
        Device device = (Device) item;
        timber.log.Timber.Tree logger = timber.log.Timber.asTree();
        logger.d("buildAnnotation: %s", device);

        Annotation2 annotation = null;

        if (device != null) {
            // A device already on the map keeps its existing annotation, and nothing new is
            // created. A null device returns null.
            annotation = (Annotation2) annotations.get(device.getUdid());

            if (annotation == null) {
                annotation = new DeviceMarkerAnnotation(context, requestManager, mapFactory, map, markerSource, markerSize, 0, settings);

                // putIfAbsent returns non-null only if an entry for this udid appeared after the
                // lookup above. In that case replace stores the new annotation, so the map and the
                // returned value agree.
                if (annotations.putIfAbsent(device.getUdid(), annotation) != null) {
                    annotations.replace(device.getUdid(), annotation);
                }
                logger.i("device annotation added to map: %s", device.getName());
            }
        }

        return annotation;
    }

    @Override
    public Object getItem(int index, int oldSize, List items) {
        return (Device) items.get(index);
    }
}
