/*
 * Builds map marker annotations for devices and keys them by device udid in the inherited
 * annotations map. createAnnotation makes a new DeviceMarkerAnnotation2 only when four things
 * hold: the device is visible on the map, its type's plan allows location, its data has a
 * location, and no annotation exists yet for that udid. Otherwise it returns the existing
 * annotation, or null when there is none. getItem casts each list entry to Device, so the list
 * must hold only devices.
 */
package app.map.annotation

import android.content.Context
import app.family.devicetracking.DeviceHelper
import app.family.devicetracking.RealTimeTracker
import app.family.devices.AppSettings
import app.family.devices.DeviceAccessPolicy
import app.location.LocationStore
import app.map.api.MapFactory
import app.resources.DimenRes
import com.dallenia.safepath.family.core.data.model.Device
import com.dallenia.safepath.family.core.data.model.LocationData
import timber.log.Timber
import java.util.concurrent.TimeUnit

class DeviceAnnotationProvider(
    context: Context,
    requestManager: b.g.a.j,
    mapProvider: MapFactory,
    clientConfigurationService: AppSettings,
    locationManager: LocationStore,
    val pricePlanService: DeviceAccessPolicy,
    val deviceHelper: DeviceHelper,
    val realTimeTrackingHelper: RealTimeTracker
) : AnnotationManager<Any?, String?, Any?>(context, requestManager, mapProvider, clientConfigurationService, locationManager) {

    /**
     * Passed to each new marker as its sonar size.
     */
    val markerSize = context.resources.getDimensionPixelSize(DimenRes.type_device_marker_size)

    override fun createAnnotation(item: Any?): Annotation2<Any?>? {
        val device = item as Device?
        Timber.d("buildAnnotation: ${device?.udid}")
        var annotation: DeviceMarkerAnnotation2? = annotations[device?.udid] as DeviceMarkerAnnotation2?
        if (device != null && deviceHelper.isVisibleOnMap(device)) {
            // blockingGet waits on the calling thread for the plan check. takeIf skips the block
            // when the result is false.
            pricePlanService.allowsLocation(device.type).blockingGet().takeIf { it }?.run {
                if ((device.data as LocationData?)?.location != null && annotation == null) {
                    // The max age comes back in seconds and is stored as milliseconds, e.g. 300 s
                    // gives 300000 ms, narrowed to Int.
                    val newAnnotation = DeviceMarkerAnnotation2(context,
                        requestManager,
                        mapFactory,
                        map,
                        realTimeTrackingHelper,
                        markerSize,
                        TimeUnit.SECONDS.toMillis(settings.getDeviceMaxAge(device.type).toLong()).toInt())
                    annotation = newAnnotation
                    // putIfAbsent returns any value already stored under the udid. If one was
                    // stored after the earlier lookup, replace overwrites it, so the map always
                    // ends up holding the annotation that is returned.
                    if (annotations.putIfAbsent(device.udid, newAnnotation) != null) {
                        annotations.replace(device.udid, newAnnotation)
                    }
                    Timber.i("device added to map: %s", device.udid)
                }
            }
        }
        return annotation
    }

    /**
     * The id argument is ignored. An entry that is not a Device makes the cast throw.
     */
    override fun getItem(index: Int, id: Int, values: List<Any?>): Any? {
        return values[index] as Device
    }
}
