/*
 * Handles the profile list produced by HistoryFragment.refreshAll. It adds the fragment's "all"
 * entry to the profile filter, refreshes the adapter's list and keeps a valid selection. It then
 * starts loading events for the received profiles on the selected day. Results go to
 * DaySelectorConsumer and errors to LoadErrorConsumer, and the subscription joins the fragment's
 * disposables so it ends with the view.
 */
package app.family.history.ui;

import app.ui.lists.ProfileDiffCallback;
import app.ui.lists.ProfileFilterAdapter;

import com.dallenia.safepath.family.core.data.model.DaySelectorDay;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import s2.w.e.b_2;

import io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax;

public final class EventsConsumer implements io.reactivex.functions.Consumer {
    public final HistoryFragment fragment;

    public EventsConsumer(HistoryFragment historyFragment) {
        this.fragment = historyFragment;
    }

    @Override
    public final void accept(Object obj) {
        HistoryFragment historyFragment = this.fragment;
        ArrayList responseProfiles = (ArrayList) obj;
        Objects.requireNonNull(historyFragment);
        // The copy receives the "all" entry at index 0 and feeds only the filter adapter; the
        // loader below gets responseProfiles without it.
        ArrayList profiles = new ArrayList<>(responseProfiles);
        profiles.add(0, historyFragment.presenter.allProfile);
        ProfileFilterAdapter profileFilterAdapter = historyFragment.profileAdapter;
        Objects.requireNonNull(profileFilterAdapter);
        s2.w.e.n.a(new ProfileDiffCallback(profileFilterAdapter, profiles)).a(new b_2(profileFilterAdapter));
        profileFilterAdapter.profiles.clear();
        profileFilterAdapter.profiles.addAll(profiles);
        Long l = profileFilterAdapter.selectedProfileId;
        // Without a selection, or when the selected profile is gone from the new list, index 0 is
        // selected, which is always the "all" entry added above. For example, a removed child
        // profile resets the filter to "all".
        if (l == null || profileFilterAdapter.indexOfProfile(l.longValue()) == -1) {
            profileFilterAdapter.selectedProfileId = profileFilterAdapter.profiles.get(0).getId();
            profileFilterAdapter.notifyItemChanged(0);
        }
        io.reactivex.disposables.CompositeDisposable compositeDisposable = historyFragment.disposables;
        FamilyHistoryProvider familyHistoryProvider = historyFragment.presenter;
        DaySelectorDay day = historyFragment.daySelector.getSelectedDay();
        // A null date is passed on when no day is selected yet.
        Date date = day != null ? day.getDate() : null;
        Objects.requireNonNull(familyHistoryProvider);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(responseProfiles, "profiles");
        io.reactivex.Flowable accounts = familyHistoryProvider.accountService.get();
        FamilyEventsLoader loader = new FamilyEventsLoader(familyHistoryProvider, responseProfiles, date);
        int bufferSize = io.reactivex.Flowable.bufferSize();
        // Each account emission is mapped through the loader. delayErrors is false, so the first
        // error ends the stream; bufferSize is used as both the concurrency limit and the
        // prefetch.
        io.reactivex.Flowable events = accounts.flatMap(loader, false, bufferSize, bufferSize).subscribeOn(familyHistoryProvider.schedulerProvider.io()).observeOn(familyHistoryProvider.schedulerProvider.ui());
        kotlin.jvm.internal.Intrinsics.checkNotNull(events, "accountService\n         \u2026n(schedulerProvider.ui())");
        // Completion needs no handling, and RequestMax asks for an unbounded number of items when
        // the subscription starts.
        compositeDisposable.add(events.subscribe(new DaySelectorConsumer(historyFragment), new LoadErrorConsumer(historyFragment), io.reactivex.internal.functions.Functions.EMPTY_ACTION, RequestMax.INSTANCE));
    }
}
