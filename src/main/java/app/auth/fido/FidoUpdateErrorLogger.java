/*
 * Logs each item, cast to String, at info level as "updateFido: " followed by its text; nothing is
 * changed or rethrown.
 */
package app.auth.fido;

import app.helpers.Helpers;

public class FidoUpdateErrorLogger implements io.reactivex.functions.Consumer {

    public FidoUpdateErrorLogger(BasRegFinishPost basRegFinishPost) {
    }

    @Override
    public void accept(Object input) {
        timber.log.Timber.i(Helpers.concatStrings("updateFido: ", (String)input), new Object[0]);
    }
}
