// Stand-in for androidx.databinding.DataBinderMapper (databinding-runtime, not on Maven Central).
package androidx.databinding;

import android.view.View;

/** Maps a layout id to the generated binding of that layout. */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(Object bindingComponent, View view, int layoutId);
}
