// Stand-in for androidx.work.WorkRequest under its shrunk name s2.i0.v; v.a is its Builder (c the spec, d(policy, delay,
// unit) setBackoffCriteria, a() build). real() is the served request.
package s2.i0;

import java.util.concurrent.TimeUnit;

public abstract class v {
    public final androidx.work.WorkRequest real;

    protected v(androidx.work.WorkRequest real) {
        this.real = real;
    }

    public abstract static class a<B extends a<B, W>, W extends v> {
        public final s2.i0.y.s.o c = new s2.i0.y.s.o();

        @SuppressWarnings("unchecked")
        public B d(s2.i0.a policy, long delay, TimeUnit unit) {
            c.backoffPolicy = policy;
            c.backoffDelay = delay;
            c.backoffUnit = unit;
            return (B) this;
        }

        public abstract W a();

        /** Copies the spec onto the served builder. */
        protected <R extends androidx.work.WorkRequest.Builder<R, ?>> R fill(R builder) {
            if (c.e_3 != null) builder.setInputData(c.e_3.a);
            if (c.j != null) builder.setConstraints(c.j.real());
            if (c.backoffPolicy != null) builder.setBackoffCriteria(c.backoffPolicy.real(), c.backoffDelay, c.backoffUnit);
            return builder;
        }
    }
}
