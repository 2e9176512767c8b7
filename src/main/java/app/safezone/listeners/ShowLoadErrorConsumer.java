/*
 * Error handler for the safe zones screen: progress is turned off first, then an error message
 * that k0 builds from the Throwable is shown through BaseActivity.
 */
package app.safezone.listeners;

import activitybase.BaseActivity;
import com.dallenia.safepath.family.core.activity.safezone.SafeZonesActivity;

import io.reactivex.functions.Consumer;

public final class ShowLoadErrorConsumer implements Consumer
{
    public final SafeZonesActivity activity;

    public ShowLoadErrorConsumer(SafeZonesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o)
    {
        BaseActivity base = activity;
        Throwable error = (Throwable) o;
        base.showProgress(false, null);
        base.showError(b.l.e.x.h.k0(error));
    }
}
