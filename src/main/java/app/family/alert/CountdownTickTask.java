/*
 * Writes the given seconds into the alert timer text and vibrates for 350 ms; CountdownStartTask
 * posts one for the starting value.
 */
package app.family.alert;

import android.content.Context;
import android.os.Vibrator;

import java.util.Locale;

public final class CountdownTickTask implements Runnable {

    public final CountdownCallback callback;

    /**
     * Shown after the zero minutes; %02d pads but never truncates, so 5 gives "00:05" and 120
     * gives "00:120".
     */
    public final int seconds;

    public CountdownTickTask(CountdownCallback callback, int seconds) {
        this.callback = callback;
        this.seconds = seconds;
    }

    @Override
    public final void run() {
        // The minutes part is always shown as zero.
        callback.activity.binding.timerText.setText(String.format(
                Locale.getDefault(),
                "%02d:%02d",
                0, seconds));

        Vibrator vibrator = (Vibrator) callback.activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(350L);
    }
}
