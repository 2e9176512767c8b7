/*
 * Stateless error handler shared through INSTANCE; it logs a failed device load at error level
 * together with the throwable.
 */
package app.contactlist.actions;

public final class DeviceErrorLogger implements io.reactivex.functions.Consumer {

    public static final DeviceErrorLogger INSTANCE = new DeviceErrorLogger();

    @Override
    public final void accept(Object obj) {
        timber.log.Timber.e((Throwable) obj, "Failed to get device", new Object[0]);
    }
}
