/*
 * Handles a successful save patch: it logs the event, clears the input, and passes the returned
 * list to onMessagesPatched. Clearing the input fires the watcher, which hides the save item
 * again.
 */
package app.belmetor;

import com.dallenia.safepath.family.core.data.model.PresetMessage;

import java.util.List;

public final class PresetSavedHandler implements io.reactivex.functions.Consumer {
    public final BelmeTorFragment fragment;

    @Override
    public final void accept(Object o) {
        BelmeTorFragment fragment = this.fragment;
        List<PresetMessage> list = (List<PresetMessage>) o;
        fragment.analyticsTracker.logEvent("PresetMessageSavedSuccess");
        fragment.binding.inputField.getText().clear();
        fragment.onMessagesPatched(list);
    }

    public PresetSavedHandler(BelmeTorFragment belmeTorFragment) {
        this.fragment = belmeTorFragment;
    }
}
