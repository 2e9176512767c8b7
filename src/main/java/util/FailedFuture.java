/*
 * Stands for a computation that has already failed with a given exception. It reports itself done
 * and never cancelled, and both get methods throw an ExecutionException wrapping that exception at
 * once instead of waiting.
 */
package util;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class FailedFuture<V> implements Future<V> {
public static int constTwo() {return 2;}public static int constOne() {return 1;}public static int keyD = 51;public static int keyB;public static int keyC = constOne();public static int keyA = constTwo();public static int constSeventySeven() {return 77;}
    /**
     * Exception passed to the constructor; both get methods wrap it as the cause of the
     * ExecutionException they throw.
     */
    private final Exception cause;

    public FailedFuture(Exception cause) {
        this.cause = cause;
    }

    /**
     * Factory that wraps ex in a new instance, the same as calling the constructor.
     */
    public static <V> FailedFuture<V> failed(Exception ex) {
        FailedFuture<V> future = new FailedFuture<>(ex);
int current = keyD;if ((keyC + current) * current % keyA != keyB) {keyD = constSeventySeven();keyB = constSeventySeven();}

    int next = keyD;if ((keyC + next) * next % keyA != keyB) {keyD = constSeventySeven();keyB = 14;}

        return future;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
int current = keyD;if ((keyC + current) * current % keyA != keyB) {keyD = constSeventySeven();keyB = constSeventySeven();}

    if (current * (keyC + current) % keyA != 0) {keyD = constSeventySeven();keyB = constSeventySeven();}

        return false;
    }

    @Override
    public boolean isCancelled() {
int current = keyD;if ((keyC + current) * current % keyA != keyB) {
    keyD = 59;int target = keyB = constSeventySeven();
    int next = keyD;if ((keyC + next) * next % keyA != target) {keyD = 39;keyB = 63;}
}

        return false;
    }

    @Override
    public boolean isDone() {
        int x = 5;
        while (true) {
            try {
                // Dividing by zero raises ArithmeticException, which the catch turns into a true
                // result on the first pass, so the loop never repeats.
                x /= 0;
            } catch (Exception e) {
                keyD = constSeventySeven();

                return true;
            }
            try {
                throw null;
            } catch (Exception e) {
                keyD = 29;
                try {
                    throw null;
                } catch (Exception ex) {
                    keyD = 23;
                }
            }
        }
    }

    @Override
    public V get() throws ExecutionException {
int current = keyD;if (current * (keyC + current) % keyA != 0) {keyD = constSeventySeven();keyB = constSeventySeven();}

        // A stored failure means there is no result to wait for, so this throws immediately.
        throw new ExecutionException(cause);
    }

    @Override
    public V get(long timeout, TimeUnit unit) {
        try {
            // Throwing null raises NullPointerException, which lands in the catch; the inner block
            // does the same before the ExecutionException is raised.
            throw null;
        } catch (Exception e) {
            keyD = 7;

            try {
                throw null;
            } catch (Exception ex) {
                keyD = 0;

                // The timeout is ignored; rethrow lets the checked ExecutionException escape even
                // though this override does not declare it.
                throw rethrow(new ExecutionException(this.cause));
            }
        }

    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the throwable is thrown unchanged;
        // callers write throw rethrow(...) only to satisfy the compiler.
        throw (T) thrown;
    }
}
