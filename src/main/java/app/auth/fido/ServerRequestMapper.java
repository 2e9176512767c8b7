/*
 * For each server response body, returns an Observable that parses the body with
 * ServerResponseEmitter. Parsing runs when flatMap subscribes, not inside apply. The user, client
 * and deviceInfo reach the parser through this mapper, which is the emitter's parent.
 */
package app.auth.fido;

import auth.feature.AccessTokenResponse;
import app.auth.model2.UserInfo;

public class ServerRequestMapper implements io.reactivex.functions.Function {
    public final BasAuthClient client;
    public final UserInfo transaction;
    public final String deviceInfo;

    public ServerRequestMapper(BasAuthClient client, UserInfo transaction, String deviceInfo) {
        this.client = client;
        this.transaction = transaction;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public io.reactivex.Observable<AccessTokenResponse> apply(Object o) {
        final String responseBody = (String) o;
        final ServerResponseEmitter emitter = new ServerResponseEmitter(this, responseBody);
        return new io.reactivex.internal.operators.observable.ObservableCreate<>(emitter);
    }
}
