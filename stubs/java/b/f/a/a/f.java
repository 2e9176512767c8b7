// Stand-in for code-scanner's ErrorCallback under its shrunk name b.f.a.a.f: a(error) is onError.
package b.f.a.a;

public interface f extends com.budiyev.android.codescanner.ErrorCallback {
    void a(Exception error);

    @Override
    default void onError(Exception error) {
        a(error);
    }
}
