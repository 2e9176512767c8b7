/*
 * RxJava consumer that makes MainActivity call subscribeToProfileUpdates for each item it
 * receives, whatever the item's value.
 */
package app.main.listeners;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

import io.reactivex.functions.Consumer;

public final class MainRefreshConsumer implements Consumer {
    public final MainActivity activity;

    public MainRefreshConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        activity.subscribeToProfileUpdates();
    }
}
