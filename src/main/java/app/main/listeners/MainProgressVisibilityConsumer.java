package app.main.listeners;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

public final class MainProgressVisibilityConsumer implements io.reactivex.functions.Consumer {
    public final MainActivity activity;

    public MainProgressVisibilityConsumer(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the viewer drawer's drive ranking entry: true maps to VISIBLE (0) and false to GONE (8),
     * so a hidden entry takes no layout space.
     */
    @Override
    public final void accept(Object obj) {
        this.activity.viewerNavBinding.emailText.setVisibility(((Boolean) obj).booleanValue() ? 0 : 8);
    }
}
