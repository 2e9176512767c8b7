/*
 * Receives a Bitmap through load; markers take one for their icon or info window.
 */
package app.map.api

import android.graphics.Bitmap

interface BitmapConsumer {
    fun load(bitmap: Bitmap)
}
