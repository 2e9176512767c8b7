/*
 * Turns a circle's center and radius into map drawing pieces. buildPositionFeature traces a closed
 * 60-point ring around the center with spherical trigonometry, and buildSource puts that polygon
 * into a GeoJSON source named by the plain id. buildFillLayer and buildStrokeLayer make fill and
 * line layers that read from it. The FILL_ and LINE_ prefixes keep the two layer ids apart from
 * each other and from the source id, so callers pass the source id as sourceId.
 */
package com.dallenia.maps.mapbox

import android.content.Context
import app.map.api.CircleOptions
import app.map.api.LatLng2
import b.l.e.x.h
import b.m.d.y.b.b_2
import b.m.e.a
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.mapbox.mapboxsdk.style.sources.Source

class MapboxCircleOptions(
        private val context: Context,
        id: String,
        center: LatLng2,
        radius: Double,
        strokeWidth: Float,
        fillColor: Int,
        strokeColor: Int) :
    CircleOptions(id, center, radius, strokeWidth, fillColor, strokeColor) {

    companion object {
        const val FILL_PREFIX = "FILL_"
        const val LINE_PREFIX = "LINE_"
    }

    /**
     * The fill color goes through h.o before it is set as "fill-color"; stroke width and stroke
     * color play no part here.
     */
    fun buildFillLayer(sourceId: String): Layer {
        val layer = FillLayer(FILL_PREFIX + id, sourceId)
        layer.c(
            b_2("fill-color", h.o(fillColor))
        )
        return layer
    }

    fun buildPositionFeature(): Polygon {
        val centerLngLat = Point.fromLngLat(center.longitude, center.latitude)
        // Sixty steps give one vertex every 6 degrees of bearing; for example, i = 15 passes 90.0
        // to a.a.
        val steps = 60
        val coordinates = ArrayList<Point>()
        for (i in 0 until steps) {
            // Great-circle destination from the center at this bearing and the circle's radius
            val longitude1 = a.a(centerLngLat.longitude())
            val latitude1 = a.a(centerLngLat.latitude())
            val bearing = a.a(i * 360.0 / steps)
            // The `!!` throws NullPointerException when a.a has no "meters" entry.
            val angularDistance = radius / a.a["meters"]!!
            // Math.asin returns a value within plus or minus pi/2, so the later % 2π on latitude
            // changes nothing.
            val latitude2 = Math.asin(Math.cos(bearing) * (Math.sin(angularDistance) * Math.cos(latitude1)) +
                    Math.cos(angularDistance) * Math.sin(latitude1))
            val longitude2 = Math.atan2(Math.cos(latitude1) * (Math.sin(angularDistance) * Math.sin(bearing)),
                    Math.cos(angularDistance) - Math.sin(latitude2) * Math.sin(latitude1)) + longitude1
            // Longitude can pass pi after longitude1 is added, and % 2π only keeps it within plus
            // or minus 2π, so the degrees can go past 180. For example, 7 rad becomes 0.717 rad,
            // about 41.1 degrees.
            coordinates.add(Point.fromLngLat(longitude2 % (2 * Math.PI) * 180.0 / Math.PI,
                    latitude2 % (2 * Math.PI) * 180.0 / Math.PI))
        }
        // Close the ring
        if (coordinates.size > 0) {
            // Repeating the first point gives 61 points, because a GeoJSON polygon ring must start
            // and end at the same position.
            coordinates.add(coordinates[0])
        }
        val rings = ArrayList<List<Point>>()
        rings.add(coordinates)
        // The one-ring list becomes a polygon and goes through h.z with false, and that result is
        // used as the outer LineString of the returned polygon.
        return Polygon.fromOuterInner(LineString.fromLngLats(h.z(Polygon.fromLngLats(rings), false)))
    }

    fun buildSource(): Source {
        val geoJson = GeoJsonSource(id)
        geoJson.b(buildPositionFeature())
        return geoJson
    }

    fun buildStrokeLayer(sourceId: String): Layer {
        val layer = LineLayer(LINE_PREFIX + id, sourceId)
        layer.c(
            b_2("line-color", h.o(strokeColor)),
            b_2("line-width", MapboxUtils.dpFromPx(context, strokeWidth))
        )
        return layer
    }
}
