/*
 * Map controller for the location history screen. It extends MapControllerBase with three
 * annotation builders: for safe zones, locations and routes. setMap hands the map to the base
 * class and to each builder. hasMap reports ready only when all four hold a map, so callers can
 * check it before drawing annotations.
 */
package app.history.ui

import android.content.Context
import app.family.devicetracking.FamilyHistoryBuilder
import app.family.devices.AppSettings
import app.location.LocationStore
import app.map.annotation.LocationAnnotationBuilder
import app.map.annotation.MapControllerBase
import app.map.annotation.RouteAnnotationBuilder
import app.map.annotation.SafeZoneAnnotationFactory
import app.map.api.MapApi
import app.map.api.MapFactory

class LocationHistoryMapController(
    mapFactory: MapFactory,
    settings: AppSettings,
    val historyHelper: FamilyHistoryBuilder,
    locationStore: LocationStore,
    val context: Context,
    val safeZoneAnnotationManager: SafeZoneAnnotationFactory,
    val locationAnnotationManager: LocationAnnotationBuilder,
    val lineAnnotationManager: RouteAnnotationBuilder
): MapControllerBase(
    mapFactory,
    settings,
    locationStore
) {


    /**
     * True only when the base map exists and all three annotation managers have received it.
     */
    override fun hasMap():Boolean = super.hasMap() && safeZoneAnnotationManager.hasMap() && locationAnnotationManager.hasMap() && lineAnnotationManager.hasMap()

    fun setMap(map: MapApi) {
        this.map = map
        // The safe zone builder receives the map through attachMap, while the other two get it by
        // property assignment.
        safeZoneAnnotationManager.attachMap(map)
        locationAnnotationManager.map = map
        lineAnnotationManager.map = map
    }


}
