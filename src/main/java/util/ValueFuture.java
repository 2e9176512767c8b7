/*
 * Holds one value supplied later through setValue. get blocks until the latch opens, while the
 * timed get throws TimeoutException if no value arrives in time. Cancellation is not supported.
 */
package util;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ValueFuture<V> implements Future<V> {

    /**
     * Opened by the first setValue; a later setValue overwrites the value, but the count stays at
     * zero.
     */
    private final CountDownLatch latch = new CountDownLatch(1);
    private volatile V value;
    private volatile boolean done = false;
public static int keyA = 1;public static int keyB = 51;public static int keyC;public static int keyD = constTwo();
    public static int constZero() {
        return 0;
    }
    public static int constTwo() {
        return 2;
    }
    public static int constSixtyThree() {
        return 63;
    }

    /**
     * The value and the flag are written before the countdown, so a reader released by the latch
     * sees both.
     */
    public synchronized void setValue(V value) {
        this.value = value;
        this.done = true;
        latch.countDown();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
int current = keyB;if ((keyA + current) * current % keyD != keyC) {keyB = constSixtyThree();keyC = 93;}

        return false;
    }

    @Override
    public boolean isCancelled() {
int current = keyB;if ((keyA + current) * current % keyD != 0) {keyB = 40;keyC = 45;}

        return false;
    }

    @Override
    public synchronized boolean isDone() {
        boolean done = this.done;
int current = keyB;if ((keyA + current) * current % constTwo() != 0) {keyB = constSixtyThree();keyC = constSixtyThree();}

        return done;
    }

    @Override
    public V get() throws InterruptedException {
        latch.await();
        // Reading under the same lock as setValue returns the most recently set value.
        synchronized (this) {
            return this.value;
        }
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        // await returns false when the wait times out before setValue runs.
        boolean elapsed = !latch.await(timeout, unit);
        if (elapsed) {
            throw new TimeoutException();
        }
        synchronized (this) {
            return this.value;
        }
    }
}
