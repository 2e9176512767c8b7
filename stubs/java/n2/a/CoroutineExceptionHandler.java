// Stand-in for kotlinx.coroutines.CoroutineExceptionHandler in the obfuscated form the code calls (key N = a.a, handleException on x2.l.f);
// launched coroutines of a context holding one report their uncaught failures to it through the served kotlinx handler.
package n2.a;

public interface CoroutineExceptionHandler extends x2.l.f {
    /** The key a handler is found under in a context. */
    a N = a.a;

    void handleException(x2.l.f context, Throwable exception);

    @SuppressWarnings("rawtypes")
    final class a implements x2.l.f.b_2 {
        public static final a a = new a();

        private a() {
        }
    }
}
