/*
 * On click, logs the off-time dashboard analytics event through the holder's click handler, cast
 * to ChildDashboardFragment; a null handler does nothing.
 */
package app.dashboard.child

import android.view.View
import app.dashboard.timelimit.ChildDashboardFragment

class OffTimeClickListener(private val host: OffTimeViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        host.clickHandler?.let {
            (it as ChildDashboardFragment).analytics.trackEvent("OffTimeDashboardBtn")
        }
    }
}
