package com.dallenia.safepath.family.core.util

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.dallenia.safepath.family.core.geofence.GeofenceTransitionsBroadcastReceiver
import com.google.android.gms.location.GeofencingClient

/**
 * Removes the safe zone geofences that the app registered. The PendingIntent equals the one
 * app.events.GeofenceManager registers them with (request code 0, same receiver), so the
 * geofencing client drops every geofence added under it.
 */
object GeofenceReceiver {

    @JvmStatic
    fun removeAllGeofences(context: Context) {
        val pendingIntent = PendingIntent.getBroadcast(
            context, 0,
            Intent(context, GeofenceTransitionsBroadcastReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        GeofencingClient(context).removeGeofences(pendingIntent)
    }
}
