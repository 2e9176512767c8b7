/*
 * Logs each error at verbose level as "basAuthFinish failed: " followed by the Throwable's message
 * as Helpers appends it; the error itself is not handled further here.
 */
package app.auth.fido;

import app.helpers.Helpers;

public class BasAuthFailureLogger implements io.reactivex.functions.Consumer {

    public BasAuthFailureLogger(FidoMessageHandler fidoMessageHandler) {
    }

    @Override
    public void accept(Object input) {
        String message = Helpers.appendThrowableMessage((Throwable)input,
                Helpers.newBuilder("basAuthFinish failed: "));
        timber.log.Timber.v(message, new Object[0]);
    }
}
