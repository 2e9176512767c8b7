/*
 * Forwards the shared map view's lifecycle callbacks to the wrapped Mapbox MapView, casting the
 * stored view again on each call.
 */
package com.dallenia.maps.mapbox

import android.os.Bundle
import app.map.api.MapViewBase
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.NativeMapView

class MapboxMapView(view: MapView) :
    MapViewBase(view) {

    override fun onCreate(savedInstanceState: Bundle?) {
        (view as MapView).f(savedInstanceState)
    }

    override fun onDestroy() {
        (view as MapView).g()
    }

    override fun onLowMemory() {
        (view as MapView).let { mapView ->
            if ((mapView.e != null) && (mapView.f != null) && !mapView.k) {
                (mapView.e as NativeMapView).A();
            }
        }
    }

    override fun onPause() {
        (view as MapView).j?.let {
            it.onPause()
        }
    }

    override fun onResume() {
        (view as MapView).j?.let {
            it.onResume()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        (view as MapView).h(outState)
    }

    override fun onStart() {
        (view as MapView).i()
    }

    override fun onStop() {
        (view as MapView).j()
    }
}
