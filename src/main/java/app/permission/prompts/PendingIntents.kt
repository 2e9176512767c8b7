/*
 * Holds a shared content intent, delete intent and analytics tracker, each null until something
 * assigns it.
 */
package app.permission.prompts

import android.app.PendingIntent
import app.analytics.userprops.AnalyticsTracker

object PendingIntents {
    var contentIntent: PendingIntent? = null
    var deleteIntent: PendingIntent? = null
    var analytics: AnalyticsTracker? = null
}
