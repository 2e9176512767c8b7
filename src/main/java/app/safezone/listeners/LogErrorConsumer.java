/*
 * Stateless error handler shared through INSTANCE; RefreshListener and SubscribeLocationAction
 * pass it so that failures are logged as Timber warnings.
 */
package app.safezone.listeners;

import io.reactivex.functions.Consumer;

public final class LogErrorConsumer implements Consumer
{
    public static final LogErrorConsumer INSTANCE = new LogErrorConsumer();

    @Override
    public final void accept(Object o)
    {
        Throwable error = (Throwable) o;
        timber.log.Timber.w(error);
    }
}
