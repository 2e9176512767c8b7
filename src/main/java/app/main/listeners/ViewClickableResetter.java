/*
 * Callback whose d ignores its argument, makes the captured view clickable again, and returns
 * null. A null view is skipped.
 */
package app.main.listeners;

import android.view.View;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

public final class ViewClickableResetter implements x2.o.b.l {
    public final View view;

    public ViewClickableResetter(View view) {
        this.view = view;
    }

    @Override
    public final Object d(Object obj) {
        View view = this.view;
        int defaultMode = MainActivity.DEFAULT_MODE;
        if (view != null) {
            view.setClickable(true);
        }
        return null;
    }
}
