package app.main.listeners;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

import timber.log.Timber;

public final class MainLoadErrorConsumer implements io.reactivex.functions.Consumer {
    public final MainActivity activity;

    public MainLoadErrorConsumer(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Logs the error and hides the admin drawer's drive ranking entry (8 is GONE), as when the
     * month has no ranking to show.
     */
    @Override
    public final void accept(Object obj) {
        MainActivity mainActivity = this.activity;
        Throwable throwable = (Throwable) obj;
        Timber.w(throwable);
        mainActivity.adminNavBinding.navigationDriveRanking.setVisibility(8);
    }
}
