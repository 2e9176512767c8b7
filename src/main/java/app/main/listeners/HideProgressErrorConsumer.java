package app.main.listeners;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

import timber.log.Timber;

/**
 * Error handler that reports the throwable through Timber.w, then hides the viewer drawer's drive
 * ranking entry (8 is View.GONE).
 */
public final class HideProgressErrorConsumer implements io.reactivex.functions.Consumer {
    public final MainActivity mainActivity;

    public HideProgressErrorConsumer(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void accept(Object obj) {
        MainActivity mainActivity = this.mainActivity;
        Throwable th = (Throwable) obj;
        Timber.w(th);
        mainActivity.viewerNavBinding.emailText.setVisibility(8);
    }
}
