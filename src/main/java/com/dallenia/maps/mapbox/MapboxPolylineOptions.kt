/*
 * Builds a line source and layer from a polyline's path, width and color. The source is named by
 * id, and the layer also uses id while reading the source whose id the caller passes in.
 */
package com.dallenia.maps.mapbox

import android.content.Context
import app.map.api.LatLng2
import app.map.api.PolylineOptions
import b.l.e.x.h
import b.m.d.y.b.a
import b.m.d.y.b.b_2
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.mapbox.mapboxsdk.style.sources.Source

class MapboxPolylineOptions(
    private val context: Context,
    id: String,
    path: List<LatLng2>,
    width: Float,
    color: Int,
    zIndex: Int
) :
    PolylineOptions(id, path, width, color, zIndex) {

    public fun buildLayer(sourceId: String): Layer {
        val layer = LineLayer(id, sourceId)
        layer.c(
            b_2("line-width", MapboxUtils.dpFromPx(context, width)),
            a("line-cap", "round"),
            a("line-join", "round"),
            b_2("line-color", h.o(color))
        )
        return layer
    }

    fun buildSource(): Source {
        // Each point becomes a Point with longitude first; an empty path gives a LineString with
        // no points.
        val geometry = path.map { Point.fromLngLat(it.longitude, it.latitude) }
        val feature = Feature.fromGeometry(LineString.fromLngLats(geometry))
        return GeoJsonSource(id, feature)
    }
}
