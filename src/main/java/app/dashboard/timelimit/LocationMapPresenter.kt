/*
 * Map controller that shares one MapApi between the base controller and three annotation helpers.
 * setupMap must run before the map is used. It stores the map, turns off gestures, hands the map
 * to the device, safe zone and location helpers, and sends marker clicks to a
 * MarkerSelectionListener built on the device helper. hasMap is true only when the base and all
 * three helpers hold a map.
 */
package app.dashboard.timelimit

import app.family.devices.AppSettings
import app.location.LocationStore
import app.map.annotation.DeviceAnnotationFactory
import app.map.annotation.LocationAnnotationBuilder
import app.map.annotation.MapControllerBase
import app.map.annotation.MarkerSelectionListener
import app.map.annotation.SafeZoneAnnotationFactory
import app.map.api.MapApi
import app.map.api.MapFactory

internal class LocationMapPresenter(safeZoneAnnotationManager: SafeZoneAnnotationFactory,
                                    mapDeviceAnnotationManager: DeviceAnnotationFactory,
                                    locationAnnotationManager: LocationAnnotationBuilder,
                                    mapProvider: MapFactory,
                                    clientConfigurationService: AppSettings,
                                    locationManager: LocationStore)
    : MapControllerBase(mapProvider, clientConfigurationService, locationManager) {

    @JvmField val safeZoneAnnotationManager =
            safeZoneAnnotationManager
    @JvmField val mapDeviceAnnotationManager =
            mapDeviceAnnotationManager
    @JvmField val locationAnnotationManager =
            locationAnnotationManager

    /**
     * The check stops left to right, so a false from the base skips the helper checks.
     */
    override fun hasMap()
            = super.hasMap()
            && mapDeviceAnnotationManager.hasMap()
            && safeZoneAnnotationManager.hasMap()
            && this.locationAnnotationManager.hasMap()

    fun setupMap(map: MapApi) {
        this.map = map
        map.setGesturesEnabled(false)
        with(mapDeviceAnnotationManager) {
            this.map = map
            map.setOnMarkerClickListener(MarkerSelectionListener(this))
        }
        safeZoneAnnotationManager.attachMap(map)
        this.locationAnnotationManager.map = map
    }
}
