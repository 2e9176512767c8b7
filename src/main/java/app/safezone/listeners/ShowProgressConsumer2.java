/*
 * Receives the Disposable handed over when a stream is subscribed and turns on the safe zones
 * screen's progress indicator through BaseActivity, pairing with ShowLoadErrorConsumer, which
 * turns it off on error.
 */
package app.safezone.listeners;

import activitybase.BaseActivity;
import com.dallenia.safepath.family.core.activity.safezone.SafeZonesActivity;

import io.reactivex.functions.Consumer;

public final class ShowProgressConsumer2 implements Consumer
{
    public final SafeZonesActivity activity;

    public ShowProgressConsumer2(SafeZonesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o)
    {
        BaseActivity base = activity;
        io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable) o;
        base.showProgress(true, null);
    }
}
