package app.main.listeners;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

import d3.a.a;

public final class MainLoadErrorConsumer implements u2.d.e0.f {
    public final MainActivity activity;

    public MainLoadErrorConsumer(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Logs the error and hides the loading view (8 is GONE), so the screen is not left on the
     * spinner.
     */
    @Override
    public final void accept(Object obj) {
        MainActivity mainActivity = this.activity;
        Throwable throwable = (Throwable) obj;
        a.d.p(throwable);
        mainActivity.contentBinding.loadingView.setVisibility(8);
    }
}
