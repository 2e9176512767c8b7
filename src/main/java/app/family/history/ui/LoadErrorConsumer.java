/*
 * Error callback for both refreshAll and the event load in EventsConsumer. It logs a warning and
 * always stops the spinner. With events already cached, the error goes to findItem and the list
 * stays. On a first load it shows the empty state's error section, unless the fragment is no
 * longer attached to an activity.
 */
package app.family.history.ui;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;

import app.family.devicetracking.DegradedStateHelper;

import java.util.Objects;

public final class LoadErrorConsumer implements io.reactivex.functions.Consumer {
    public final HistoryFragment fragment;

    public LoadErrorConsumer(HistoryFragment historyFragment) {
        this.fragment = historyFragment;
    }

    @Override
    public final void accept(Object obj) {
        HistoryFragment historyFragment = this.fragment;
        Throwable throwable = (Throwable) obj;
        Objects.requireNonNull(historyFragment);
        timber.log.Timber.w(throwable);
        historyFragment.binding.swipeRefresh.setRefreshing(false);
        // A non-null map means earlier results are still on screen, so a full-screen error is
        // avoided.
        if (historyFragment.eventsByDate != null) {
            historyFragment.findItem(b.l.e.x.h.k0(throwable));
        } else {
            androidx.fragment.app.FragmentActivity it = historyFragment.getActivity();
            if (it != null) {
                DegradedStateHelper k1 = historyFragment.emptyStateView;
                String message = b.l.e.x.h.j0(it, b.l.e.x.h.k0(throwable));
                k1.setSectionVisibility(false, false, true);
                // An empty message leaves the label's previous text; a non-empty one is made
                // clickable through LinkMovementMethod.
                if (!TextUtils.isEmpty(message)) {
                    k1.errorViews.labelFrom.setMovementMethod(LinkMovementMethod.getInstance());
                    k1.errorViews.labelFrom.setText(message);
                }
                k1.errorViews.iconFrom.setImageResource(-1);
                // 0 is View.VISIBLE.
                k1.errorViews.iconFrom.setVisibility(0);
            }
        }
    }
}
