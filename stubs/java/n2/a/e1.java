// Stand-in for kotlinx.coroutines.Job under its obfuscated name n2.a.e1: a context element (key O) that hands on to a served kotlinx Job.
package n2.a;

import kotlinx.coroutines.Job;

public abstract class e1 extends x2.l.a {
    /** The key a job is found under in a context. */
    public static final x2.l.f.b_2<e1> O = new x2.l.f.b_2<e1>() {
    };

    public final Job served;

    protected e1(Job served) {
        super(O);
        this.served = served;
    }

    /** isActive */
    public boolean t() {
        return served.isActive();
    }

    public boolean isCancelled() {
        return served.isCancelled();
    }

    public void cancel() {
        served.cancel(null);
    }
}
