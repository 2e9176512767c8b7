/*
 * Sets the main activity's isPaused flag to true whenever it is handed a Disposable; the
 * Disposable itself is not read.
 */
package app.main.listeners;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

public final class SetFlagConsumer implements io.reactivex.functions.Consumer {
    public final MainActivity mainActivity;

    public SetFlagConsumer(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void accept(Object obj) {
        MainActivity mainActivity = this.mainActivity;
        io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable) obj;
        mainActivity.isPaused.set(true);
    }
}
