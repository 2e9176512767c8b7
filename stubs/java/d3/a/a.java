// Stand-in for the obfuscated Timber facade (d3.a.a = timber.log.Timber): hands on to the served Timber.
package d3.a;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class a {
    /** The planted trees (Timber's forest), in planting order. */
    public static final List<b_2> b_4 = new ArrayList<>();

    /** The tree that hands each call on to every planted tree (Timber's tree of souls). */
    public static final c d = new c();

    protected a() {
    }

    /** tag(tag): the next call on the returned tree uses this tag. */
    public static b_2 d(String tag) {
        Timber.tag(tag);
        return d;
    }

    /** plant(tree). */
    public static void c(b_2 tree) {
        Timber.plant(tree.tree());
        synchronized (b_4) {
            b_4.add(tree);
        }
    }

    /** A tree that writes to the Android log (Timber's DebugTree). */
    public static b_2 b() {
        return new b_2() {
            private final Timber.Tree debugTree = new Timber.DebugTree();

            @Override
            protected Timber.Tree tree() {
                return debugTree;
            }

            @Override
            public void k(int priority, String tag, String message, Throwable t) {
                Log.println(priority, tag == null ? "App" : tag, message);
            }
        };
    }

    /** Debug message. */
    public static void a(String message, Object... args) {
        Timber.d(message, args);
    }

    /** Error with a throwable. */
    public static void b(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    /** The class of the tree of souls (d): hands each call on to every planted tree. */
    public static class c extends b_2 {
        private c() {
        }

        @Override
        protected Timber.Tree tree() {
            return Timber.asTree();
        }

        @Override
        public void k(int priority, String tag, String message, Throwable t) {
            Timber.log(priority, t, "%s", message);
        }
    }

    /**
     * Timber.Tree under its obfuscated name, wrapping a served Timber tree. Obfuscated level methods: m verbose; a, b debug;
     * i, n, j info; o, p, q, g warn; c, d, e, f error. k is the abstract log(priority, tag, message, t).
     */
    public abstract static class b_2 {
        /** The served Timber tree that formats each call and hands it to k. */
        private final Timber.Tree tree = new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                k(priority, tag, message, t);
            }
        };

        /** The tree that each level call goes to, and that plant plants. */
        protected Timber.Tree tree() {
            return tree;
        }

        public abstract void k(int priority, String tag, String message, Throwable t);

        public void m(String message, Object... args) {
            tree().v(message, args);
        }

        public void m(Throwable t, String message, Object... args) {
            tree().v(t, message, args);
        }

        public void m(Throwable t) {
            tree().v(t);
        }

        public void a(String message, Object... args) {
            tree().d(message, args);
        }

        public void a(Throwable t, String message, Object... args) {
            tree().d(t, message, args);
        }

        public void a(Throwable t) {
            tree().d(t);
        }

        public void b(String message, Object... args) {
            tree().d(message, args);
        }

        public void b(Throwable t, String message, Object... args) {
            tree().d(t, message, args);
        }

        public void b(Throwable t) {
            tree().d(t);
        }

        public void i(String message, Object... args) {
            tree().i(message, args);
        }

        public void i(Throwable t, String message, Object... args) {
            tree().i(t, message, args);
        }

        public void i(Throwable t) {
            tree().i(t);
        }

        public void n(String message, Object... args) {
            tree().i(message, args);
        }

        public void n(Throwable t, String message, Object... args) {
            tree().i(t, message, args);
        }

        public void n(Throwable t) {
            tree().i(t);
        }

        public void j(String message, Object... args) {
            tree().i(message, args);
        }

        public void j(Throwable t, String message, Object... args) {
            tree().i(t, message, args);
        }

        public void j(Throwable t) {
            tree().i(t);
        }

        public void o(String message, Object... args) {
            tree().w(message, args);
        }

        public void o(Throwable t, String message, Object... args) {
            tree().w(t, message, args);
        }

        public void o(Throwable t) {
            tree().w(t);
        }

        public void p(String message, Object... args) {
            tree().w(message, args);
        }

        public void p(Throwable t, String message, Object... args) {
            tree().w(t, message, args);
        }

        public void p(Throwable t) {
            tree().w(t);
        }

        public void q(String message, Object... args) {
            tree().w(message, args);
        }

        public void q(Throwable t, String message, Object... args) {
            tree().w(t, message, args);
        }

        public void q(Throwable t) {
            tree().w(t);
        }

        public void d(String message, Object... args) {
            tree().e(message, args);
        }

        public void d(Throwable t, String message, Object... args) {
            tree().e(t, message, args);
        }

        public void d(Throwable t) {
            tree().e(t);
        }

        public void e(String message, Object... args) {
            tree().e(message, args);
        }

        public void e(Throwable t, String message, Object... args) {
            tree().e(t, message, args);
        }

        public void e(Throwable t) {
            tree().e(t);
        }

        public void f(String message, Object... args) {
            tree().e(message, args);
        }

        public void f(Throwable t, String message, Object... args) {
            tree().e(t, message, args);
        }

        public void f(Throwable t) {
            tree().e(t);
        }
        public void c(String message, Object... args) {
            tree().e(message, args);
        }

        public void c(Throwable t, String message, Object... args) {
            tree().e(t, message, args);
        }

        public void c(Throwable t) {
            tree().e(t);
        }

        public void g(String message, Object... args) {
            tree().w(message, args);
        }

        public void g(Throwable t, String message, Object... args) {
            tree().w(t, message, args);
        }

        public void g(Throwable t) {
            tree().w(t);
        }
    }
}
