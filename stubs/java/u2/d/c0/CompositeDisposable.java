// Stand-in for io.reactivex.disposables.CompositeDisposable under the obfuscated package (u2.d.c0.CompositeDisposable).
package u2.d.c0;

public class CompositeDisposable extends b_2 {
}
