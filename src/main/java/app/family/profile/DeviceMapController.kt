/*
 * Wraps a map for the device view. attachMap hands one MapApi to the base class, the device
 * annotation provider and the safe-zone factory, and forwards marker taps and multi-selections to
 * the optional listener as id strings. isReady requires the base class and both annotation
 * managers to be ready. layoutAnnotations does nothing until isReady is true, then fits the map to
 * the device annotations with padding derived from the marker size.
 */
package app.family.profile

import app.family.devices.AppSettings
import app.location.LocationStore
import app.map.annotation.DeviceAnnotationProvider
import app.map.annotation.MapControllerBase
import app.map.annotation.SafeZoneAnnotationFactory
import app.map.api.MapApi
import app.map.api.MapFactory
import app.map.api.Marker
import kotlin.math.roundToInt

class DeviceMapController(safeZoneAnnotationManager: SafeZoneAnnotationFactory,
                          deviceTypeAnnotationManager: DeviceAnnotationProvider,
                          mapProvider: MapFactory,
                          clientConfigurationService: AppSettings,
                          locationManager: LocationStore) : MapControllerBase(mapProvider, clientConfigurationService, locationManager) {
    val safeZoneManager: SafeZoneAnnotationFactory = safeZoneAnnotationManager
    val deviceTypeManager: DeviceAnnotationProvider = deviceTypeAnnotationManager

    interface Listener {
        fun onMarkerClicked(id: String)
        fun onMarkersSelected(ids: List<String>)
    }

    var listener: Listener? = null

    override fun isReady(): Boolean {
        return super.isReady() && deviceTypeManager.isReady() && safeZoneManager.isReady()
    }

    /**
     * The same map instance goes to all three holders, so the annotations are drawn on the map the
     * base class fits. Each call replaces the map's marker click listener.
     */
    fun attachMap(map: MapApi) {
        this.map = map
        this.deviceTypeManager.map = map
        safeZoneManager.attachMap(map)

        map.setOnMarkerClickListener(object : MapApi.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker) {
                // The listener is read on each click, so a null listener drops the event and a
                // later assignment takes effect without reattaching.
                listener?.onMarkerClicked(marker.id)
            }

            override fun onMarkersSelected(markers: List<Marker>) {
                listener?.onMarkersSelected(markers.map { it.id })
            }
        })
    }

    fun layoutAnnotations(topInset: Int, bottomInset: Int) {
        if (isReady()) {
            // padding of 2.5 marker sizes split over both sides; the insets grow by it only if the map is tall enough
            val padding = (deviceTypeManager.markerSize * 2.5f / 2.0f).roundToInt()
            // With markerSize 40 the padding is 50. With insets 100 and 200 and a map height of
            // 500, 100 + 300 is under 500, so the insets become 150 and 250. With a height of 400
            // they stay 100 and 200, and the side padding stays 50.
            val fitsVertically = padding * 2 + (topInset + bottomInset) < map.height

            fitToAnnotations(
                deviceTypeManager.annotations,
                padding,
                if (fitsVertically) topInset + padding else topInset,
                padding,
                if (fitsVertically) bottomInset + padding else bottomInset
            )
        }
    }
}
