/*
 * Implements l with a d method that calls pauseInternet(true) on the activity and returns null,
 * whatever argument it is given.
 */
package app.main.listeners;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

import x2.o.b.l;

public final class ShowDialogFunction implements l {
    public final MainActivity activity;

    public ShowDialogFunction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object d(Object obj) {
        this.activity.pauseInternet(true);
        return null;
    }
}
