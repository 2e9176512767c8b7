/*
 * Wraps a Mapbox LatLng for the shared map API and keeps the SDK object in `internal` for code
 * that needs it back.
 */
package com.dallenia.maps.mapbox

import app.map.api.LatLng2
import com.mapbox.mapboxsdk.geometry.LatLng

class MapboxLatLng(val internal: LatLng) :
    LatLng2(internal.a(), internal.b()) {
}
