/*
 * Receives a freshly loaded alarm list for AlarmsManagementFragment and hands it to the fragment's
 * alarms adapter.
 */
package app.alarm.edit;

import app.ui.lists.AlarmDiffCallback;
import app.ui.lists.AlarmsAdapter;

import java.util.List;

public final class AlarmsLoadedConsumer implements io.reactivex.functions.Consumer {
    public final AlarmsManagementFragment fragment;

    public AlarmsLoadedConsumer(AlarmsManagementFragment alarmsManagementFragment) {
        this.fragment = alarmsManagementFragment;
    }

    @Override
    public final void accept(Object obj) {
        AlarmsManagementFragment alarmsManagementFragment = this.fragment;
        List list = (List) obj;
        AlarmsAdapter alarmsAdapter = alarmsManagementFragment.alarmsAdapter;
        // AlarmDiffCallback is built while the adapter still holds the old entries. entries is
        // replaced only after the s2.w.e calls, so the callback can still read the old list from
        // the adapter.
        s2.w.e.n.a(new AlarmDiffCallback(alarmsAdapter, list)).a(new s2.w.e.b_2(alarmsAdapter));
        alarmsAdapter.entries = list;
    }
}
