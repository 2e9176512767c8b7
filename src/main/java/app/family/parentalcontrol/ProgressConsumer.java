package app.family.parentalcontrol;

import com.dallenia.safepath.family.core.activity.parentalcontrol.ParentalControlCategoryListActivity;

/**
 * Consumer that ignores the emitted value and sets the progress indicator. It shows the indicator
 * when hideProgress is false and hides it when true, so new ProgressConsumer(activity, false)
 * shows it on every emission.
 */
public final class ProgressConsumer implements io.reactivex.functions.Consumer
{
    public final ParentalControlCategoryListActivity activity;
    public final boolean hideProgress;

    public ProgressConsumer(ParentalControlCategoryListActivity activity, boolean hideProgress)
    {
        this.activity = activity;
        this.hideProgress = hideProgress;
    }

    @Override
    public final void accept(Object o)
    {
        this.activity.setProgressVisible(!this.hideProgress, null);
    }
}
