// Stand-in for androidx.viewbinding.ViewBinding under its shrunk name s2.f0.a: a generated view binding; a() is its root view.
package s2.f0;

import android.view.View;

public interface a extends androidx.viewbinding.ViewBinding {
    View a();

    @Override
    default View getRoot() {
        return a();
    }
}
