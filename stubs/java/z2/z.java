// Stand-in for the obfuscated okhttp3.Headers (z2.z): wraps the served OkHttp 4.12 Headers.
package z2;

public final class z {
    /** Headers.Companion: name and value checks. */
    public static final b_2 b = new b_2();

    public final okhttp3.Headers real;

    public z(okhttp3.Headers real) {
        this.real = real;
    }

    /** Headers.of(namesAndValues): alternating names and values. */
    public static z k(String... namesAndValues) {
        return new z(okhttp3.Headers.of(namesAndValues));
    }

    /** get(name). */
    public final String d(String name) {
        return real.get(name);
    }

    /** newBuilder(). */
    public final a j() {
        return new a(real.newBuilder());
    }

    /** Headers.Builder. */
    public static final class a {
        public final okhttp3.Headers.Builder real;

        public a(okhttp3.Headers.Builder real) {
            this.real = real;
        }

        /** add(name, value). */
        public final a a(String name, String value) {
            real.add(name, value);
            return this;
        }

        /** set-like add without checks (addLenient). */
        public final a c(String name, String value) {
            real.add(name, value);
            return this;
        }

        /** build(). */
        public final z d() {
            return new z(real.build());
        }

        /** removeAll(name). */
        public final a f(String name) {
            real.removeAll(name);
            return this;
        }
    }

    /** Headers.Companion. */
    public static final class b_2 {
        /** checkName. */
        public final void a(String name) {
            new okhttp3.Headers.Builder().add(name, "");
        }

        /** checkValue. */
        public final void b(String value, String name) {
            new okhttp3.Headers.Builder().add(name, value);
        }
    }
}
