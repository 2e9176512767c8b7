/*
 * Stateless success listener shared through one static instance; it logs a debug line and ignores
 * the result.
 */
package app.wear.listener;

import b.l.a.b.n.e;

public final class WearSendListener implements e
{
    public static final WearSendListener instance = new WearSendListener();

    @Override
    public final void onSuccess(final Object result)
    {
        timber.log.Timber.d("Data sent to wear successfully");
    }
}
