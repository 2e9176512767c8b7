/*
 * Builds the context for upload work once in the constructor, from a job value, a dispatcher and
 * the given exception handler; every h() call returns that same context.
 */
package app.core2;

import n2.a.CoroutineExceptionHandler;

import n2.a.e1;
import n2.a.i1;
import n2.a.k0;

public final class UploadScope implements n2.a.z {
    public final x2.l.f context;

    public UploadScope(CoroutineExceptionHandler uploadexceptionhandler) {
        e1 job = u2.d.i0.a.b(null, 1);
        n2.a.x dispatcher = k0.b;
        this.context = x2.l.f.a.a_2.d((i1) job, dispatcher).plus(uploadexceptionhandler);
    }

    @Override
    public x2.l.f h() {
        return this.context;
    }
}
