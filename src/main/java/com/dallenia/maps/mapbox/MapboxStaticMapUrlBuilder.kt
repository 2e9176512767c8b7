/*
 * Assembles a Mapbox static map URL step by step: setters feed camera and size into one shared
 * MapboxStaticMap builder, while markers and polylines collect in two lists. build attaches both
 * lists, asks the library for the URL and, when both lists hold entries, swaps its overlay path
 * segment for one made from two throwaway single-kind URLs. The lists are emptied after each
 * build, but center, zoom and size stay on the shared builder. Setters return this so calls chain
 * before build.
 */
package com.dallenia.maps.mapbox

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import app.map.api.StaticMapUrlBuilder
import com.mapbox.api.staticmap.v1.MapboxStaticMap
import com.mapbox.api.staticmap.v1.models.StaticMarkerAnnotation
import com.mapbox.api.staticmap.v1.models.StaticPolylineAnnotation
import com.mapbox.geojson.Point
import timber.log.Timber
import okhttp3.HttpUrl

class MapboxStaticMapUrlBuilder(
        private val context: Context,
        private val accessToken: String,
        styleId: String
) :
        StaticMapUrlBuilder {

    companion object {
        /**
         * Position in the URL's path segments that this code reads and replaces as the overlay
         * segment.
         */
        private const val STATIC_MAP_OVERLAY_PATH_SEGMENT_INDEX: Int = 5
    }

    /**
     * Defaults are retina, no logo and an automatic camera until a center or zoom is set. The
     * images come from the app's own server (its base-URL setting), not a fixed host.
     */
    private val mapBoxStaticMapBuilder = MapboxStaticMap.builder()
            .baseUrl(app.network.api2.ApiClient.getBaseUrl())
            .accessToken(accessToken)
            .styleId(styleId)
            .retina(true)
            .logo(false)
            .cameraAuto(true)

    /**
     * Markers gathered since the last build, in the order added.
     */
    private val staticMarkerAnnotations: MutableList<StaticMarkerAnnotation> = arrayListOf()
    private val staticPolylineAnnotations: MutableList<StaticPolylineAnnotation> = arrayListOf()

    override fun setCenter(latitude: Double, longitude: Double): MapboxStaticMapUrlBuilder {
        // Turning off cameraAuto makes the map use this point instead of an automatic camera.
        mapBoxStaticMapBuilder.cameraPoint(Point.fromLngLat(longitude, latitude))
                .cameraAuto(false)
        return this
    }

    override fun setSize(width: Int, height: Int): MapboxStaticMapUrlBuilder {
        // Each side is capped at 1280 on its own, so 1500 by 800 becomes 1280 by 800.
        mapBoxStaticMapBuilder.width(Math.min(width, 1280))
                .height(Math.min(height, 1280))
        return this
    }

    override fun setZoom(zoom: Double): MapboxStaticMapUrlBuilder {
        mapBoxStaticMapBuilder
                // The static map is requested one zoom level lower than the given zoom
                .cameraZoom(zoom - 1)
                .cameraAuto(false)
        return this
    }

    override fun addMarker(
            latitude: Double,
            longitude: Double,
            red: Int,
            green: Int,
            blue: Int
    ): MapboxStaticMapUrlBuilder {
        staticMarkerAnnotations.add(StaticMarkerAnnotation.builder()
                .name("pin-l")
                .color(red, green, blue)
                .lnglat(Point.fromLngLat(longitude, latitude))
                .build()
        )
        return this
    }

    override fun addMarker(
            latitude: Double,
            longitude: Double,
            label: String
    ): MapboxStaticMapUrlBuilder {
        staticMarkerAnnotations.add(StaticMarkerAnnotation.builder()
                .name("pin-m")
                .lnglat(Point.fromLngLat(longitude, latitude))
                .iconUrl(label)
                .build()
        )
        return this
    }

    override fun addPolyline(
            encodedPolyline: String,
            colorResId: Int,
            strokeWidth: Int
    ): StaticMapUrlBuilder {
        staticPolylineAnnotations.add(
                buildStaticPolylineAnnotation(encodedPolyline, colorResId, strokeWidth)
        )
        return this
    }

    private fun buildStaticPolylineAnnotation(
            encodedPolyline: String?,
            colorResId: Int,
            strokeWidth: Int
    ): StaticPolylineAnnotation {
        // The resource resolves to a packed ARGB int that is split into red, green and blue, so
        // alpha is dropped: 0x80FF0000 gives 255, 0, 0.
        val color = ContextCompat.getColor(context, colorResId)
        return StaticPolylineAnnotation.builder()
                .strokeColor(Color.red(color), Color.green(color), Color.blue(color))
                .strokeWidth(strokeWidth.toDouble())
                .polyline(encodedPolyline!!)
                .build()
    }

    override fun build(): String {
        // Both lists are attached on every call so the URL reflects the annotations gathered since
        // the last build.
        mapBoxStaticMapBuilder.staticMarkerAnnotations(staticMarkerAnnotations)
        mapBoxStaticMapBuilder.staticPolylineAnnotations(staticPolylineAnnotations)

        val staticMapUrl = mapBoxStaticMapBuilder.build().url()
        var url = staticMapUrl.toString()

        // With only one kind of annotation the library URL is used as is.
        if (staticPolylineAnnotations.isNotEmpty() && staticMarkerAnnotations.isNotEmpty()) {
            // Combine the polyline and marker overlays into a single overlay path segment
            val customUrl = getCustomUrl(staticMapUrl)
            // If combining fails, getCustomUrl returns null and the library URL is kept.
            if (!customUrl.isNullOrEmpty()) {
                url = customUrl
            }
        }

        // Annotations belong to a single build; the next one starts with empty lists.
        staticMarkerAnnotations.clear()
        staticPolylineAnnotations.clear()

        // The access token is masked so that it does not end up in the log
        val loggedUrl = if (accessToken.isEmpty()) url else url.replace(accessToken, "<access_token>")
        Timber.i("staticMapUrl:%s", loggedUrl)
        return url
    }

    private fun getMarkersOverlay(): String? {
        // A separate builder with only the token and the markers yields a URL whose overlay
        // segment holds just the markers; null when that URL has too few segments.
        return MapboxStaticMap.builder()
                .accessToken(accessToken)
                .staticMarkerAnnotations(staticMarkerAnnotations)
                .build()
                .url().pathSegments.run {
                    if (this.size > STATIC_MAP_OVERLAY_PATH_SEGMENT_INDEX) {
                        get(STATIC_MAP_OVERLAY_PATH_SEGMENT_INDEX)
                    } else {
                        null
                    }
                }
    }

    private fun getPolylineOverlay(): String? {
        // Same as getMarkersOverlay, but for the polylines alone.
        return MapboxStaticMap.builder()
                .accessToken(accessToken)
                .staticPolylineAnnotations(staticPolylineAnnotations)
                .build()
                .url().pathSegments.run {
                    if (this.size > STATIC_MAP_OVERLAY_PATH_SEGMENT_INDEX) {
                        get(STATIC_MAP_OVERLAY_PATH_SEGMENT_INDEX)
                    } else {
                        null
                    }
                }
    }

    private fun getCustomUrl(url: HttpUrl): String? {
        val overlayMap = getPolylineOverlay()
        val overlayPoint = getMarkersOverlay()
        // Both single-kind overlays are needed to form the merged segment.
        if (overlayMap.isNullOrEmpty() || overlayPoint.isNullOrEmpty()) {
            return null
        }
        return url.run {
            val oldString = if (pathSegments.size > STATIC_MAP_OVERLAY_PATH_SEGMENT_INDEX) {
                pathSegments[STATIC_MAP_OVERLAY_PATH_SEGMENT_INDEX]
            } else {
                null
            }
            // Polylines come first, then markers, joined by a comma.
            val newString = overlayMap + "," + overlayPoint
            return@run if (oldString.isNullOrEmpty() || newString.isEmpty()) {
                null
            } else {
                // The overlay text is replaced inside the full URL string, keeping base URL,
                // style, camera, size and query as built.
                toString().replace(oldString, newString, ignoreCase = false)
            }
        }
    }
}
