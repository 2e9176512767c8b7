/*
 * Adapts a Mapbox LatLngBounds to LatLngBounds2. Each getter reads `internal` on every access and
 * returns a new MapboxLatLng wrapper, so nothing is cached.
 */
package com.dallenia.maps.mapbox

import app.map.api.LatLng2
import app.map.api.LatLngBounds2
import com.mapbox.mapboxsdk.geometry.LatLngBounds

class MapboxLatLngBounds(val internal: LatLngBounds) :
    LatLngBounds2 {

    override val center: LatLng2
        get() = MapboxLatLng(internal.b())

    override val northeast: LatLng2
        get() = MapboxLatLng(internal.g())

    override val southwest: LatLng2
        get() = MapboxLatLng(internal.h())
}
