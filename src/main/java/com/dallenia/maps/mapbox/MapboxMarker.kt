/*
 * Lets a caller change or remove a marker already on the map. Each method finds the marker's
 * MapboxMarkerOptions by id in the shared map and updates the stored state. It then pushes the
 * change through the style from mapboxMap.c(). When that style is null, updates stay only in the
 * options, and remove does nothing at all.
 */
package com.dallenia.maps.mapbox

import app.map.api.BitmapConsumer
import app.map.api.LatLng2
import app.map.api.Marker
import b.m.d.u.w
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource

class MapboxMarker(
        id: String,
        private val mapboxMarkerOptionsHashMap: HashMap<String, MapboxMarkerOptions>,
        private val mapboxMap: w) :
    Marker(id) {

    override fun remove() {
        val style = mapboxMap.c()
        if (style != null) {
            mapboxMarkerOptionsHashMap.remove(id)

            // The "_INFO_WINDOW" suffix must match MapboxMarkerOptions.infoWindowId; the info
            // window ids are handled before the marker's own id.
            style.h(id + "_INFO_WINDOW")
            style.g(id + "_INFO_WINDOW")

            style.h(id)
            style.g(id)

            // i is called only with the plain id, the same id the marker's source is built with.
            style.i(id)
        }
    }

    override fun updateIcon(bitmap: BitmapConsumer) {
        val markerOptions = mapboxMarkerOptionsHashMap[id]
        if (markerOptions != null) {
            // The bitmap is stored before the style check, so later builds of this marker use it
            // even when the style is null now.
            markerOptions.markerBitmap = bitmap

            val style = mapboxMap.c()
            if (style != null) {
                // Registers a fresh copy from buildImage under markerOptions.id; buildImage falls
                // back to the default drawable when no bitmap is loaded.
                style.a(markerOptions.id, markerOptions.buildImage(), false)
            }
        }
    }

    override fun updateInfoWindow(bitmap: BitmapConsumer) {
        val markerOptions = mapboxMarkerOptionsHashMap[id]
        if (markerOptions != null) {
            markerOptions.infoWindowBitmap = bitmap

            val style = mapboxMap.c()
            if (style != null) {
                val infoWindowImage = markerOptions.buildInfoWindowImage()
                // buildInfoWindowImage returns null until a bitmap is loaded, and in that case the
                // style is left untouched.
                if (infoWindowImage != null) {
                    style.a(
                        markerOptions.infoWindowId,
                        infoWindowImage, false
                    )
                }
            }
        }
    }

    override fun updatePosition(latLng: LatLng2) {
        val markerOptions = mapboxMarkerOptionsHashMap[id]
        if (markerOptions != null) {
            markerOptions.position = latLng

            val style = mapboxMap.c()
            if (style != null) {
                // The cast throws if style.f returns something other than a GeoJsonSource; a null
                // result means no update.
                val source = style.f(markerOptions.id) as GeoJsonSource?
                if (source != null) {
                    source.a(markerOptions.buildPositionFeature())
                }
            }
        }
    }
}
