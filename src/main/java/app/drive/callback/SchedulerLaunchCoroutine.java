/*
 * Wraps a Callback so DriveScheduler.launch can run it in its scope. f builds a new instance bound
 * to the given scope through a, then runs g on it; g passes the callback the element that the
 * scope's context holds under e1.O and returns Unit.
 */
package app.drive.callback;

import app.upload.Callback;

import n2.a.e1;
import n2.a.z;

/* compiled from: GallevoScheduler.kt */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.gallevo.sdk.manager.GallevoScheduler$launch$1", f = "GallevoScheduler.kt", l = {}, m = "invokeSuspend")
public final class SchedulerLaunchCoroutine extends x2.l.j.a.i implements x2.o.b.p<z, x2.l.d<? super kotlin.Unit>, Object> {
    public z scope;
    public final Callback block;

    @Override
    public final Object g(Object obj) {
        u2.d.i0.a.s0(obj);
        z currentScope = this.scope;
        block.accept(currentScope.h().get(e1.O));
        return kotlin.Unit.INSTANCE;
    }

    public SchedulerLaunchCoroutine(Callback callback, x2.l.d continuation) {
        super(2, continuation);
        this.block = callback;
    }

    @Override
    public final x2.l.d<kotlin.Unit> a(Object obj, x2.l.d<?> completion) {
        SchedulerLaunchCoroutine schedulerLaunchCoroutine = new SchedulerLaunchCoroutine(block, completion);
        // Each call makes a new instance, so the scope is set on the copy and this instance stays
        // unbound.
        schedulerLaunchCoroutine.scope = (z) obj;
        return (x2.l.d<kotlin.Unit>) (x2.l.d) schedulerLaunchCoroutine;
    }

    @Override
    public final Object f(Object p1, Object completion) {
        return ((SchedulerLaunchCoroutine) a(p1, (x2.l.d) completion)).g(kotlin.Unit.INSTANCE);
    }
}
