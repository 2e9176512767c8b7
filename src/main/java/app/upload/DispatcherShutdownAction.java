/*
 * Coroutine body that shuts down a HandlerDispatcher on a background thread: it wakes the
 * dispatcher's blocking thread if one is set, cancels its job and clears the static
 * HandlerDispatcher.instance. a builds a fresh action bound to the given scope, and f chains a
 * into g with Unit as input.
 */
package app.upload;

import java.util.concurrent.locks.LockSupport;

import app.core2.Logger2;
import app.core2.SdkUtils;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.gallevo.sdk.impl.GallevoHandlerDispatcher$shutdown$1", f = "GallevoHandlerDispatcher.kt", l = {}, m = "invokeSuspend")
public final class DispatcherShutdownAction extends x2.l.j.a.i implements x2.o.b.p<n2.a.z, x2.l.d<? super kotlin.Unit>, Object> {
    public final HandlerDispatcher this$0;
    public n2.a.z p$;

    public DispatcherShutdownAction(HandlerDispatcher handlerDispatcher, x2.l.d completion) {
        super(2, completion);
        this.this$0 = handlerDispatcher;
    }

    @Override
    public final x2.l.d<kotlin.Unit> a(Object scope, x2.l.d<?> completion) {
        // Each invocation gets its own action, so the scope stored in p$ is not shared between
        // runs.
        DispatcherShutdownAction action = new DispatcherShutdownAction(this.this$0, completion);
        action.p$ = (n2.a.z) scope;
        return (x2.l.d<kotlin.Unit>) (x2.l.d) action;
    }

    @Override
    public final Object f(Object scope, Object completion) {
        return ((DispatcherShutdownAction) a(scope, (x2.l.d) completion)).g(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object g(Object result) {
        u2.d.i0.a.s0(result);
        SdkUtils.assertOnBackgroundThread();
        Logger2.log("GallevoHandlerDispatcher$shutdown$1", "invokeSuspend", "Shutting down GallevoHandlerDispatcher");
        Thread thread = this.this$0.blockingThread;
        if (thread != null) {
            Logger2.log("GallevoHandlerDispatcher$shutdown$1", "invokeSuspend",
                    "Un-parking thread: " + thread.getName());
            // Unparking releases the thread if it is parked through LockSupport; without this it
            // would stay parked after shutdown.
            LockSupport.unpark(thread);
        }
        this.this$0.job.cancel();
        HandlerDispatcher.instance = null;
        return kotlin.Unit.INSTANCE;
    }
}
