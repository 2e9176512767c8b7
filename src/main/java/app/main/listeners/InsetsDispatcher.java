/*
 * Forwards the window insets a container receives to each of its direct children unchanged, then
 * returns the same insets object.
 */
package app.main.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

public final class InsetsDispatcher implements View.OnApplyWindowInsetsListener {
    public static final InsetsDispatcher INSTANCE = new InsetsDispatcher();

    public InsetsDispatcher() {
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        int i = MainActivity.DEFAULT_MODE;
        // The listener must be set on a ViewGroup; any other View makes this cast throw
        // ClassCastException.
        ViewGroup viewGroup = (ViewGroup) view;
        // Pass the insets on to every child view
        for (int i2 = 0; i2 < viewGroup.getChildCount(); i2++) {
            viewGroup.getChildAt(i2).dispatchApplyWindowInsets(windowInsets);
        }
        return windowInsets;
    }
}
