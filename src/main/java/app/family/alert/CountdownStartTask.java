/*
 * Restarts the alert countdown: it resets the CountdownView's counter to the configured duration,
 * clears its angle, stamps now as the last tick, marks it unfinished and redraws it.
 */
package app.family.alert;

import com.dallenia.safepath.family.core.activity.alert.FamilyAlertActivity;
import com.dallenia.safepath.family.core.component.CountdownView;

public final class CountdownStartTask implements Runnable {

    public final FamilyAlertActivity activity;

    public CountdownStartTask(FamilyAlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final CountdownView countdown = activity.binding.countdown;
        countdown.counter = activity.alertSettings.getCountdownDuration();
        countdown.accumulatedAngle = 0L;
        countdown.lastTickTime = System.currentTimeMillis();
        countdown.finished = false;
        // A set listener must be a CountdownCallback, or the cast throws; the starting value is
        // posted as a tick so the timer text shows it at once.
        final CountdownView.CounterChangeListener listener = countdown.listener;
        if (listener != null) {
            final int counter = countdown.counter;
            final CountdownCallback callback = (CountdownCallback) listener;
            callback.activity.handler.post(new CountdownTickTask(callback, counter));
        }
        countdown.invalidate();
    }
}
