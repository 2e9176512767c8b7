// Stand-in for the obfuscated Play services helper class b.l.a.a.j.v.b_2 (Preconditions, Objects, CommonStatusCodes,
// Tasks.await and Strings merged by the shrinker): the members the app calls.
package b.l.a.a.j.v;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class b_2 {
    private b_2() {
    }

    /** checkNotNull with a message. */
    public static <T> T O(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    /** checkNotNull. */
    public static <T> T Q(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    /** checkNotNull for a context. */
    public static Context S(Context context, Object message) {
        return O(context, message);
    }

    /** Objects.equal. */
    public static boolean S0(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** checkState. */
    public static void V(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    /** CommonStatusCodes.getStatusCodeString. */
    public static String f1(int statusCode) {
        switch (statusCode) {
            case -1: return "SUCCESS_CACHE";
            case 0: return "SUCCESS";
            case 2: return "SERVICE_VERSION_UPDATE_REQUIRED";
            case 3: return "SERVICE_DISABLED";
            case 4: return "SIGN_IN_REQUIRED";
            case 5: return "INVALID_ACCOUNT";
            case 6: return "RESOLUTION_REQUIRED";
            case 7: return "NETWORK_ERROR";
            case 8: return "INTERNAL_ERROR";
            case 10: return "DEVELOPER_ERROR";
            case 13: return "ERROR";
            case 14: return "INTERRUPTED";
            case 15: return "TIMEOUT";
            case 16: return "CANCELED";
            case 17: return "API_NOT_CONNECTED";
            case 18: return "DEAD_CLIENT";
            default: return "unknown status code: " + statusCode;
        }
    }

    /** Tasks.await with a timeout; must not run on the main thread's looper when the task is pending. */
    public static <T> T n(Task<T> task, long timeout, TimeUnit unit)
            throws ExecutionException, InterruptedException, TimeoutException {
        O(task, "Task must not be null");
        O(unit, "TimeUnit must not be null");
        if (!task.isComplete()) {
            CountDownLatch latch = new CountDownLatch(1);
            Executor direct = Runnable::run;
            task.addOnCompleteListener(direct, (OnCompleteListener<T>) done -> latch.countDown());
            if (!latch.await(timeout, unit)) {
                throw new TimeoutException("Timed out waiting for Task");
            }
        }
        if (task.isSuccessful()) {
            return task.getResult();
        }
        throw new ExecutionException(task.getException());
    }

    /** Strings.isEmptyOrWhitespace. */
    public static boolean o1(String string) {
        return string == null || string.trim().isEmpty();
    }

    /** checkArgument. */
    public static void u(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }
}
