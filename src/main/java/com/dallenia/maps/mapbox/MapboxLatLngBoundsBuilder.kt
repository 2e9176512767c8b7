/*
 * Collects points for a bounding box. Each include feeds the SDK builder, records the newest point
 * and keeps the original LatLng2 in latLngs. build asks the SDK builder for bounds, and if that
 * throws, it falls back to bounds made from the last point.
 */
package com.dallenia.maps.mapbox

import app.map.api.LatLng2
import app.map.api.LatLngBounds2
import app.map.api.LatLngBoundsBuilder
import com.mapbox.mapboxsdk.exceptions.InvalidLatLngBoundsException
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds

class MapboxLatLngBoundsBuilder :
    LatLngBoundsBuilder {

    /**
     * Used only by build's fallback; it stays null until the first include.
     */
    private var lastAdded: LatLng? = null
    private val internalBuilder: LatLngBounds.Builder = LatLngBounds.Builder()
    override val latLngs: MutableList<LatLng2> = mutableListOf()

    override fun build(): LatLngBounds2 {
        val builtBounds = try {
            internalBuilder.a()
        } catch (e: InvalidLatLngBoundsException) {
            // All four arguments come from the most recent point, or 0.0 each when nothing was
            // included.
            LatLngBounds.a(
                lastAdded?.a() ?: 0.0,
                lastAdded?.b() ?: 0.0,
                lastAdded?.a() ?: 0.0,
                lastAdded?.b() ?: 0.0
            )
        }

        return MapboxLatLngBounds(builtBounds)
    }

    override fun include(latLng: LatLng2): MapboxLatLngBoundsBuilder {
        // Every point must be a MapboxLatLng, or this cast throws ClassCastException before
        // anything is added.
        val mapboxLatLng = (latLng as MapboxLatLng).internal
        internalBuilder.a.add(mapboxLatLng)
        lastAdded = mapboxLatLng
        latLngs.add(latLng)
        return this
    }

    override fun include(latLngs: List<LatLng2>): LatLngBoundsBuilder {
        latLngs.forEach {
            // If a cast fails partway through, the earlier items of the list stay added.
            val mapboxLatLng = (it as MapboxLatLng).internal
            internalBuilder.a.add(mapboxLatLng)
            lastAdded = mapboxLatLng
            this.latLngs.add(it)
        }

        return this
    }
}
