/*
 * Sends each FIDO message to the server with performBasAuth, passing false for both trailing
 * flags, and returns the resulting Observable with logging attached. SuccessLogConsumer also feeds
 * each result to updateFidoMessageForFinish. FailureLogConsumer only logs, so errors still reach
 * the subscriber.
 */
package app.auth.fido;

import app.auth.model2.UserInfo;

public class RegistrationFlowMapper implements io.reactivex.functions.Function {
    public final BasAuthClient client;
    public final UserInfo transaction;
    public final String uuid;
    public final String token;

    public RegistrationFlowMapper(BasAuthClient client, UserInfo transaction, String uuid, String token) {
        this.client = client;
        this.transaction = transaction;
        this.uuid = uuid;
        this.token = token;
    }

    @Override
    public Object apply(Object o) {
        final String fidoMessage = (String) o;
        final io.reactivex.Observable authResult = BasAuthClient.performBasAuth(client, transaction, uuid, fidoMessage, token, false, false);
        final SuccessLogConsumer successLogConsumer = new SuccessLogConsumer(this);
        return authResult
                .doOnNext(successLogConsumer)
                .doOnError(new FailureLogConsumer(this));
    }
}
