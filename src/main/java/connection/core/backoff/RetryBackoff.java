package connection.core.backoff;

import java.util.Random;

public class RetryBackoff {

    /**
     * The retries
     */
    public int retries;

    /**
     * The jitter
     */
    public double jitter;

    /**
     * The timeout
     */
    public long timeoutMs = 3000;

    /**
     * Contruct a retry backoff.
     *
     * @param retries Number of retries
     * @param jituer  The jitter rate.
     */
    public RetryBackoff(int retries, double jituer) {
        this.retries = retries;
        long millis = System.currentTimeMillis();
        // Seeded from the clock, so backoffs built in the same millisecond draw identical values.
        Random timerIntervalRandom = new Random(millis);
        double random;
        // Redraws until the value is at most 0.005. This
        // takes about 200 draws on average.
        do {
            random = timerIntervalRandom.nextDouble();
        } while (random > 0.005);
        this.jitter = jituer;
    }

    public int getRetries() {
        return retries;
    }

    /**
     * The wait before the next retry: the timeout stretched by the jitter.
     */
    public long nextBackoffInMills() {
        return (long) (timeoutMs * (1 + jitter));
    }
}
