/*
 * Small helpers for Mapbox code: pixel to dp conversion and style URLs.
 */
package com.dallenia.maps.mapbox

import android.content.Context
import android.util.DisplayMetrics

object MapboxUtils {
    const val INFO_WINDOW_SUFFIX = "_INFO_WINDOW"

    @JvmStatic
    fun dpFromPx(context: Context, px: Float): Float {
        // Divides by densityDpi / 160, so on a 480 dpi screen 90 px gives 30 dp.
        return px / (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    @JvmStatic
    fun getMapboxStyleUrl(username: String, id: String): String {
        return "mapbox://styles/$username/$id"
    }
}
