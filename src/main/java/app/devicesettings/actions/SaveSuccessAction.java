/*
 * Completion handler that sends the SaveTrackerProfileSuccess event through the fragment's
 * preferences.
 */
package app.devicesettings.actions;

public final class SaveSuccessAction implements io.reactivex.functions.Action {
    public final EditTrackerFragment fragment;

    public SaveSuccessAction(EditTrackerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        EditTrackerFragment fragment = this.fragment;
        // A fragment without an activity has been detached, and then the event is skipped.
        if (fragment.getActivity() != null) {
            fragment.preferences.sendEvent(fragment.getActivity(),
                    "SaveTrackerProfileSuccess");
        }
    }
}
