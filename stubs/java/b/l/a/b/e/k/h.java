// Stand-in for the obfuscated Play services interface b.l.a.b.e.k.h (= ResultCallback): a receives the result.
package b.l.a.b.e.k;

public interface h<R extends g> {
    void a(R result);
}
