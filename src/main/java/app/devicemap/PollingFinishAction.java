package app.devicemap;

import u2.d.e0.a;

/**
 * Shared completion action for the polling stream. It only logs that polling finished.
 */
public final class PollingFinishAction implements a
{
	public static final PollingFinishAction INSTANCE = new PollingFinishAction();

	@Override
	public final void run()
	{
		timber.log.Timber.d("devices polling finish", new Object[0]);
	}
}
