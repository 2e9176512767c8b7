/*
 * Removes a drawn polyline. When the style from mapboxMap.c() is present, it drops the options
 * entry and calls h and i with the id; with no style, nothing changes, the entry included.
 */
package com.dallenia.maps.mapbox

import app.map.api.Polyline
import b.m.d.u.w

class MapboxPolyline(id: String,
                     private val polylineOptionsMap: HashMap<String, MapboxPolylineOptions>,
                     private val mapboxMap: w) :
    Polyline(id) {

    override fun remove() {
        val style = mapboxMap.c()
        if (style != null) {
            polylineOptionsMap.remove(id)

            style.h(id)
            style.i(id)
        }
    }
}
