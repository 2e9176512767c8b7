/*
 * Builds the Mapbox style objects for one sonar: a GeoJSON source holding a single point at
 * latLng, and a circle layer that reads from a given source, both under this options' id.
 */
package com.dallenia.maps.mapbox

import app.map.api.LatLng2
import app.map.api.SonarOptions
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.style.layers.CircleLayer
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.mapbox.mapboxsdk.style.sources.Source

class MapboxSonarOptions(
        id: String, latLng: LatLng2, radius: Float, fillColor: Int, strokeColor: Int
) : SonarOptions(id, latLng, radius, fillColor, strokeColor) {
    fun buildLayer(sourceId: String): Layer {
        // Radius starts at 0, so the circle stays invisible until MapboxSonar.animate sets a size.
        return CircleLayer(id, sourceId).withProperties(
                PropertyFactory.circleRadius(0F),
                PropertyFactory.circleColor(fillColor)
        )
    }

    fun buildPositionFeature(): Feature {
        // latLng must be a MapboxLatLng or the cast throws ClassCastException; GeoJSON points take
        // longitude first.
        return with(latLng as MapboxLatLng) {
            Feature.fromGeometry(Point.fromLngLat(longitude, latitude))
        }
    }

    fun buildSource(): Source {
        return GeoJsonSource(this.id, buildPositionFeature())
    }
}
