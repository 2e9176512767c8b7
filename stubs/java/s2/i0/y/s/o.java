// Stand-in for androidx.work.impl.model.WorkSpec under its shrunk name s2.i0.y.s.o: the fields the code sets on a request
// builder's spec (e_3 the input, j the constraints) and the backoff it was given.
package s2.i0.y.s;

import java.util.concurrent.TimeUnit;

public final class o {
    public s2.i0.e e_3;
    public s2.i0.c j;
    public s2.i0.a backoffPolicy;
    public long backoffDelay;
    public TimeUnit backoffUnit;
}
