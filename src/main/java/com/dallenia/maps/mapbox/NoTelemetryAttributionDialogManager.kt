/*
 * Attribution dialog manager that shows every attribution title except the last one.
 */
package com.dallenia.maps.mapbox

import android.content.Context
import com.mapbox.mapboxsdk.maps.AttributionDialogManager
import com.mapbox.mapboxsdk.maps.MapboxMap
import java.util.Arrays

class NoTelemetryAttributionDialogManager(
        context: Context,
        mapboxMap: MapboxMap
) :
        AttributionDialogManager(context, mapboxMap) {
    override fun showAttributionDialog(attributionTitles: Array<out String>) {
        // Copies the array one element short, so the final entry is never passed to the base
        // dialog.
        super.showAttributionDialog(Arrays.copyOf(attributionTitles, attributionTitles.size - 1))
    }
}
