/*
 * Drives one circle on a Mapbox map for a sonar: animate resizes and fades its layer, update moves
 * its GeoJSON point, and remove drops its options entry, layer and source. All three look these up
 * by the sonar id and do nothing while the map style is not loaded.
 */
package com.dallenia.maps.mapbox

import app.map.api.LatLng2
import app.map.api.Sonar
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.layers.CircleLayer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource

class MapboxSonar(
        id: String,
        radius: Float,
        private val mapboxSonarOptionsHashMap: HashMap<String, MapboxSonarOptions>,
        private val mapboxMap: MapboxMap
) : Sonar(id, radius) {
    override fun animate(radius: Float, opacity: Float) {
        mapboxMap.style?.getLayerAs<CircleLayer>(id)?.setProperties(
                PropertyFactory.circleRadius(radius),
                PropertyFactory.circleOpacity(opacity)
        )
    }

    override fun remove() {
        mapboxMap.style?.let {
            // The options entry, layer and source are removed only inside this block, so nothing
            // at all is removed while the style is null.
            mapboxSonarOptionsHashMap.remove(this.id)
            it.removeLayer(this.id)
            it.removeSource(this.id)
        }
    }

    override fun update(latLng: LatLng2) {
        mapboxSonarOptionsHashMap[id]?.let { mapboxSonarOptions ->
            mapboxSonarOptions.latLng = latLng
            mapboxMap.style?.getSourceAs<GeoJsonSource>(mapboxSonarOptions.id)?.setGeoJson(
                    mapboxSonarOptions.buildPositionFeature()
            )
        }
    }
}
