// Stand-in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding, not on Maven Central).
package androidx.viewbinding;

import android.view.View;

/** A generated view binding: the root view of the layout it binds. */
public interface ViewBinding {
    View getRoot();
}
