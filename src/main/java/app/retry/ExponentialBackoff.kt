/*
 * Computes a growing retry wait: each nextBackoff call scales the stored delay, clamps it to
 * maxDelay, decrements retriesLeft and returns no less than minDelay.
 */
package app.retry

import timber.log.Timber
import java.util.Locale
import java.util.Random

class ExponentialBackoff(retries: Int, jitterSeed: Double) {
    private var backoffDelay = minDelay
    /**
     * Decremented once per nextBackoff call and never clamped, so it can go negative.
     */
    var retriesLeft = retries
    private var jitter: Double

    init {
        val random = Random(System.currentTimeMillis())

        var _jitterSeed = Double.MAX_VALUE
        // Redraws until the value is at most 0.005.
        while (_jitterSeed > 0.005) {
            _jitterSeed = random.nextDouble()
        }
        jitter = jitterSeed
    }

    /**
     * With jitter 0.5 the factor is 2.25, so from 3000 ms calls return 6750, 15187, 34170 and so
     * on, hitting the 30-minute cap on the eighth call.
     */
    fun nextBackoff(): Long {
        // Grows by 1.5x plus 1.5x the jitter per call, capped at maxDelay below.
        backoffDelay = (backoffDelay + (backoffDelay * 0.5) + (backoffDelay * 1.5) * jitter).toLong()
        if (backoffDelay > maxDelay) {
            backoffDelay = maxDelay
        }
        retriesLeft--
        Timber.d(
            String.format(
                Locale.ENGLISH, "Retries left: %02d Backoff Time: %06dms",
                retriesLeft,
                backoffDelay
            )
        )
        return if (backoffDelay <= minDelay)
            minDelay
        else
            backoffDelay
    }

    companion object {
        const val minDelay = 3000L //3 seconds
        const val maxDelay = 30 * 60 * 1000L //30 minutes
    }
}
