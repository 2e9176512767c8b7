/*
 * Holds the last bitmap passed to load so marker options can read it later; bitmap stays null
 * until load runs.
 */
package com.dallenia.maps.mapbox

import android.graphics.Bitmap
import app.map.api.BitmapConsumer

class MapboxMarkerBitmap : BitmapConsumer {
    override fun load(bitmap: Bitmap) {
        this.bitmap = bitmap
    }

    public var bitmap: Bitmap? = null
        private set
}
