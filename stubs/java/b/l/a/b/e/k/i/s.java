// Stand-in for the obfuscated Play services class b.l.a.b.e.k.i.s (= TaskApiCall): b is its remote call; s.a() gives
// the builder, whose field a is the remote call and whose a() builds the call.
package b.l.a.b.e.k.i;

public class s<T> {
    public final RemoteCall<T> b;

    s(RemoteCall<T> remoteCall) {
        this.b = remoteCall;
    }

    /** builder. */
    public static <T> a<T> a() {
        return new a<>();
    }

    /** RemoteCall: does the work on the client and completes the task. */
    public interface RemoteCall<T> {
        void a(b.l.a.b.e.k.b_2 client, b.l.a.b.n.d0<T> task);
    }

    /** Builder. */
    public static final class a<T> {
        public RemoteCall<T> a;

        /** build. */
        public s<T> a() {
            if (a == null) {
                throw new IllegalArgumentException("execute parameter required");
            }
            return new s<>(a);
        }
    }
}
