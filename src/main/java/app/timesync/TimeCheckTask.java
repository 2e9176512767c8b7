/*
 * Decides, a few seconds after a connectivity change, whether to fetch network time again. Under
 * the client's lock it compares the saved elapsed reference with the current elapsed clock. When
 * they differ by 20 ms or more, it starts fetchNetworkTime and stores the Disposable on the
 * client. If the device is offline instead, it registers the network listener, and the thrown
 * NO_NETWORK error is caught and logged.
 */
package app.timesync;

import android.os.SystemClock;

import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;

import java.util.TimerTask;

public class TimeCheckTask extends TimerTask {

    public final NetworkTimeClient client;
    public final long startTime;

    public TimeCheckTask(final NetworkTimeClient client, final long startTime) {
        super();
        this.client = client;
        this.startTime = startTime;

    }

    @Override
    public void run() {
        long stopTime = System.currentTimeMillis();
        // Whole seconds since scheduling, used only for logging.
        long spaceBetween = (stopTime - startTime) / 1000;
        timber.log.Timber.v("spaceBetween: %d", spaceBetween);
        synchronized (client) {
            timber.log.Timber.v("making the remote call -> captureRemoteTime()");
            timber.log.Timber.v("callGap() -> checking device boot difference...");
            long savedReferenceTime = client.cache.getTimeInfo().timeReference;
            long bootDiff = Math.abs(savedReferenceTime - SystemClock.elapsedRealtime());
            // When nothing is saved, the reference reads as 0, so the difference equals the
            // elapsed clock and a fetch is made; a reference of 5,000 with the clock at 65,000
            // gives 60,000 and also fetches.
            if (bootDiff >= 20) {
                try {
                    if (!app.network2.NetworkMonitor.getInstance(client.context).isNetworkAvailable()){
                        app.network2.NetworkMonitor.getInstance(client.context).registerNetworkListener();
                        throw ExceptionMapper.getInstance().customError(ErrorCode.NO_NETWORK, "No Network Connections! Try again later.");
                    }
                    client.timeDisposable = client.fetchNetworkTime();
                } catch (Exception e) {
                    if (client.timeDisposable != null) {
                        if (!client.timeDisposable.isDisposed()) {
                            client.timeDisposable.dispose();
                        }
                    }
                    client.timeDisposable = null;
                    timber.log.Timber.e(e);
                }
            }
        }
    }


}
