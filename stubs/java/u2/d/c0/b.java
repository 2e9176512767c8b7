// Stand-in for the obfuscated io.reactivex.disposables.CompositeDisposable under its other name (u2.d.c0.b).
package u2.d.c0;

public class b extends b_2 {
}
