/*
 * Receives a newly loaded reminder list and applies it to the list adapter.
 */
package app.reminders.ui;

import app.ui.lists.ReminderAdapter;
import app.ui.lists.ReminderDiffCallback;

import java.util.List;

public final class RemindersLoadedConsumer implements io.reactivex.functions.Consumer {
    public final ReminderListFragment fragment;

    public RemindersLoadedConsumer(ReminderListFragment owner) {
        this.fragment = owner;
    }

    @Override
    public final void accept(Object o) {
        List reminders = (List) o;
        // The diff callback receives the adapter while adapter.reminders still holds the previous
        // list.
        ReminderAdapter adapter = fragment.adapter;
        // Dispatch the computed list difference to the adapter, then keep the new list
        s2.w.e.n.a(new ReminderDiffCallback(adapter, reminders)).a(new s2.w.e.b_2(adapter));
        // The new list is stored only after the change has been dispatched.
        adapter.reminders = reminders;
    }
}
