// Stand-in for the obfuscated io.reactivex.CompletableSource (u2.d.f).
package u2.d;

public interface f extends io.reactivex.CompletableSource {
}
