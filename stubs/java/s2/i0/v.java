// Stand-in for androidx.work.WorkRequest under its shrunk name s2.i0.v; v.a is its Builder (c the spec, d(policy, delay,
// unit) setBackoffCriteria, d the tags (addTag), e(delay, unit) setInitialDelay, a() build). real() is the served request.
package s2.i0;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public abstract class v {
    public final androidx.work.WorkRequest real;

    protected v(androidx.work.WorkRequest real) {
        this.real = real;
    }

    public abstract static class a<B extends a<B, W>, W extends v> {
        public final s2.i0.y.s.o c = new s2.i0.y.s.o();
        public final Set<String> d = new LinkedHashSet<>();
        private long initialDelay = -1;
        private TimeUnit initialDelayUnit;

        @SuppressWarnings("unchecked")
        public B d(s2.i0.a policy, long delay, TimeUnit unit) {
            c.backoffPolicy = policy;
            c.backoffDelay = delay;
            c.backoffUnit = unit;
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B e(long delay, TimeUnit unit) {
            initialDelay = delay;
            initialDelayUnit = unit;
            return (B) this;
        }

        public abstract W a();

        /** Copies the spec onto the served builder. */
        protected <R extends androidx.work.WorkRequest.Builder<R, ?>> R fill(R builder) {
            if (c.e_3 != null) builder.setInputData(c.e_3.a);
            if (c.j != null) builder.setConstraints(c.j.real());
            if (c.backoffPolicy != null) builder.setBackoffCriteria(c.backoffPolicy.real(), c.backoffDelay, c.backoffUnit);
            for (String tag : d) builder.addTag(tag);
            if (initialDelayUnit != null) builder.setInitialDelay(initialDelay, initialDelayUnit);
            return builder;
        }
    }
}
