/*
 * Logs each successful auth-finish body and passes it, with the BasAuthClient held by the
 * FidoMessageHandler, to BasAuthClient.updateFidoMessageForFinish.
 */
package app.auth.fido;

import app.helpers.Helpers;

public class BasAuthSuccessHandler implements io.reactivex.functions.Consumer {

    public final FidoMessageHandler parent;

    public BasAuthSuccessHandler(FidoMessageHandler fidoMessageHandler) {
        this.parent = fidoMessageHandler;
    }

    @Override
    public void accept(Object input) {
        String response = (String)input;
        timber.log.Timber.v(Helpers.concatStrings("basAuthFinish success: ", response), new Object[0]);
        BasAuthClient.updateFidoMessageForFinish(this.parent.parent, response);
    }
}
