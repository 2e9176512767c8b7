/*
 * Runs work on a background looper thread through coroutines and lets chosen caller threads wait
 * for it synchronously. getInstance lazily builds one shared instance after first making sure
 * SdkPreferences is initialised. The constructor builds a Handler-backed dispatcher, an exception
 * handler and a DispatcherScope over them. runBlocking passes a BlockingTask with that scope to
 * u2.d.i0.a.P, then parks the caller until the task flags completion and unparks it, and returns
 * whatever the block produced.
 */
package app.upload;

import app.drive.event.upload.SdkPreferences;
import android.content.Context;
import android.os.Handler;

import app.core2.Logger2;
import app.core2.SdkUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;

import n2.a.CoroutineExceptionHandler;

public final class HandlerDispatcher {

    /**
     * Set on the first getInstance call and reused by every later call.
     */
    public static HandlerDispatcher instance;

    public final CoroutineExceptionHandler exceptionHandler;
    public final n2.a.z1.b_2 handlerDispatcher;
    public final n2.a.e1 job = u2.d.i0.a.b(null, 1);
    public final DispatcherScope scope;

    /**
     * Holds the caller parked by the most recent runBlocking; each BlockingTask, when it finishes,
     * unparks whichever thread this field holds at that moment.
     */
    public Thread blockingThread;


	private HandlerDispatcher(final SdkPreferences preferences) {
        super();
        this.handlerDispatcher = new n2.a.z1.a(new Handler(BackgroundHandler.getLooper()),
            "Acme Handler Dispatcher", false);
        this.exceptionHandler = new DispatcherExceptionHandler(CoroutineExceptionHandler.a.a);
        // Must come last: DispatcherScope reads job, handlerDispatcher and exceptionHandler from
        // this object, and by this point all three are set.
        this.scope = new DispatcherScope(this);
    }

    public static HandlerDispatcher getInstance(final Context context) {
        if (null == HandlerDispatcher.instance) {
            // Called for its side effect; the preferences are then read from
            // SdkPreferences.sInstance, which runBlocking also depends on.
            SdkPreferences.getInstance(context);
            final SdkPreferences preferences = SdkPreferences.sInstance;
            HandlerDispatcher.instance = new HandlerDispatcher(preferences);
        }
        return HandlerDispatcher.instance;
    }

	public final <T> T runBlocking(final Callable<T> block) {
        final Thread currentThread = Thread.currentThread();
        final String originName = currentThread.getName();
        final Thread currentThread2 = Thread.currentThread();
        final boolean b = (null != currentThread2) ? currentThread2.getName().startsWith("ZDExecService1") : true;
        // Only callers on a thread whose name starts with ZDExecService1 get through; any other
        // thread is logged and gets null without the block ever running.
        if (!b) {
            Logger2.log("GallevoHandlerDispatcher", "runBlocking", new StringBuilder()
                .append("Unexpected blocking call made from thread: ").append(originName).append(".")
                .toString());
            return null;
        }
        // Captured before dispatch so the task can compare it with the driver id current when it
        // actually runs; on a mismatch the block is skipped and the caller receives null.
        final String driverId = SdkPreferences.sInstance.getDriverId();
        final kotlin.jvm.internal.Ref.ObjectRef result = new kotlin.jvm.internal.Ref.ObjectRef();
        final AtomicBoolean done = new AtomicBoolean(false);
        result.element = null;
        this.blockingThread = Thread.currentThread();

        // Runs the block on the handler thread, then wakes up the parked caller.
        @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.gallevo.sdk.impl.GallevoHandlerDispatcher$runBlocking$1", f = "GallevoHandlerDispatcher.kt", l = {}, m = "invokeSuspend")
        final class BlockingTask extends x2.l.j.a.i implements x2.o.b.p<n2.a.z, x2.l.d<? super kotlin.Unit>, Object> {
            private n2.a.z coroutineScope;

            BlockingTask(final x2.l.d continuation) {
                super(2, continuation);
            }

            // Creates a fresh task bound to the given continuation and stores the passed value as
            // its scope.
            @Override 
            public final x2.l.d<kotlin.Unit> a(final Object value, final x2.l.d<?> continuation) {
                final BlockingTask blockingTask = new BlockingTask(continuation);
                blockingTask.coroutineScope = (n2.a.z) value;
                return (x2.l.d<kotlin.Unit>) (x2.l.d) blockingTask;
            }

            @Override 
            public final Object f(final Object o, final Object o2) {
                final BlockingTask blockingTask = (BlockingTask) (Object) this.a(o, (x2.l.d) o2);
                final kotlin.Unit unit = kotlin.Unit.INSTANCE;
                blockingTask.g(unit);
                return unit;
            }

            @Override 
            public final Object g(final Object o) {
                u2.d.i0.a.s0(o);
                SdkUtils.assertOnBackgroundThread();
                try {
                    // The block only runs if the driver has not changed since the call was made.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(driverId, SdkPreferences.sInstance.getDriverId())) {
                        result.element = block.call();
                    }
                } catch (Throwable thrown) {
                    // The exception leaves the task, but finally still sets done and unparks the
                    // caller. The waiting caller therefore returns result.element, still null,
                    // instead of seeing the exception.
                    throw rethrow(thrown);
                } finally {
                    // done is set before the unpark so the caller's loop sees it. If the unpark
                    // lands before the caller parks, the stored permit makes its next park return
                    // at once.
                    done.set(true);
                    LockSupport.unpark(HandlerDispatcher.this.blockingThread);
                }
                return kotlin.Unit.INSTANCE;
            }

            // Lets checked exceptions of the block pass through undeclared.
            @SuppressWarnings("unchecked")
            private <E extends Throwable> RuntimeException rethrow(final Throwable thrown) throws E {
                throw (E) thrown;
            }
        }

        u2.d.i0.a.P(this.scope, null, null, new BlockingTask(
            (x2.l.d)null), 3, null);
        Logger2.log("GallevoHandlerDispatcher", "runBlocking",
            new StringBuilder().append("Blocking thread: ")
                .append((null != this.blockingThread) ? this.blockingThread.getName() : null)
                .toString());
        // Loops because parkNanos can return early or spuriously; only the done flag decides when
        // the result is ready.
        while (!done.get()) {
            LockSupport.parkNanos(Long.MAX_VALUE);
        }
        Logger2.log("GallevoHandlerDispatcher", "runBlocking",
            new StringBuilder().append("Un-parked, returning result: ").append(result.element)
                .toString());
        // Unchecked cast: the block's value comes back as T, or null when the driver changed or
        // the block threw.
        return (T)result.element;
    }
}
