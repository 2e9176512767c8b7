package com.dallenia.maps.mapbox

import app.map.api.LatLng2
import app.map.api.LatLngBounds2
import com.mapbox.mapboxsdk.geometry.LatLngBounds

/**
 * Read-only view of the Mapbox bounds. Each getter wraps a new MapboxLatLng on every call.
 */
class MapboxLatLngBounds(val internal: LatLngBounds) :
    LatLngBounds2 {

    override fun getCenter(): LatLng2 {
        return MapboxLatLng(internal.b())
    }

    override fun getNortheast(): LatLng2 {
        return MapboxLatLng(internal.g())
    }

    override fun getSouthwest(): LatLng2 {
        return MapboxLatLng(internal.h())
    }
}
