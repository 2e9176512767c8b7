/*
 * Gathers points through chained include calls, then build turns them into a LatLngBounds2.
 */
package app.map.api

interface LatLngBoundsBuilder {
    val latLngs: List<LatLng2>

    fun include(latLng: LatLng2): LatLngBoundsBuilder
    fun include(latLngs: List<LatLng2>): LatLngBoundsBuilder
    fun build(): LatLngBounds2
}
