/*
 * Builds what a marker needs on the map from its settings: a GeoJSON point source, a symbol layer
 * and an icon bitmap for the marker, plus a second symbol layer and image for its info window. The
 * marker id names the source and the marker layer, and infoWindowId names the info window layer.
 * MapboxMarker relies on these names to update and remove them.
 */
package com.dallenia.maps.mapbox

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.map.api.IconAnchor
import app.map.api.LatLng2
import app.map.api.MarkerOptions
import b.l.e.x.h
import b.m.d.y.b.a
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.mapbox.mapboxsdk.style.sources.Source

class MapboxMarkerOptions(private val context: Context,
                          id: String,
                          position: LatLng2,
                          zIndex: Int,
                          visible: Boolean) :
    MarkerOptions(id, position, zIndex, visible) {

    public val infoWindowId = id + "_INFO_WINDOW";

    public fun buildImage() : Bitmap {
        // markerBitmap must be null or a MapboxMarkerBitmap, or the cast throws. The copy is
        // immutable, so callers can't change the stored bitmap through it.
        val customBitmap = ((markerBitmap as MapboxMarkerBitmap?)?.bitmap)?.let { it.copy(it.config, false) }
        return customBitmap
            ?: BitmapFactory.decodeResource(context.resources, R.drawable.mapbox_marker_icon_default)
    }

    public fun buildInfoWindowImage(): Bitmap? {
        return ((infoWindowBitmap as MapboxMarkerBitmap?)?.bitmap)?.let { it.copy(it.config, false) }
    }

    public fun buildInfoWindowLayer(
        sourceId: String,
        icon: String?
    ): Layer {
        // The height comes from the marker bitmap, not the info window bitmap, and counts as 0
        // when there is none.
        val imageHeight = ((markerBitmap as MapboxMarkerBitmap?)?.bitmap)?.height
        val layer = SymbolLayer(infoWindowId, sourceId)
        layer.c(
            a("icon-image", icon),
            a("icon-anchor", "bottom"),
            a(
                "icon-offset",
                arrayOf(
                    0.0f,
                    -MapboxUtils.dpFromPx(
                        context,
                        (imageHeight ?: 0).toFloat()
                    ) / 2.0f
                )
            ),
            a("icon-allow-overlap", true),
            h.K1("none")
        )

        return layer
    }

    fun buildLayer(sourceId: String, imageId: String?): Layer {
        val layer = SymbolLayer(id, sourceId)
        layer.c(
            a("icon-image", imageId),
            a("icon-allow-overlap", true),
            a(
                "icon-anchor",
                if (iconAnchor == IconAnchor.Center) "center" else "bottom"
            )
        )
        return layer
    }

    fun buildPositionFeature(): Feature {
        // Point.fromLngLat takes longitude first.
        val coordinates = Point.fromLngLat(position.longitude, position.latitude)
        // The feature gets empty properties and uses the marker id as its id.
        return Feature.fromGeometry(coordinates, JsonObject(), id)
    }

    fun buildSource(): Source {
        return GeoJsonSource(id, buildPositionFeature())
    }
}
