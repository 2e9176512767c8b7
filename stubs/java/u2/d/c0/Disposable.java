// Stand-in for io.reactivex.disposables.Disposable under the obfuscated package (u2.d.c0.Disposable).
package u2.d.c0;

public interface Disposable extends c {
}
