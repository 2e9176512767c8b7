// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda under its shrunk name x2.l.j.a.i: a compiled suspend lambda; a() creates a copy bound to its argument, g() runs its body.
package x2.l.j.a;

import x2.l.d;
import x2.l.f;

@SuppressWarnings("rawtypes")
public abstract class i implements d {
    private final int arity;
    private final d<?> completion;

    public i(int arity, d<?> completion) {
        this.arity = arity;
        this.completion = completion;
    }

    public int getArity() {
        return arity;
    }

    public abstract Object g(Object result);

    public d<?> a(Object value, d<?> completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    @Override
    public f b() {
        return completion == null ? null : completion.b();
    }
}
