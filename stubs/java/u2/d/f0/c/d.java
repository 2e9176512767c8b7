// Stand-in for the obfuscated RxJava 2 FuseToObservable (u2.d.f0.c.d: fuseToObservable is named a).
package u2.d.f0.c;

public interface d<T> {
    u2.d.p<T> a();
}
