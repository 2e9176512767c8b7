// Stand-in for the obfuscated Play services class b.l.a.b.e.k.b_2 (= GoogleApi): a is its Settings, a.c the defaults;
// c runs a TaskApiCall against this client.
package b.l.a.b.e.k;

public class b_2 {
    /** doWrite: runs the call's remote call against this client and gives its task. */
    public <T> b.l.a.b.n.g<T> c(int method, b.l.a.b.e.k.i.s<T> call) {
        b.l.a.b.n.d0<T> task = new b.l.a.b.n.d0<>();
        try {
            call.b.a(this, task);
        } catch (RuntimeException e) {
            if (!task.isComplete()) {
                task.setException(e);
            }
        }
        return task;
    }

    /** Settings. */
    public static final class a {
        /** DEFAULT_SETTINGS. */
        public static final a c = new a();

        private a() {
        }
    }
}
