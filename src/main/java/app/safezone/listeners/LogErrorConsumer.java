package app.safezone.listeners;

import u2.d.e0.f;

public final class LogErrorConsumer implements f
{
    /**
     * Stateless, so one shared instance serves every caller.
     */
    public static final LogErrorConsumer INSTANCE = new LogErrorConsumer();

    @Override
    public final void accept(Object o)
    {
        Throwable error = (Throwable) o;
        timber.log.Timber.w(error);
    }
}
