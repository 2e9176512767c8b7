package app.family.core.shared.lib.common

import android.app.Activity
import android.view.View
import android.text.style.URLSpan
import app.analytics.userprops.AnalyticsTracker

/**
 * A link that reports its click, under the link's visible text, before it opens the URL.
 */
class LinkSpan(
        private val activity: Activity,
        private val text: String,
        url: String,
        private val tracker: AnalyticsTracker
) : URLSpan(url) {

    override fun onClick(widget: View) {
        tracker.logEvent(text)
        if (!activity.isFinishing) {
            super.onClick(widget)
        }
    }
}
