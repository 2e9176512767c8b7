// Stand-in for kotlin.coroutines.Continuation under its shrunk name x2.l.d: where a suspended call resumes; b() is its context.
package x2.l;

public interface d<T> {
    f b();
}
