/*
 * Starts the emitted activity class by building an explicit Intent from the main activity to that
 * Class and passing it to startTaskWithIntents with true.
 */
package app.main.listeners;

import android.content.Intent;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

public final class StartActivityConsumer implements io.reactivex.functions.Consumer {
    public final MainActivity mainActivity;

    public StartActivityConsumer(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void accept(Object obj) {
        MainActivity mainActivity = this.mainActivity;
        Class cls = (Class) obj;
        mainActivity.startTaskWithIntents(new Intent(mainActivity, cls), true);
    }
}
