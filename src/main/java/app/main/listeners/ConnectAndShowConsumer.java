/*
 * Shows the main activity's progress indicator, passing null as the second argument, each time a
 * Disposable arrives; the Disposable itself is not read.
 */
package app.main.listeners;

import activitybase.BaseActivity;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

public final class ConnectAndShowConsumer implements io.reactivex.functions.Consumer {
    public final MainActivity mainActivity;

    public ConnectAndShowConsumer(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void accept(Object obj) {
        BaseActivity baseActivity = this.mainActivity;
        io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable) obj;
        baseActivity.setProgressVisible(true, null);
    }
}
