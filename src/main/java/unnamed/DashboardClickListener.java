/*
 * Reports a dashboard tap to analytics: pattern 0 logs "BedtimeDashboardBtn" and pattern 1 logs
 * "OffTimeDashboardBtn". Both get the click handler from the OffTimeViewHolder receiver and cast
 * it to ChildDashboardFragment, so a handler of another type fails with ClassCastException. When
 * the holder has no handler, the tap is ignored without logging.
 */
package unnamed;

import android.view.View;

import app.dashboard.timelimit.ChildDashboardFragment;
import app.dashboard.child.OffTimeViewHolder;

public final class DashboardClickListener implements View.OnClickListener {
    // Selects which analytics event this instance reports.
    public final int $pattern0;
    public final Object $receiver;

    public DashboardClickListener(int $pattern0, Object $receiver) {
        this.$pattern0 = $pattern0;
        this.$receiver = $receiver;
    }

    @Override
    public final void onClick(View view) {
        int $pattern = this.$pattern0;
        if ($pattern != 0) {
            if ($pattern == 1) {
                OffTimeViewHolder.OffTimeClickHandler offTimeClickHandler = ((OffTimeViewHolder) this.$receiver).getClickHandler();
                if (offTimeClickHandler != null) {
                    ((ChildDashboardFragment) offTimeClickHandler).analytics.logEvent("OffTimeDashboardBtn");
                    return;
                }
                return;
            }
            throw null;
        }
        OffTimeViewHolder.OffTimeClickHandler offTimeClickHandler2 = ((OffTimeViewHolder) this.$receiver).getClickHandler();
        if (offTimeClickHandler2 != null) {
            ((ChildDashboardFragment) offTimeClickHandler2).analytics.logEvent("BedtimeDashboardBtn");
        }
    }
}
