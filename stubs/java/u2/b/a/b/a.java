// Stand-in for the debug drawer library's DebugModule (u2.b.a.b.a), which no registry serves:
// e builds the module's view; b, c, d, a follow the activity's onStart, onResume, onPause, onStop.
package u2.b.a.b;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface a {
    View e(LayoutInflater inflater, ViewGroup parent);

    void b();

    void c();

    void d();

    void a();
}
