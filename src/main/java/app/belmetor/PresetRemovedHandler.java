/*
 * Handles a successful removal patch: it logs the removal event and passes the returned list to
 * onMessagesPatched, which hides progress and refreshes the list and empty state.
 */
package app.belmetor;

import com.dallenia.safepath.family.core.data.model.PresetMessage;

import java.util.List;

public final class PresetRemovedHandler implements io.reactivex.functions.Consumer {
    public final BelmeTorFragment fragment;

    @Override
    public final void accept(Object o) {
        BelmeTorFragment fragment = this.fragment;
        List<PresetMessage> list = (List<PresetMessage>) o;
        fragment.analyticsTracker.logEvent("PresetMessageRemovedSuccess");
        fragment.onMessagesPatched(list);
    }

    public PresetRemovedHandler(BelmeTorFragment belmeTorFragment) {
        this.fragment = belmeTorFragment;
    }
}
