/*
 * Exception handler placed in DriveScheduler's scope; it logs each exception it receives at error
 * level, prefixed with the scheduler error text and the throwable's message, and does not rethrow.
 */
package app.drive.callback;

import app.core2.Logger2;
import app.helpers.Helpers;

import n2.a.CoroutineExceptionHandler;

public final class SchedulerExceptionHandler extends x2.l.a implements CoroutineExceptionHandler {
    public SchedulerExceptionHandler(x2.l.f.b_2 key) {
        super(key);
    }

    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public void handleException(x2.l.f context, Throwable exception) {
        Logger2.error("GallevoScheduler$$special$$inlined$CoroutineExceptionHandler$1", "handleException", exception,
                Helpers.appendThrowableMessage(exception, new StringBuilder().append("Error in gallevo scheduler: ")));
    }
}
