/*
 * Logs a finished save at debug level using the toString of the received Pair; any other input
 * type throws ClassCastException.
 */
package network.details;

import android.util.Pair;

import io.reactivex.functions.Consumer;

public final class SaveSuccessConsumer implements Consumer {
    public static final SaveSuccessConsumer INSTANCE = new SaveSuccessConsumer();

    @Override
    public final void accept(Object object) {
        Object[] args = {((Pair) object).toString()};
        timber.log.Timber.d("Save network details success: %s", args);
    }
}
