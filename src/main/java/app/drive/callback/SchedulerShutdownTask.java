package app.drive.callback;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import n2.a.z;

/**
 * The block that the SDK teardown runs blocking on the calling thread: it runs ShutdownCoroutine,
 * which cancels the scheduler's job and waits for it within the given time. On timeout the
 * TimeoutCancellationException reaches the caller.
 */
public final class SchedulerShutdownTask extends x2.l.j.a.i implements x2.o.b.p<z, x2.l.d<? super kotlin.Unit>, Object> {
    public final DriveScheduler scheduler;
    public final long shutdownTimeMillis;

    public SchedulerShutdownTask(DriveScheduler scheduler, long shutdownTimeMillis, x2.l.d continuation) {
        super(2, continuation);
        this.scheduler = scheduler;
        this.shutdownTimeMillis = shutdownTimeMillis;
    }

    @Override
    public final Object g(Object obj) {
        final ShutdownCoroutine shutdown = new ShutdownCoroutine(scheduler, shutdownTimeMillis);
        Function2<CoroutineScope, Continuation<? super Unit>, Object> block =
                (scope, continuation) -> shutdown.run(continuation);
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final x2.l.d<kotlin.Unit> a(Object obj, x2.l.d<?> completion) {
        return (x2.l.d<kotlin.Unit>) (x2.l.d) new SchedulerShutdownTask(scheduler, shutdownTimeMillis, completion);
    }

    @Override
    public final Object f(Object p1, Object completion) {
        return ((SchedulerShutdownTask) a(p1, (x2.l.d) completion)).g(kotlin.Unit.INSTANCE);
    }
}
