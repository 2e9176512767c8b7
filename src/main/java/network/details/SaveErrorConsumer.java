/*
 * Logs a failed save at error level with its throwable and a fixed message; the input must be a
 * Throwable.
 */
package network.details;

import io.reactivex.functions.Consumer;

public final class SaveErrorConsumer implements Consumer {
    public static final SaveErrorConsumer INSTANCE = new SaveErrorConsumer();

    @Override
    public final void accept(Object object) {
        Throwable error = (Throwable) object;
        Object[] args = new Object[0];
        timber.log.Timber.e(error, "Save network details failed", args);
    }
}
