/*
 * Runs callbacks inside a coroutine scope whose context joins job, a dispatcher wrapping a
 * single-thread executor, and a SchedulerExceptionHandler that logs exceptions handed to it. The
 * constructor builds these once; launch wraps each callback in a SchedulerLaunchCoroutine, starts
 * it in that scope and returns the e1 value from that call.
 */
package app.drive.callback;

import app.upload.Callback;
import app.upload.NamedThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import n2.a.CoroutineExceptionHandler;

import n2.a.e1;
import n2.a.v0;
import n2.a.x0;
import n2.a.z;

public class DriveScheduler {

    public final e1 job;
    public final NamedThreadFactory threadFactory;
    public final v0 dispatcher;
    public final z coroutineScope;

    public DriveScheduler() {
        job = u2.d.i0.a.b(null, 1);
        threadFactory = new NamedThreadFactory("ZDExecService1");
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor(threadFactory);
        dispatcher = new x0(singleThreadExecutor);
        CoroutineExceptionHandler.a handlerKey = CoroutineExceptionHandler.a.a;
        SchedulerExceptionHandler handler = new SchedulerExceptionHandler(handlerKey);
        // The scope combines the job, the single thread dispatcher and the exception handler
        coroutineScope = new z() {
            public final x2.l.f context;
            {
                // The context is combined once in the initializer, so every h() call returns the
                // same object.
                context = job.plus(dispatcher).plus(handler);
            }
            @Override
            public x2.l.f h() {
                return context;
            }
        };
    }
    /**
     * @param callback is a callback which is invoked with the job instance wrapping the invocation
     */
    public e1 launch(Callback<e1> callback) {
        SchedulerLaunchCoroutine block = new SchedulerLaunchCoroutine(callback, null);
        return u2.d.i0.a.P(coroutineScope, null, null, block, 3, null);

    }

}
