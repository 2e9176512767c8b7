package app.dashboard.child

import android.view.View
import app.dashboard.timelimit.ChildDashboardFragment

/**
 * Forwards clicks on the time limit card to the listener
 *
 */
class ActionClickListener(private val listener: TimeLimitViewHolder.TimeLimitActionListener?
) : View.OnClickListener {
    /**
     * A non-null listener must be a ChildDashboardFragment, or the cast throws.
     */
    override fun onClick(v: View) {
        if (listener != null) {
            (listener as ChildDashboardFragment).openProfileMap()
        }
    }
}
