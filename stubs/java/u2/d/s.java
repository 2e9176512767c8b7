// Stand-in for the obfuscated io.reactivex.ObservableSource (u2.d.s).
package u2.d;

public interface s<T> extends io.reactivex.ObservableSource<T> {
}
