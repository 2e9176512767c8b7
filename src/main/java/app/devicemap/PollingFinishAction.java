/*
 * Shared, stateless completion action that only logs when the device polling chain finishes.
 */
package app.devicemap;

import io.reactivex.functions.Action;

public final class PollingFinishAction implements Action
{
	public static final PollingFinishAction INSTANCE = new PollingFinishAction();

	@Override
	public final void run()
	{
		timber.log.Timber.d("devices polling finish", new Object[0]);
	}
}
