/*
 * A consumer that, for any emitted item, sets up one cancellation timer on the fragment. If no
 * retryTimer is pending, it creates a ResetRunnable and posts it on the main handler after the
 * tracker's SmartPhone polling interval. While retryTimer stays non-null, further items post
 * nothing.
 */
package app.devicemap;

import android.os.Handler;

import com.dallenia.safepath.family.core.data.model.DeviceType;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public final class PollingTimerAction implements Consumer
{
	public final MapFragment mapFragment;

	@Override
	public final void accept(Object obj)
	{
		MapFragment fragment = this.mapFragment;
		if (fragment.retryTimer == null) {
			timber.log.Timber.d("startPollingCancellationTimer", new Object[0]);
			fragment.retryTimer = new ResetRunnable(fragment);
			Handler handler = fragment.mainHandler;
			Runnable timer = fragment.retryTimer;
			MapDeviceController deviceController = fragment.deviceController;
			DeviceType smartPhone = DeviceType.SmartPhone;
			// For example, a 30-second interval posts the timer 30,000 ms later.
			long delay = TimeUnit.SECONDS.toMillis(
					deviceController.deviceTracker.getPollingIntervalSeconds(smartPhone));
			handler.postDelayed(timer, delay);
		}
	}

	public PollingTimerAction(MapFragment fragment)
	{
		this.mapFragment = fragment;
	}
}
