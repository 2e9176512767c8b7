// Stand-in for kotlin.random.Random.Default under the shrunk name x2.q.c.b: a() is nextInt().
package x2.q.c;

public final class b {
    private b() {
    }

    public static int a() {
        return kotlin.random.Random.Default.nextInt();
    }
}
