/*
 * Error callback for an Rx chain on the category screen. It hides the progress indicator and logs
 * the throwable at error level. It then passes the result of b.l.e.x.h.k0 on that throwable to the
 * activity's findByRequest.
 */
package app.family.parentalcontrol;

import com.dallenia.safepath.family.core.activity.parentalcontrol.ParentalControlCategoryListActivity;

public final class ErrorConsumer2 implements io.reactivex.functions.Consumer
{
    public final ParentalControlCategoryListActivity activity;

    public ErrorConsumer2(ParentalControlCategoryListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o)
    {
        Throwable e = (Throwable) o;
        this.activity.setProgressVisible(false, null);
        timber.log.Timber.e(e);
        this.activity.findByRequest(b.l.e.x.h.k0(e));
    }
}
