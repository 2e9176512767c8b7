package app.family.parentalcontrol;

import com.dallenia.safepath.family.core.activity.parentalcontrol.ParentalControlCategoryListActivity;

/**
 * Error callback for loading the category list. It hides the progress indicator, shows the error
 * state and logs the throwable at warning level, without the findByRequest step that
 * ErrorConsumer2 performs.
 */
public final class LoadErrorConsumer implements io.reactivex.functions.Consumer
{
    public final ParentalControlCategoryListActivity activity;

    public LoadErrorConsumer(ParentalControlCategoryListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o)
    {
        Throwable e = (Throwable) o;
        this.activity.setProgressVisible(false, null);
        this.activity.setErrorVisible(true);
        timber.log.Timber.w(e);
    }
}
