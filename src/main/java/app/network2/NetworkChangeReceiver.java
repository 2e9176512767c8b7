/*
 * Reacts to connectivity broadcasts: when NetworkMonitor reports a usable network, it schedules
 * one TimeCheckTask for the shared NetworkTimeClient three seconds later on a new Timer, and that
 * task decides whether to fetch network time. NetworkMonitor.registerNetworkListener is what
 * registers this receiver.
 */
package app.network2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.timesync.NetworkTimeClient;
import app.timesync.TimeCheckTask;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import java.util.Timer;
import java.util.TimerTask;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        timber.log.Timber.v("BroadCast network change -> onReceive");
        try {
            NetworkTimeClient networkTimeClient = NetworkTimeClient.getInstance(context);
            if (NetworkMonitor.getInstance(context).isNetworkAvailable()) {
                timber.log.Timber.v("network is available, try to captureTime");
                synchronized (networkTimeClient) {

                    timber.log.Timber.v("making the remote call when network change -> captureTimeOnNetworkChange()");

                    Long startTime = System.currentTimeMillis();
                    final Timer timer = new Timer();
                    final TimerTask timeCheckTask = new TimeCheckTask(networkTimeClient,startTime);
                    // The wrapper runs the task once after 3000 ms on the Timer's thread and
                    // cancels the Timer in finally, so that thread ends even when the task throws.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            try {
                                timeCheckTask.run();
                            } finally {
                                timer.cancel();
                            }
                        }
                    }, 3000);
                }
            }
        } catch (ASDKException e) {
            // Reached when getInstance rejects a null context or the client cannot be built; the
            // broadcast is then ignored.
            timber.log.Timber.e(e, "NetworkTime was not initialized correctly, check your params");
        }
    }


}
